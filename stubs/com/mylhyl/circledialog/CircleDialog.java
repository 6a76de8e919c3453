// Stand-in for circleDialog's CircleDialog (com.mylhyl:circleDialog is not served by Maven Central):
// the builder of a list dialog with a negative button.
package com.mylhyl.circledialog;

import android.content.DialogInterface;
import android.view.Gravity;

import androidx.fragment.app.FragmentManager;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigItems;
import com.mylhyl.circledialog.view.listener.OnButtonClickListener;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

public final class CircleDialog {

    private CircleDialog() {
    }

    public static class Builder {
        float width = 0.9f;
        int gravity = Gravity.BOTTOM;
        Object items;
        OnLvItemClickListener itemListener;
        ConfigItems configItems;
        String negativeText;
        OnButtonClickListener negativeListener;
        ConfigButton configNegative;
        DialogInterface.OnCancelListener cancelListener;

        /** @param width share of the screen width, 0..1 */
        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /** @param items a ListAdapter, an array or a List */
        public Builder setItems(Object items, OnLvItemClickListener listener) {
            this.items = items;
            this.itemListener = listener;
            return this;
        }

        public Builder configItems(ConfigItems configItems) {
            this.configItems = configItems;
            return this;
        }

        /** A null listener just closes the dialog. */
        public Builder setNegative(String text, OnButtonClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder configNegative(ConfigButton configButton) {
            this.configNegative = configButton;
            return this;
        }

        /** Called when the dialog is cancelled (back or a tap outside), not when a button closes it. */
        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public BaseCircleDialog show(FragmentManager manager) {
            BaseCircleDialog dialog = new BaseCircleDialog();
            dialog.builder = this;
            dialog.show(manager, "circleDialog");
            return dialog;
        }
    }
}
