// Stand-in for circleDialog's BaseCircleDialog (com.mylhyl:circleDialog is not served by Maven
// Central): a DialogFragment that shows the item list and the negative button of a CircleDialog.Builder.
package com.mylhyl.circledialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.ItemsParams;

import java.util.Arrays;
import java.util.List;

public class BaseCircleDialog extends DialogFragment {
    CircleDialog.Builder builder;

    public BaseCircleDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (builder == null) {
            return dialog;
        }
        Context context = requireContext();
        // Only the item list and the negative button are laid out here, because this stub's
        // builder holds nothing else; the real circleDialog also builds a title, body text and a
        // positive button from its builder.
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (builder.items != null) {
            ItemsParams itemsParams = new ItemsParams();
            if (builder.configItems != null) {
                builder.configItems.onConfig(itemsParams);
            }
            ListView list = new ListView(context);
            list.setBackgroundColor(itemsParams.backgroundColor);
            list.setDividerHeight(itemsParams.dividerHeight);
            list.setAdapter(toAdapter(context, builder.items));
            list.setOnItemClickListener((parent, view, position, id) -> {
                if (builder.itemListener == null
                        || builder.itemListener.onItemClick(parent, view, position, id)) {
                    dismissAllowingStateLoss();
                }
            });
            root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (builder.negativeText != null) {
            ButtonParams buttonParams = new ButtonParams();
            buttonParams.text = builder.negativeText;
            if (builder.configNegative != null) {
                builder.configNegative.onConfig(buttonParams);
            }
            TextView button = new TextView(context);
            button.setText(buttonParams.text);
            button.setGravity(Gravity.CENTER);
            button.setTextColor(buttonParams.textColor);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonParams.textSize);
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_pressed},
                    new ColorDrawable(buttonParams.backgroundColorPress));
            background.addState(new int[0], new ColorDrawable(buttonParams.backgroundColor));
            button.setBackground(background);
            button.setOnClickListener(v -> {
                if (builder.negativeListener == null || builder.negativeListener.onClick(v)) {
                    dismissAllowingStateLoss();
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dp(context, buttonParams.height));
            lp.topMargin = dp(context, 8);
            root.addView(button, lp);
        }
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(builder.gravity);
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * builder.width);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (builder != null && builder.cancelListener != null) {
            builder.cancelListener.onCancel(dialog);
        }
    }

    private static ListAdapter toAdapter(Context context, Object items) {
        if (items instanceof ListAdapter) {
            return (ListAdapter) items;
        }
        List<?> list = items instanceof Object[] ? Arrays.asList((Object[]) items) : (List<?>) items;
        return new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, list);
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
