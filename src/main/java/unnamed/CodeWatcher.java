package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.tordafen.miao.activity.InviteCodeActivity;
import com.tordafen.miao.activity.TeenagerActivity;

/**
 * One text watcher for several screens' inputs, chosen by kind.
 * 4: the invite code; the code shows as typed, the cursor marks the next of six places, and
 * confirm works once all six are filled.
 * 7: the teenager code; each digit box shows one typed digit.
 */
public final class CodeWatcher implements TextWatcher {
    public final Object target;
    public final int kind;

    public CodeWatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (kind) {
            case 4: {
                InviteCodeActivity activity = (InviteCodeActivity) target;
                activity.inviteCodeText.setText(s);
                View[] cursors = {activity.cursor1, activity.cursor2, activity.cursor3,
                        activity.cursor4, activity.cursor5, activity.cursor6};
                for (int i = 0; i < cursors.length; i++) {
                    cursors[i].setVisibility(i == s.length() ? View.VISIBLE : View.INVISIBLE);
                }
                boolean complete = s.length() >= cursors.length;
                activity.confirmText.setAlpha(complete ? 1f : 0.5f);
                activity.confirmText.setOnClickListener(complete ? activity : null);
                return;
            }
            case 7: {
                TeenagerBinding binding = ((TeenagerActivity) target).binding;
                TextView[] boxes = {binding.codeDigit1, binding.codeDigit2, binding.codeDigit3, binding.codeDigit4};
                for (int i = 0; i < boxes.length; i++) {
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                return;
            }
            default:
        }
    }
}
