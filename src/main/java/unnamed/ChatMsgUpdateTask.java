/*
 * Runnable that applies one update to a ChatMsgActivity, chosen by action. Action 0 shows the
 * emoji panel and enables or disables the send and delete buttons from the input text. Action 1
 * creates a session manager and refreshes the session for the chat's rid and hid. Any other value
 * scrolls the message list to its last item.
 */
package unnamed;

import android.view.View;

import com.tordafen.miao.activity.ChatMsgActivity;

public final class ChatMsgUpdateTask implements Runnable {
    public final int action;
    public final ChatMsgActivity activity;

    public ChatMsgUpdateTask(final ChatMsgActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            default:
                // With an empty adapter this selects position -1.
                activity.messageList.setSelection(activity.messageAdapter.getCount() - 1);
                break;
            case 1:
                activity.sessionManager = RequestBuilder.create();
                activity.sessionManager.refreshSession(activity, activity.chatSession.rid, activity.chatSession.hid);
                break;
            case 0:
                activity.emojiPanel.setVisibility(View.VISIBLE);
                // Non-empty input gives full opacity and makes the activity the click listener.
                // Empty input gives half opacity and removes the listeners, so taps do nothing.
                if (!StringUtils2.isEmpty(activity.inputEditText.getText().toString())) {
                    activity.sendButton.setAlpha(1f);
                    activity.emojiDeleteButton.setAlpha(1f);
                    activity.emojiDeleteButton.setOnClickListener(activity);
                    activity.sendButton.setOnClickListener(activity);
                    break;
                } else {
                    activity.sendButton.setAlpha(0.5f);
                    activity.emojiDeleteButton.setAlpha(0.5f);
                    activity.emojiDeleteButton.setOnClickListener(null);
                    activity.sendButton.setOnClickListener(null);
                    break;
                }
        }
    }
}
