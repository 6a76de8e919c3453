/*
 * One instance is attached to each field. When that field's focus changes, it recolours only that
 * field's own label: black while focused, gray2 otherwise.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tordafen.miao.R;
import com.tordafen.miao.activity.LoginActivity;

/**
 * Field 0 is the phone, 1 the password: the label of the focused field turns black, the other
 * grey.
 */
public final class LoginFocusListener implements View.OnFocusChangeListener {
    public final LoginActivity activity;
    public final int field;

    public LoginFocusListener(LoginActivity activity, int field) {
        this.activity = activity;
        this.field = field;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Any field value other than 0 selects the password label.
        TextView label = field == 0 ? activity.phoneLabel : activity.passwordLabel;
        label.setTextColor(ContextCompat.getColor(activity, hasFocus ? R.color.black : R.color.gray2));
    }
}
