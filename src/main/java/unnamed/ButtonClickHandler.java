/*
 * Handles both buttons of TeenagerActivity. kind selects back or the code action; the action reads
 * the typed code from the activity's binding and checks it against the activity's
 * teenagerPassword. Setting writes the code to preferences, unlocking opens HomeActivity, and
 * turning off removes the stored code. Each success closes the screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tordafen.miao.R;
import com.tordafen.miao.activity.HomeActivity;
import com.tordafen.miao.activity.MiaoApplication;
import com.tordafen.miao.activity.TeenagerActivity;

/**
 * The teenager screen's buttons. kind 0: the title bar's back button. kind 1: the action button,
 * which by PARAM_TYPE sets the code (0), unlocks the app with it (1) or turns the mode off with it
 * (2). The code is kept as TEENAGER_PASSWORD in the "config" preferences.
 */
public final class ButtonClickHandler implements View.OnClickListener {
    public final TeenagerActivity activity;
    public final int kind;

    public ButtonClickHandler(TeenagerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.finish();
            return;
        }
        String code = activity.binding.codeInput.getText().toString();
        // Codes shorter than four characters are refused before any mode is checked.
        if (code.length() < 4) {
            Toast.makeText(activity, R.string.teenager_input_password, Toast.LENGTH_SHORT).show();
            return;
        }
        switch (activity.paramType) {
            case 0:
                MiaoApplication.instance.getSharedPreferences("config", 0).edit()
                        .putString("TEENAGER_PASSWORD", code).apply();
                activity.finish();
                return;
            case 1:
                // Only an exact match with the stored code opens HomeActivity; otherwise the input
                // is cleared.
                if (code.equals(activity.teenagerPassword)) {
                    activity.startActivity(new Intent(activity, HomeActivity.class));
                    activity.finish();
                } else {
                    wrongCode();
                }
                return;
            case 2:
                // The stored code is removed only after the typed code matches it.
                if (code.equals(activity.teenagerPassword)) {
                    MiaoApplication.instance.getSharedPreferences("config", 0).edit()
                            .remove("TEENAGER_PASSWORD").apply();
                    activity.finish();
                } else {
                    wrongCode();
                }
                return;
            // Any other paramType does nothing.
            default:
        }
    }

    /**
     * Clears the field so the next attempt starts empty, and shows the error toast.
     */
    private void wrongCode() {
        activity.binding.codeInput.setText("");
        Toast.makeText(activity, R.string.password_error, Toast.LENGTH_SHORT).show();
    }
}
