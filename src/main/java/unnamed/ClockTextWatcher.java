/*
 * Enables the add-clock action only while both the name input and the time input hold text, and
 * dims it and removes its click listener otherwise. One watcher is attached to each input, and
 * kind selects which other field must also be filled.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.tordafen.miao.activity.AddClockActivity;

public final class ClockTextWatcher implements TextWatcher {
    /**
     * 0 means this watcher's text is the name, so the time input is checked as well; any other
     * value pairs this text with the name input.
     */
    public final int kind;
    public final AddClockActivity activity;

    @Override
    public final void afterTextChanged(Editable editable) {
        AddClockActivity addClockActivity = this.activity;
        switch (this.kind) {
            case 0:
                if (editable == null || StringUtils2.isEmpty(editable.toString()) || addClockActivity.timeInput.getText() == null || StringUtils2.isEmpty(addClockActivity.timeInput.getText().toString())) {
                    // Lower opacity and a null listener together make the action look and act
                    // disabled; alpha 1 with the activity as listener re-enables it.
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
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public ClockTextWatcher(AddClockActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
