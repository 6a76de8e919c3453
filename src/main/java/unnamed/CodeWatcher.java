/*
 * One TextWatcher whose afterTextChanged branches on kind, casts target to the matching screen,
 * and updates that screen's fields and views from the new text. Target and kind must agree, since
 * a mismatched pair fails the cast with ClassCastException on the first edit. Only
 * afterTextChanged does work; the other two callbacks are empty. A control is enabled by attaching
 * the screen itself as its click listener, and disabled by attaching null, with alpha dimming it.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.tordafen.miao.activity.AddBellActivity;
import com.tordafen.miao.activity.AddPostActivity;
import com.tordafen.miao.activity.ChatMsgActivity;
import com.tordafen.miao.activity.InviteCodeActivity;
import com.tordafen.miao.activity.PostItemTxtActivity;
import com.tordafen.miao.activity.PostTopicActivity;
import com.tordafen.miao.activity.TeenagerActivity;
import com.tordafen.miao.activity.TruthDetailActivity;

/**
 * One text watcher for several screens' inputs, chosen by kind.
 * 0: a place's name; saving works while it is not empty.
 * 1: a post's text; the hint shows while it is empty, and submit works once the user has written.
 * 2: a chat's input; send and the emoji delete key work (full alpha) only while it is not empty.
 * 5: a post card's text; its length goes to the counter, which enables confirm.
 * 6: a topic; its length goes to the counter, and submit works while it is not empty.
 * 4: the invite code; the code shows as typed, the cursor marks the next of six places, and
 * confirm works once all six are filled.
 * 7: the teenager code; each digit box shows one typed digit.
 * 8: a super like's message; confirm works once the user has written.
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
        // Kinds without a case, 3 included, fall to the default and do nothing.
        switch (kind) {
            case 0: {
                AddBellActivity activity = (AddBellActivity) target;
                // Any character, a space included, counts as a name; 0.65 alpha marks the disabled
                // state.
                boolean named = s.length() > 0;
                activity.actionText.setAlpha(named ? 1f : 0.65f);
                activity.actionText.setOnClickListener(named ? activity : null);
                return;
            }
            case 1: {
                AddPostActivity activity = (AddPostActivity) target;
                activity.hintGroup.setVisibility(s.length() == 0 ? View.VISIBLE : View.GONE);
                // The listener is attached on every change and never removed, so submit stays
                // active once the text has changed, even if it is cleared again.
                activity.submitText.setOnClickListener(activity);
                return;
            }
            case 2: {
                ChatMsgActivity activity = (ChatMsgActivity) target;
                // Unlike the other kinds, emptiness is judged by StringUtils2.isEmpty on the
                // string rather than by length.
                boolean written = !StringUtils2.isEmpty(s.toString());
                activity.sendButton.setAlpha(written ? 1f : 0.5f);
                activity.emojiDeleteButton.setAlpha(written ? 1f : 0.5f);
                // Both controls are detached together, so neither send nor delete fires while the
                // input is empty.
                activity.sendButton.setOnClickListener(written ? activity : null);
                activity.emojiDeleteButton.setOnClickListener(written ? activity : null);
                return;
            }
            case 5: {
                PostItemTxtActivity activity = (PostItemTxtActivity) target;
                // updateCounter reads currentLength, so the length must be stored first.
                activity.currentLength = s.length();
                activity.updateCounter();
                return;
            }
            case 6: {
                PostTopicActivity activity = (PostTopicActivity) target;
                // textLength and submitEnabled are set before the two update calls that read them.
                activity.textLength = s.length();
                activity.submitEnabled = s.length() > 0;
                activity.updateCounter();
                activity.updateSubmitState();
                return;
            }
            case 4: {
                InviteCodeActivity activity = (InviteCodeActivity) target;
                // setText receives the Editable itself.
                activity.inviteCodeText.setText(s);
                View[] cursors = {activity.cursor1, activity.cursor2, activity.cursor3,
                        activity.cursor4, activity.cursor5, activity.cursor6};
                for (int i = 0; i < cursors.length; i++) {
                    // Exactly one cursor shows, at the index equal to the length: e.g. three typed
                    // chars show cursor4, and at six or more none shows.
                    cursors[i].setVisibility(i == s.length() ? View.VISIBLE : View.INVISIBLE);
                }
                // Uses >= rather than ==, so a longer text also counts as complete.
                boolean complete = s.length() >= cursors.length;
                activity.confirmText.setAlpha(complete ? 1f : 0.5f);
                activity.confirmText.setOnClickListener(complete ? activity : null);
                return;
            }
            case 7: {
                TeenagerBinding binding = ((TeenagerActivity) target).binding;
                TextView[] boxes = {binding.codeDigit1, binding.codeDigit2, binding.codeDigit3, binding.codeDigit4};
                for (int i = 0; i < boxes.length; i++) {
                    // e.g. the text 12 puts 1 and 2 in boxes one and two and clears three and
                    // four; chars past the fourth are not shown.
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                return;
            }
            case 8: {
                TruthDetailActivity activity = (TruthDetailActivity) target;
                // Attached on every change, deletions included, and never detached.
                activity.confirmButton.setOnClickListener(activity);
                return;
            }
            default:
        }
    }
}
