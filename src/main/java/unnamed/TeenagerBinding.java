/*
 * Holds the teenager code screen's views as final references, so code can read them without
 * looking them up again. The constructor only stores what it is given, in parameter order.
 */
package unnamed;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of the teenager code screen, found once in TeenagerActivity.onCreate.
 */
public final class TeenagerBinding {
    public final ConstraintLayout rootView;
    public final Button actionButton;
    /**
     * The four digit views and three texts are separate fields; nothing in this class links them
     * to codeInput.
     */
    public final EditText codeInput;
    /** The title bar; its content is the back button. */
    public final CallbackRouter titleBar;
    public final TextView codeDigit1;
    public final TextView codeDigit2;
    public final TextView codeDigit3;
    public final TextView codeDigit4;
    public final TextView hintText;
    public final TextView descriptionText;
    public final TextView titleText;

    /**
     * The arguments are positional and many of them are TextViews, so swapping two of them still
     * compiles but puts text in the wrong view.
     */
    public TeenagerBinding(ConstraintLayout rootView, Button actionButton, EditText codeInput,
            CallbackRouter titleBar, TextView codeDigit1, TextView codeDigit2, TextView codeDigit3,
            TextView codeDigit4, TextView hintText, TextView descriptionText, TextView titleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.codeInput = codeInput;
        this.titleBar = titleBar;
        this.codeDigit1 = codeDigit1;
        this.codeDigit2 = codeDigit2;
        this.codeDigit3 = codeDigit3;
        this.codeDigit4 = codeDigit4;
        this.hintText = hintText;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }
}
