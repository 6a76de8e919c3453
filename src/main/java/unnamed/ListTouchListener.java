/*
 * Switches on the kind chosen at construction and casts target to that screen's activity, so
 * target and kind must match. The return value decides whether the view still handles the touch:
 * true swallows it, false passes it on.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.tordafen.miao.activity.BellClockActivity;
import com.tordafen.miao.activity.ChatMsgActivity;

/**
 * Touch handler of several screens; kind says which. 0: BellClockActivity's switch flips only
 * through the server (the new state is sent on release). 1: BuySthActivity's banner indicator
 * ignores touches. 2: touching ChatMsgActivity's messages closes the keyboard and emoji panel.
 * 3: PostItemTxtActivity's text scrolls itself instead of its scrolling parent.
 */
public final class ListTouchListener implements View.OnTouchListener {
    public final Object target;
    public final int kind;

    public ListTouchListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 0: {
                // Only the release acts. Returning true for every event keeps the switch from
                // toggling itself, so the state flips once, here.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    BellClockActivity activity = (BellClockActivity) target;
                    activity.enableSwitch.setChecked(!activity.enableSwitch.isChecked());
                    activity.saveSetting();
                }
                return true;
            }
            case 1:
                return true;
            case 2: {
                // Acts on the first touch but returns false, so the message list still scrolls and
                // takes taps.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ChatMsgActivity activity = (ChatMsgActivity) target;
                    AppUtils.hideSoftInput(activity, activity.inputEditText);
                    activity.emojiPanel.setVisibility(View.GONE);
                }
                return false;
            }
            default: {
                // While the finger is down, the parent may not take the gesture as long as the
                // view can still scroll either way. On release or cancel the parent is allowed
                // again.
                boolean up = event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL;
                if (view.getParent() != null) {
                    view.getParent().requestDisallowInterceptTouchEvent(!up && (view.canScrollVertically(1) || view.canScrollVertically(-1)));
                }
                return false;
            }
        }
    }
}
