/*
 * A TextWatcher that reacts only in afterTextChanged, once per edit after the text has been
 * updated. screen decides how the untyped activity field is cast, and field is passed through
 * unchanged.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.tordafen.miao.activity.EditPhonePwdActivity;
import com.tordafen.miao.activity.RegisterActivity;

/**
 * Re-checks one form field on each edit, without showing its error text (that waits for the field
 * to lose focus). Screen 0 is EditPhonePwdActivity, 1 RegisterActivity; field is the number their
 * check methods switch on.
 */
public final class InputWatcher implements TextWatcher {
    public final Object activity;
    public final int field;
    public final int screen;

    /**
     * activity must be the type that screen selects, or the cast in afterTextChanged throws
     * ClassCastException.
     */
    public InputWatcher(Object activity, int field, int screen) {
        this.activity = activity;
        this.field = field;
        this.screen = screen;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any screen value other than 0 is treated as RegisterActivity.
        if (screen == 0) {
            ((EditPhonePwdActivity) activity).checkField(field, 0);
        } else {
            ((RegisterActivity) activity).validateField(field, 0);
        }
    }
}
