/*
 * Passes every input call to the wrapped connection except a delete of exactly one character
 * before the cursor, which it turns into a DEL key down and up pair.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * Wraps the chat input's connection so that a one-character backspace from a soft keyboard
 * arrives as a DEL key press, which deletes a whole emoji and reaches the input's key listener.
 */
public final class KeyboardInputConnection extends InputConnectionWrapper {

    public KeyboardInputConnection(InputConnection target, boolean mutable) {
        super(target, mutable);
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        if (beforeLength == 1 && afterLength == 0) {
            // && sends the up event only if the down was accepted, and returns true only when both
            // were; lengths like (2, 0) or (0, 1) go through unchanged.
            return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                    && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }
}
