package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

/**
 * A two-button dialog (title, text, negative and positive buttons, each with a colour). The
 * positive button calls the positive listener's ActionListener.onConfirm, the negative button the
 * negative listener's SimpleAction.perform; both close the dialog. The fields come under two sets
 * of names: content/message, and confirm (the left, negative button's text and colour, and the
 * positive action) with cancel (the right button's text and colour, and the negative action).
 */
public final class DialogBuilder {
    public final Context context;
    public String title;
    public int titleColor;
    public String content;
    public int contentColor;
    public String message;
    public int messageColor;
    public String negativeText;
    public int negativeColor;
    public String positiveText;
    public int positiveColor;
    public String confirmText;
    public int confirmColor;
    public String cancelText;
    public int cancelColor;
    public SlideStyle style = SlideStyle.POP;
    public Object positiveListener;
    public Object negativeListener;
    public Object listener;
    public Object confirmListener;
    public Object cancelListener;
    public Object config;
    public Object configurator;

    private DialogBuilder(Context context) {
        this.context = context;
    }

    public static DialogBuilder with(Context context) {
        return new DialogBuilder(context);
    }

    public static DialogBuilder create(Context context) {
        return new DialogBuilder(context);
    }

    public Dialog create() {
        return build();
    }

    public Dialog build() {
        String text = content != null ? content : message;
        String left = negativeText != null ? negativeText : confirmText;
        String right = positiveText != null ? positiveText : cancelText;
        Object onPositive = positiveListener != null ? positiveListener : listener != null ? listener : confirmListener;
        Object onNegative = negativeListener != null ? negativeListener : cancelListener;
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(text)
                .setNegativeButton(left, (d, which) -> {
                    if (onNegative instanceof SimpleAction) {
                        ((SimpleAction) onNegative).perform();
                    }
                })
                .setPositiveButton(right, (d, which) -> {
                    if (onPositive instanceof ActionListener) {
                        ((ActionListener) onPositive).onConfirm();
                    }
                })
                .create();
        int leftColor = negativeText != null ? negativeColor : confirmColor;
        int rightColor = positiveText != null ? positiveColor : cancelColor;
        dialog.setOnShowListener(d -> {
            color(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), leftColor);
            color(dialog.getButton(DialogInterface.BUTTON_POSITIVE), rightColor);
        });
        return dialog;
    }

    private static void color(Button button, int color) {
        if (button != null && color != 0) {
            button.setTextColor(color);
        }
    }
}
