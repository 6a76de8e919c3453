package unnamed;

import android.view.View;

/** @noinspection all*/
public final class DialogButtonListener implements View.OnClickListener {
    /**
     * 0 selects firstCallback, 1 only dismisses, and any other value selects secondCallback.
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
                // First button - run callback then dismiss dialog
                builder.firstCallback.call();
                builder.dialog.dismiss();
                break;
            case 1:
                // Cancel button - just dismiss dialog
                builder.dialog.dismiss();
                break;
            default:
                // Second button - run callback then dismiss dialog
                builder.secondCallback.call();
                builder.dialog.dismiss();
                break;
        }
    }
}
