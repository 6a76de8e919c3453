/*
 * One object serves three callbacks of ChatMsgActivity. The dialog's cancel action clears
 * permissionDialogShown, the button config sets the text colour, and the insets callback reacts to
 * the keyboard, all working on the activity's shared fields.
 */
package unnamed;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.params.ButtonParams;
import com.tordafen.miao.R;
import com.tordafen.miao.activity.ChatMsgActivity;

/**
 * The chat screen's cancel buttons and keyboard watcher: cancelling the microphone notice lets it
 * show again on the next press, the sheets' cancel button takes the theme colour, and an opened
 * keyboard closes the emoji panel and shows the newest message.
 */
public final class ActivityCancelListener implements SimpleAction, ConfigButton, InsetsListener {
    public final ChatMsgActivity activity;

    public ActivityCancelListener(ChatMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        activity.permissionDialogShown = false;
    }

    @Override
    public void onConfig(ButtonParams params) {
        params.textColor = ContextCompat.getColor(activity, R.color.colorTheme);
    }

    @Override
    public void applyTopPadding(int inset) {
        // A zero inset changes nothing; any positive inset hides the emoji panel and scrolls to
        // the end.
        if (inset > 0) {
            activity.emojiPanel.setVisibility(View.GONE);
            // Guarded because an empty list would make the selection -1.
            if (activity.messageList.getCount() > 0) {
                activity.messageList.setSelection(activity.messageList.getCount() - 1);
            }
        }
    }
}
