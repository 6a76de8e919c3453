/*
 * Dialog callbacks for a chat screen: styles a dialog button and handles taps in a list dialog,
 * forwarding one item to the activity.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;
import com.tordafen.miao.activity.ChatMsgActivity;

public final class CancelClickListener implements ConfigButton, OnLvItemClickListener {
    public final ChatMsgActivity activity;

    public CancelClickListener(ChatMsgActivity chatMsgActivity) {
        activity = chatMsgActivity;
    }

    @Override
    public void onConfig(ButtonParams buttonParams) {
        ChatMsgActivity chatMsgActivity = activity;
        // Text and background colors come from the activity's color resources; normal and pressed
        // backgrounds share one color, so pressing shows no color change.
        int color = ContextCompat.getColor(chatMsgActivity, 2131034165);
        buttonParams.textColor = color;
        buttonParams.textSize = 18;
        buttonParams.height = 52;
        int color2 = ContextCompat.getColor(chatMsgActivity, 2131034145);
        buttonParams.backgroundColor = color2;
        buttonParams.backgroundColorPress = color2;
    }

    @Override
    public boolean onItemClick(AdapterView adapterView, View view, int i, long j) {
        // Only item id 1 triggers the block-chat action, and every click returns true whatever the
        // id.
        if (((int) j) == 1) {
            ChatMsgActivity.handleMoreAction(activity, "action_more_block_chat");
        }
        return true;
    }
}
