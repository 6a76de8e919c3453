/*
 * Watches a view's key events and passes Enter presses to the ChatMsgActivity's send method.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.tordafen.miao.activity.ChatMsgActivity;

/** The enter key of the chat input sends its text, as the send button does. */
public final class InputKeyListener implements View.OnKeyListener {
    public final ChatMsgActivity activity;

    public InputKeyListener(ChatMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled, so a press sends once and not again on release. Returning
        // true consumes the event; every other key returns false.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.sendTextMessage();
            return true;
        }
        return false;
    }
}
