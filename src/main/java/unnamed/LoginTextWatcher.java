/*
 * Only afterTextChanged acts. Each watcher sees only its own field, so it stores a flag on the
 * activity, and updateLoginButton then judges both fields from the two flags.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.tordafen.miao.activity.LoginActivity;

/**
 * Field 0 watches the phone, 1 the password: each edit records whether the field is empty and
 * refreshes the login button.
 */
public final class LoginTextWatcher implements TextWatcher {
    public final LoginActivity activity;
    public final int field;

    public LoginTextWatcher(LoginActivity activity, int field) {
        this.activity = activity;
        this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is converted here first, so a null Editable reaches isEmpty as null instead of
        // throwing in this method.
        boolean empty = StringUtils2.isEmpty(s == null ? null : s.toString());
        if (field == 0) {
            activity.phoneEmpty = empty;
        } else {
            activity.passwordEmpty = empty;
        }
        // Runs after every edit, so the flag has to be set before this call.
        activity.updateLoginButton();
    }
}
