package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.tordafen.miao.activity.AddClockActivity;

public final class ClockTextWatcher implements TextWatcher {
    public final int kind;
    public final AddClockActivity activity;

    @Override
    public final void afterTextChanged(Editable editable) {
        int i = this.kind;
        AddClockActivity addClockActivity = this.activity;
        switch (i) {
            case 0:
                if (editable == null || StringUtils2.isEmpty(editable.toString()) || addClockActivity.timeInput.getText() == null || StringUtils2.isEmpty(addClockActivity.timeInput.getText().toString())) {
                    addClockActivity.actionText.setAlpha(0.65f);
                    addClockActivity.actionText.setOnClickListener(null);
                } else {
                    addClockActivity.actionText.setAlpha(1.0f);
                    addClockActivity.actionText.setOnClickListener(addClockActivity);
                }
                return;
            default:
                if (editable == null || StringUtils2.isEmpty(editable.toString()) || addClockActivity.nameInput.getText() == null || StringUtils2.isEmpty(addClockActivity.nameInput.getText().toString())) {
                    addClockActivity.actionText.setAlpha(0.65f);
                    addClockActivity.actionText.setOnClickListener(null);
                } else {
                    addClockActivity.actionText.setAlpha(1.0f);
                    addClockActivity.actionText.setOnClickListener(addClockActivity);
                }
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
        }
    }

    public ClockTextWatcher(AddClockActivity addClockActivity, int i) {
        this.kind = i;
        this.activity = addClockActivity;
    }
}
