package unnamed;

import android.view.View;

/** @noinspection all*/
public final class DialogButtonListener implements View.OnClickListener {
    /**
     * 0 runs the right button's positiveListener, 1 only dismisses, and any other value runs the left
     * button's negativeListener.
     */
    public final int actionType;
    public final DialogBuilder holder;

    public DialogButtonListener(DialogBuilder builder, int type) {
        this.actionType = type;
        this.holder = builder;
    }

    @Override
    public final void onClick(View view) {
        int type = this.actionType;
        DialogBuilder builder = this.holder;
        switch (type) {
            case 0:
                // Right button - run callback then dismiss dialog
                builder.positiveListener.onConfirm();
                builder.dialog.dismiss();
                break;
            case 1:
                // Cancel button - just dismiss dialog
                builder.dialog.dismiss();
                break;
            default:
                // Left button - run callback then dismiss dialog
                builder.negativeListener.perform();
                builder.dialog.dismiss();
                break;
        }
    }
}
