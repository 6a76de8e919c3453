/*
 * Feeds a RecyclerView with one row per session in a RoleSettingFragment's list, showing nickname,
 * last message, date, avatar and an unread badge. Binding stores each row's session on the avatar
 * as a tag, and a click on the avatar reads that tag back to open a chat screen through the
 * fragment. The adapter holds no copy of the list and reads fragment.sessions on each call.
 */
package unnamed;

import com.tordafen.miao.R;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tordafen.miao.activity.ChatMsgActivity;
import com.tordafen.miao.activity.QuickChatHomeActivity;
import com.tordafen.miao.model.ChatSession;

import java.util.ArrayList;

public final class ChatSessionAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public final RoleSettingFragment fragment;
    public final FragmentActivity activity;

    public ChatSessionAdapter(RoleSettingFragment roleSettingFragment) {
        this.fragment = roleSettingFragment;
        // Read once at construction, so the fragment must already be attached here; otherwise this
        // is null and inflation later fails.
        this.activity = roleSettingFragment.getActivity();
    }

    @Override
    public int getItemCount() {
        ArrayList arrayList = this.fragment.sessions;
        // A null list counts as empty, so the list can stay unset until data arrives.
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i2) {
        ChatSessionViewHolder chatSessionViewHolder = (ChatSessionViewHolder) viewHolder;
        // Overwrites the fragment's currentSession on every bind, so after scrolling it holds the
        // last bound row, not a selected one.
        this.fragment.currentSession = (ChatSession) this.fragment.sessions.get(i2);
        TextView textView = chatSessionViewHolder.nicknameView;
        TextView textView2 = chatSessionViewHolder.unreadView;
        RoundedImageView roundedImageView2 = chatSessionViewHolder.avatarView;
        textView.setText(this.fragment.currentSession.nickname);
        chatSessionViewHolder.lastTextView.setText(this.fragment.currentSession.last_text.replace("\n", ""));
        chatSessionViewHolder.timeView.setText(NatUtils.formatTime(this.fragment.currentSession.last_time, "yyyy/MM/dd"));
        if (!StringUtils2.isEmpty(this.fragment.currentSession.avatar)) {
            ImageLoader.getInstance().displayImage(this.fragment.currentSession.avatar, roundedImageView2);
        } else {
            roundedImageView2.setImageResource(R.drawable.mine_logo);
        }
        roundedImageView2.setOnClickListener(this);
        // The tag carries the session to onClick, and because holders are reused it is reset on
        // every bind.
        roundedImageView2.setTag(this.fragment.currentSession);
        // unread_count is a string that must parse as a number when it is not empty; only a value
        // above zero shows the badge, so "0" or "0.0" hides it.
        if (!StringUtils2.isEmpty(this.fragment.currentSession.unread_count) && Double.parseDouble(this.fragment.currentSession.unread_count) > 0.0d) {
            textView2.setVisibility(0);
            textView2.setText(this.fragment.currentSession.unread_count);
            return;
        }
        // Clearing the text matters because a recycled holder may still show the previous row's
        // count.
        textView2.setVisibility(8);
        textView2.setText("");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.avatar && view.getTag() != null) {
            ChatSession chatSession = (ChatSession) view.getTag();
            // Only a tag whose uid parses to a positive number opens a screen; any other click
            // does nothing.
            if (chatSession != null && !StringUtils2.isEmpty(chatSession.uid) && Double.parseDouble(chatSession.uid) > 0.0d) {
                String str = chatSession.uid;
                String str2 = AppConstants.SYSTEM_UID;
                // uid "1" opens the message screen with the whole session and flag 1, while any
                // other uid opens the quick chat home screen with just the uid.
                if (str.equals("1")) {
                    this.fragment.intent = new Intent(this.fragment.getActivity(), (Class<?>) ChatMsgActivity.class);
                    this.fragment.intent.putExtra("data", chatSession);
                    this.fragment.intent.putExtra("flag", 1);
                } else {
                    this.fragment.intent = new Intent(this.fragment.getActivity(), (Class<?>) QuickChatHomeActivity.class);
                    this.fragment.intent.putExtra("uid", chatSession.uid);
                }
                this.fragment.startActivity(this.fragment.intent);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        // Passing false lets RecyclerView attach the row itself, while the parent still supplies
        // the layout params.
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.list_item_chat_session, viewGroup, false);
        ChatSessionViewHolder chatSessionViewHolder = new ChatSessionViewHolder(inflate);
        chatSessionViewHolder.avatarView = (RoundedImageView) inflate.findViewById(R.id.avatar);
        chatSessionViewHolder.nicknameView = (TextView) inflate.findViewById(R.id.nickname);
        chatSessionViewHolder.timeView = (TextView) inflate.findViewById(R.id.time);
        chatSessionViewHolder.lastTextView = (TextView) inflate.findViewById(R.id.last_message);
        chatSessionViewHolder.unreadView = (TextView) inflate.findViewById(R.id.unread);
        ((ImageView) inflate.findViewById(R.id.ic_live)).setVisibility(8);
        return chatSessionViewHolder;
    }
}
