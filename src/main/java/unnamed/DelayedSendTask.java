/*
 * Runnable that finds the message with the given id in the activity's list and builds a
 * replacement addressed from the session peer to the current user. It inserts that replacement
 * into the message table and puts it at the same list index. It then refreshes the adapter and
 * scrolls to the end.
 */
package unnamed;

import com.tordafen.miao.activity.ChatMsgActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The local answer to an order keyword: replaces the listed placeholder with that id by a message
 * from the peer carrying the reply, stores it, and shows it. other, when not empty, is the value
 * that a click on the reply's second line hands on.
 */
public final class DelayedSendTask implements Runnable {
    public final ChatMsgActivity activity;
    public final String id;
    public final String thread;
    public final String reply;
    public final Long timeline;
    public final String other;

    public DelayedSendTask(ChatMsgActivity activity, String id, String thread, String reply, Long timeline, String other) {
        this.activity = activity;
        this.id = id;
        this.thread = thread;
        this.reply = reply;
        this.timeline = timeline;
        this.other = other;
    }

    @Override
    public void run() {
        // Linear scan that stops at the first match. If no message has this id, nothing is stored
        // or shown.
        for (int i = 0; i < activity.messages.size(); i++) {
            Map placeholder = (Map) activity.messages.get(i);
            if (id.equals(placeholder.get("id"))) {
                Map<String, Object> message = new HashMap<>();
                // The direction is reversed relative to the user: the sender is the session's uid
                // and rid, and the receiver is the current user and my_rid.
                message.put("from_uid", activity.chatSession.uid);
                message.put("to_uid", activity.currentUser.user_id);
                message.put("from_rid", activity.chatSession.rid);
                message.put("to_rid", activity.chatSession.my_rid);
                message.put("hid", activity.chatSession.hid);
                message.put("thread", thread);
                message.put("body", reply);
                // The reply is created already marked viewed, with state 0.
                message.put("viewed", "1");
                message.put("timeline", timeline);
                message.put("id", id);
                message.put("state", 0);
                // other is added only when it is not empty, so a reply with nothing for its second
                // line has no other key at all.
                if (!StringUtils2.isEmpty(other)) {
                    message.put("other", other);
                }
                // The reply is written to the database first, then set at index i, so it keeps the
                // placeholder's position in the list.
                StringUtils2.getDatabase(activity).insert(message, ApiConfig.messageTable());
                activity.messages.set(i, message);
                activity.messageAdapter.notifyDataSetChanged();
                activity.scrollToBottom();
                return;
            }
        }
    }
}
