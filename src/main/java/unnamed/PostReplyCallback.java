/*
 * Styles a dialog button and handles the reply to a post-detail request, then opens
 * AddPostActivity to edit that post. Both paths reach the chat activity through the listener's
 * adapter. On success the reply's topic and content overwrite the activity's postItem, and the
 * editor's extras are then read back from that same postItem. A failed request does nothing, so no
 * editor opens.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.params.ButtonParams;
import com.tordafen.miao.activity.AddPostActivity;
import com.tordafen.miao.activity.ChatMsgActivity;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.MyPostItem;
import com.tordafen.miao.model.PostDetail;
import com.tordafen.miao.model.ReqCallBack;

public final class PostReplyCallback implements ConfigButton, ReqCallBack {
   public final ChatMenuClickListener listener;

   public PostReplyCallback(ChatMenuClickListener chatmenuclicklistener) {
      this.listener = chatmenuclicklistener;
   }

   @Override
   public final void onConfig(ButtonParams params) {
      ChatMessageAdapter chatmessageadapter = this.listener.adapter;
      // Press and normal backgrounds get the same colour, so the button shows no pressed change.
      params.textColor = ContextCompat.getColor(chatmessageadapter.chatActivity, 2131034165);
      params.textSize = 18;
      params.height = 52;
      params.backgroundColorPress = ContextCompat.getColor(chatmessageadapter.chatActivity, 2131034145);
      params.backgroundColor = params.backgroundColorPress;
   }

   @Override
   public final void onReqFailed(Object obj) {
      // Bridges the untyped callback to the String overload; a non-String argument throws
      // ClassCastException.
      this.onReqFailed((String)obj);
   }

   public final void onReqFailed(String s) {
   }

   @Override
   public final void onReqSuccess(Object obj) {
      this.onReqSuccess((String)obj);
   }

   public final void onReqSuccess(String s) {
      ChatMessageAdapter chatmessageadapter = this.listener.adapter;
      // An empty reply, or one that is not code 0 with data, leaves postItem as it was, but the
      // editor still opens with its existing topic and content.
      if(!StringUtils2.isEmpty(s)) {
         JSONResult jsonresult = (JSONResult)JsonUtils.fromJson(s, (new PostDetailToken()).getType());
         if(jsonresult != null && jsonresult.code == 0 && jsonresult.data != null) {
            PostDetail postdetail = (PostDetail)jsonresult.data;
            MyPostItem mypostitem = chatmessageadapter.chatActivity.postItem;
            mypostitem.topic = postdetail.topic;
            mypostitem.content = postdetail.content;
         }
      }

      // The intent is kept on the activity, carries the post's position, topic, rid, pid and
      // content with "t" set to 1, and starts with a scene transition.
      chatmessageadapter.chatActivity.intent = new Intent(chatmessageadapter.chatActivity, AddPostActivity.class);
      chatmessageadapter.chatActivity.intent.putExtra("position", chatmessageadapter.chatActivity.position);
      chatmessageadapter.chatActivity.intent.putExtra("topic", chatmessageadapter.chatActivity.postItem.topic);
      chatmessageadapter.chatActivity.intent.putExtra("rid", chatmessageadapter.chatActivity.postItem.rid);
      chatmessageadapter.chatActivity.intent.putExtra("pid", chatmessageadapter.chatActivity.postItem.pid);
      chatmessageadapter.chatActivity.intent.putExtra("content", chatmessageadapter.chatActivity.postItem.content);
      chatmessageadapter.chatActivity.intent.putExtra("t", 1);
      ContextCompat.startActivity(chatmessageadapter.chatActivity, chatmessageadapter.chatActivity.intent, ActivityOptions.makeSceneTransitionAnimation(chatmessageadapter.chatActivity).toBundle());
   }
}
