/*
 * Handles clicks for two list adapters, with actionType choosing which one applies. Type 0 takes a
 * TextView as payload, stores its text as the selected emotion on the owning activity, redraws the
 * list and updates the confirm button. Any other type takes a HoleLikeUser as payload. The clicked
 * view's id then picks one of three screens to open: a chat session built from that user, a
 * purchase screen, or a detail screen. Any other id is ignored. Each screen's Intent is kept in
 * the activity's intent field before it is launched.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tordafen.miao.activity.BuySthActivity;
import com.tordafen.miao.activity.ChatMsgActivity;
import com.tordafen.miao.activity.TruthDetailActivity;
import com.tordafen.miao.activity.UserEmotionalActivity;
import com.tordafen.miao.activity.WhoLikeMeActivity;
import com.tordafen.miao.model.ChatSession;
import com.tordafen.miao.model.HoleLikeUser;

public final class ActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final BaseAdapter adapter;
    public final Object payload;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                // Requires the adapter to be an EmotionAdapter whose context is a
                // UserEmotionalActivity; otherwise the cast throws ClassCastException.
                UserEmotionalActivity activity = (UserEmotionalActivity) ((EmotionAdapter) this.adapter).context;
                activity.selectedEmotion = ((TextView) this.payload).getText().toString();
                ((EmotionAdapter) this.adapter).notifyDataSetChanged();
                // Runs after the selection is stored, so the button state is computed from the
                // newly chosen emotion.
                activity.updateConfirmButton();
                return;
            default:
                HoleLikeUser item = (HoleLikeUser) this.payload;
                // The adapter exposes two activity references: context is the Intent's source, and
                // activity holds the intent and starts the launch and transition.
                WhoLikeMeActivity wx = ((WhoLikeMeAdapter) this.adapter).context;
                WhoLikeMeActivity ui = ((WhoLikeMeAdapter) this.adapter).activity;
                switch (view.getId()) {
                    case 2131231320:
                        // Copies the identity and profile fields from the liked-user item into a
                        // fresh session and marks it active with "1".
                        ChatSession chatSession = new ChatSession();
                        chatSession.my_rid = item.my_rid;
                        chatSession.rid = item.rid;
                        chatSession.hid = item.hid;
                        chatSession.uid = item.uid;
                        chatSession.nickname = item.nickname;
                        chatSession.gender = item.gender;
                        chatSession.avatar = item.avatar;
                        chatSession.active = "1";
                        ui.intent = new Intent(wx, ChatMsgActivity.class);
                        ui.intent.putExtra("data", chatSession);
                        // Position and avatar are taken from the activity, not from the clicked
                        // item.
                        ui.intent.putExtra("position", ui.position);
                        ui.intent.putExtra("avatar", ui.avatar);
                        ui.startActivity(ui.intent);
                        return;
                    case 2131231347:
                        ui.intent = new Intent(wx, BuySthActivity.class);
                        ui.intent.putExtra("type", 2);
                        // Launches with a scene-transition animation built from the activity,
                        // unlike the chat branch, which starts without options.
                        ContextCompat.startActivity(wx, ui.intent, ActivityOptions.makeSceneTransitionAnimation(ui).toBundle());
                        return;
                    case 2131231941:
                        ui.intent = new Intent(wx, TruthDetailActivity.class);
                        ui.intent.putExtra("rid", item.rid);
                        ui.intent.putExtra("type", 2);
                        ui.intent.putExtra("my_flag", item.my_flag);
                        ui.intent.putExtra("my_rid", item.my_rid);
                        ContextCompat.startActivity(wx, ui.intent, ActivityOptions.makeSceneTransitionAnimation(ui).toBundle());
                        return;
                    default:
                        return;
                }
        }
    }

    /**
     * Argument order differs from field order: adapter, payload, then the type selector.
     */
    public ActionClickListener(BaseAdapter baseAdapter, Object obj, int i) {
        this.actionType = i;
        this.payload = obj;
        this.adapter = baseAdapter;
    }
}
