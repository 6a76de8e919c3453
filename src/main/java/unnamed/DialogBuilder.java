/*
 * Builder-style holder. The caller gets an instance from with, sets the public fields, and calls
 * build. build creates a platform AlertDialog with null button listeners, then replaces each
 * button's click listener once the dialog shows. That way every click goes through
 * DialogButtonListener, which receives this builder and a type number.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

/**
 * A two-button notice (title, message, a left and a right button, each with a colour). The right
 * button calls positiveListener's onConfirm, the left one negativeListener's perform; both close the
 * notice (see DialogButtonListener).
 */
public final class DialogBuilder {
    public final Context context;
    public String title;
    public int titleColor;
    public String message;
    public int messageColor;
    public String negativeText;
    public int negativeColor;
    public String positiveText;
    public int positiveColor;
    public SlideStyle style = SlideStyle.POP;
    public ActionListener positiveListener;
    public SimpleAction negativeListener;
    public AlertDialog dialog;

    private DialogBuilder(Context context) {
        this.context = context;
    }

    public static DialogBuilder with(Context context) {
        return new DialogBuilder(context);
    }

    public AlertDialog build() {
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negativeText, null)
                .setPositiveButton(positiveText, null)
                .create();
        // The buttons can only be fetched once the dialog is shown, so the binding happens in the
        // show listener.
        dialog.setOnShowListener(d -> {
            // The type depends on whether a listener is present: 2 for the left button with a
            // listener, 0 for the right button with one, and 1 for either button without one.
            bind(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), negativeColor, negativeListener != null ? 2 : 1);
            bind(dialog.getButton(DialogInterface.BUTTON_POSITIVE), positiveColor, positiveListener != null ? 0 : 1);
        });
        return dialog;
    }

    private void bind(Button button, int color, int type) {
        if (button == null) {
            return;
        }
        // A colour of 0 counts as unset, so the theme's colour is kept.
        if (color != 0) {
            button.setTextColor(color);
        }
        button.setOnClickListener(new DialogButtonListener(this, type));
    }
}
