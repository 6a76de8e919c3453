/*
 * Handles clicks inside a quick-chat match card on the home screen, branching on the clicked
 * view's id. One id opens the quick-chat screen, gated by VIP status or a quota kept by
 * ChatAlertReporter. Two ids toggle playback of the match's voice clip through the player shared
 * on the activity. One id marks the row viewed and shows a confirmation dialog. The remaining id
 * opens or creates a chat session and then acts according to match.sub. Playback uses a one-second
 * Timer held in progressTimer and progressTask, which cancelTimers stops, and the constructor may
 * create the activity's player.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import com.tordafen.miao.activity.HomeActivity;
import com.tordafen.miao.activity.QuickChatHomeActivity;
import com.tordafen.miao.activity.RecordCaringVoiceActivity;
import com.tordafen.miao.model.ChatSession;
import com.tordafen.miao.model.QcMatch;
import com.tordafen.miao.model.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Holds one match, its row id and a possibly null session. A new instance is needed per card.
 */
public final class ChatActionListener implements View.OnClickListener {
   public final HomeActivity activity;
   public final QcMatch match;
   /**
    * Not final: the session branch of onClick replaces it with one rebuilt from the database row.
    */
   public ChatSession session;
   public final String rowId;
   /**
    * Set from match.duration each time a play click finds a voice URL.
    */
   public long durationMs;
   /**
    * Non-null only while a playback timer is running. cancelTimers resets it and its task to null,
    * so the next play creates a fresh pair.
    */
   public Timer progressTimer;
   public ReconnectTask2 progressTask;

   /**
    * Cancels both the timer and the task, then drops them. Any exception is printed and swallowed,
    * so callers never see it fail.
    */
   public final void cancelTimers() {
      try {
         if (this.progressTimer != null) {
            this.progressTimer.cancel();
            this.progressTimer = null;
         }

         if (this.progressTask != null) {
            this.progressTask.cancel();
            this.progressTask = null;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public final void onClick(View view) {
      int id = view.getId();
      // The ids are not a contiguous range. Each branch below handles one id, or two for the voice
      // button, and any other id does nothing.
      if (id != 2131230798) {
         if (id == 2131230797) {
            // Without a reporter instance this click does nothing at all: no quota check and no
            // purchase prompt.
            if (ChatAlertReporter.getInstance() != null) {
               Log.d("dev", "onClick: " + User.currentUser().is_vip);
               Log.d("dev", "onClick: " + this.match.sub);
               // Allowed when the user is a logged-in VIP, or when the per-sub counter is still
               // below the reporter's state limit. Sub 3 uses failureCount and other subs use
               // loadedCount. Example: sub 2 with loadedCount 2 and state 3 proceeds, while
               // loadedCount 3 falls to the purchase screen.
               if (User.currentUser() != null && User.currentUser().logined() && User.currentUser().is_vip > 0
                     || this.match.sub == 3 && ChatAlertReporter.getInstance().failureCount < ChatAlertReporter.getInstance().state
                     || this.match.sub != 3 && ChatAlertReporter.getInstance().loadedCount < ChatAlertReporter.getInstance().state) {
                  // An empty uid silently does nothing, and no alert is recorded.
                  if (!StringUtils2.isEmpty(this.match.uid)) {
                     ChatAlertReporter.getInstance().addAlert(this.match.sub, this.rowId);
                     Intent intent = new Intent(this.activity, QuickChatHomeActivity.class);
                     intent.putExtra("uid", this.match.uid);
                     this.activity.startActivity(intent);
                  }
               } else {
                  // The purchase screen receives 5 for sub 3 and 4 for any other sub.
                  HomeActivity.openBuySth(this.activity, this.match.sub == 3 ? 5 : 4);
               }
            }
         } else if (id == 2131230985 || id == 2131230986) {
            // A match with no voice URL ignores the click.
            if (!StringUtils2.isEmpty(this.match.voice)) {
               this.durationMs = this.match.duration;

               try {
                  // The player exists only if something created it. The constructor does so just
                  // for sub 2, so other subs depend on an existing player.
                  if (this.activity.player == null) {
                     return;
                  }

                  // A second click while playing acts as pause. It stops the progress timer and
                  // restores the icon, without resetting the media item.
                  if (this.activity.player.isPlaying()) {
                     this.activity.player.pause();
                     this.cancelTimers();
                     this.activity.voiceIcon.setImageResource(2131165614);
                     return;
                  }

                  this.progressTimer = new Timer();
                  this.progressTask = new ReconnectTask2(this, 3);
                  // The task runs immediately and then every 1000 ms until cancelTimers stops it.
                  this.progressTimer.schedule(this.progressTask, 0L, 1000L);
                  MediaItem item = MediaItem.fromUri(Uri.parse(this.match.voice));
                  this.activity.player.setMediaItem(item);
                  this.activity.player.prepare();
                  // The media item is replaced and re-prepared on each play click, and a further
                  // listener bound to this instance is attached.
                  this.activity.player.addListener(new VoicePlaybackListener(this));
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         } else if (id == 2131230995) {
            // The row is marked viewed and the popup dismissed before the dialog, whichever path
            // follows.
            this.activity.markViewed(this.rowId);
            this.activity.dismissPopup();
            // Once knowQcClosed is set, the confirmation dialog is skipped and a DelayedTask2 is
            // posted to the current looper after 500 ms.
            if (!this.activity.knowQcClosed) {
               String other = this.activity.getString(2131755482);
               // The first item joins a fixed prefix, a string chosen by gender ("F" picks one
               // resource and anything else picks the other) and a fixed suffix. The second item
               // is a separate resource string.
               String[] items = new String[]{JsonUtils.concat("操作后，", this.match.gender.equals("F") ? this.activity.getString(2131755359) : other, "将会永远消失在茫茫人海..."), this.activity.getString(2131755010)};
               ListAdapter adapter = new ListAdapter(this.activity, items, -1, 0);
               JsonUtils.createDialog(1.0F).setItems(adapter, new HomeDialogListener(this)).configItems(new ThrowHelper(18)).setNegative(this.activity.getString(2131755239), new ThrowHelper(19)).configNegative(new HomeDialogListener(this)).show(this.activity.getSupportFragmentManager());
            } else {
               (new Handler(Looper.myLooper())).postDelayed(new DelayedTask2(this.activity, 2), 500L);
            }
         }
      } else {
         // Without a session the chat button does nothing.
         if (this.session == null) {
            return;
         }

         // The stored session row is looked up by uid and hid. Only the first result is used.
         Object map = new HashMap();
         ((Map)map).put("uid", this.session.uid);
         ((Map)map).put("hid", this.session.hid);
         List list = StringUtils2.getDatabase(this.activity).query((Map)map, ApiConfig.sessionTable(), "uid", "hid", (String)null, "");
         // An existing row takes priority: the session is rebuilt from it, and the sub-specific
         // actions below are skipped.
         if (list != null && ((ArrayList)list).size() > 0) {
            id = HomeActivity.defaultValue;
            this.activity.markViewed(this.rowId);
            Map row = (Map)((ArrayList)list).get(0);
            this.session = new ChatSession();
            // Missing columns default to "0" for ids, flags and counts and to "" for text fields,
            // so later equals calls never see null.
            this.session.rid = row.get("rid") == null ? "0" : row.get("rid").toString();
            this.session.my_rid = row.get("my_rid") == null ? "0" : row.get("my_rid").toString();
            this.session.uid = row.get("uid") == null ? "0" : row.get("uid").toString();
            this.session.hid = row.get("hid") == null ? "0" : row.get("hid").toString();
            this.session.nickname = row.get("nickname") == null ? "" : row.get("nickname").toString();
            this.session.avatar = row.get("avatar") == null ? "" : row.get("avatar").toString();
            this.session.gender = row.get("gender") == null ? "0" : row.get("gender").toString();
            this.session.active = row.get("active") == null ? "0" : row.get("active").toString();
            this.session.locked = row.get("locked") == null ? "0" : row.get("locked").toString();
            this.session.last_flag = row.get("last_flag") == null ? "0" : row.get("last_flag").toString();
            this.session.last_text = row.get("last_text") == null ? "" : row.get("last_text").toString();
            this.session.last_time = row.get("last_time") == null ? "0" : row.get("last_time").toString();
            this.session.unread_count = row.get("unread_count") == null ? "0" : row.get("unread_count").toString();
            // An inactive row is reactivated and unhidden in the database. The rebuilt session
            // object keeps active as "0".
            if (this.session.active.equals("0")) {
               map = new HashMap();
               ((Map)map).put("active", "1");
               ((Map)map).put("hidden", "0");
               ((Map)map).put("rowid", row.get("rowid"));
               StringUtils2.getDatabase(this.activity).update((Map)map, ApiConfig.sessionTable(), "rowid");
            }

            (new Handler()).postDelayed(new SwitchTask(1, this.activity, this.session), 0L);
            return;
         }

         // Missing rids are filled from the activity's list. My own rid comes from the logged-in
         // user's id, and the peer's rid from session.uid.
         if (StringUtils2.isEmpty(this.session.my_rid) && User.currentUser() != null && User.currentUser().logined()) {
            this.session.my_rid = HomeActivity.findRidFromList(this.activity, User.currentUser().user_id);
         }

         if (StringUtils2.isEmpty(this.session.rid) && !StringUtils2.isEmpty(this.session.uid)) {
            this.session.rid = HomeActivity.findRidFromList(this.activity, this.session.uid);
         }

         // Without my own rid no session can be created, so the click ends here even though fields
         // may already have been filled.
         if (StringUtils2.isEmpty(this.session.my_rid)) {
            return;
         }

         // Fields set here reach every sub value. Only sub 2 is unlocked, and last_flag is "8" for
         // sub 3 and "9" otherwise. Subs other than 1 to 3 stop after these assignments.
         this.session.locked = this.match.sub == 2 ? "0" : "1";
         this.session.active = "1";
         this.session.last_text = "";
         this.session.last_time = "" + System.currentTimeMillis();
         this.session.last_flag = this.match.sub == 3 ? "8" : "9";
         switch(this.match.sub) {
         case 1:
            Intent intent = new Intent(this.activity, RecordCaringVoiceActivity.class);
            intent.putExtra("rowid", this.rowId);
            intent.putExtra("clock_id", this.match.objid);
            // Sub 1 skips all quota checks and opens the recording screen with a shared-element
            // transition bundle.
            ContextCompat.startActivity(this.activity, intent, ActivityOptions.makeSceneTransitionAnimation(this.activity).toBundle());
            break;
         case 2:
            // Inside case 2, sub == 3 is false, so non-VIP users are blocked only when the
            // reporter is missing or loadedCount has reached state. Example: loadedCount 3 with
            // state 3 opens purchase screen 4.
            if ((User.currentUser() == null || !User.currentUser().logined() || User.currentUser().is_vip <= 0) && (this.match.sub == 3 || ChatAlertReporter.getInstance() == null || ChatAlertReporter.getInstance().loadedCount >= ChatAlertReporter.getInstance().state)) {
               HomeActivity.openBuySth(this.activity, 4);
            } else {
               this.session.last_text = this.activity.getString(2131755720);
               ChatAlertReporter.getInstance().addAlert(this.match.sub, this.rowId);
               HomeActivity.sendMatchReply(this.activity, this.match, this.session, this.rowId);
            }
            break;
         case 3:
            // Inside case 3, sub != 3 is false, so non-VIP users are blocked only when the
            // reporter is missing or failureCount has reached state.
            if ((User.currentUser() == null || !User.currentUser().logined() || User.currentUser().is_vip <= 0) && (this.match.sub != 3 || ChatAlertReporter.getInstance() == null || ChatAlertReporter.getInstance().failureCount >= ChatAlertReporter.getInstance().state)) {
               HomeActivity.openBuySth(this.activity, 5);
            } else {
               ChatAlertReporter.getInstance().addAlert(this.match.sub, this.rowId);
               // A distance below 1.0 lets the user pick between two reply texts in a dialog.
               // Otherwise a fixed greeting is sent straight away.
               if (this.match.distance < 1.0D) {
                  String first = this.activity.getString(2131755598);
                  String second = this.activity.getString(2131755599);
                  String[] items = new String[]{first, second};
                  ListAdapter adapter = new ListAdapter(this.activity, items, -1, -1);
                  JsonUtils.createDialog(1.0F).setItems(adapter, new TaskDispatcher(9, this, items)).configItems(new DividerConfigurator(28)).setNegative(this.activity.getString(2131755239), null).configNegative(new GroupNotifier(this, 20)).show(this.activity.getSupportFragmentManager());
               } else {
                  this.session.last_text = "嗨，我在你附近";
                  HomeActivity.sendMatchReply(this.activity, this.match, this.session, this.rowId);
               }
            }
            break;
         }
      }

   }

   /**
    * A player is created only for sub 2 matches and only if the activity has none yet. It is
    * stored on the activity, so every card shares it.
    */
   public ChatActionListener(HomeActivity activity, QcMatch match, ChatSession session, String rowId) {
      this.activity = activity;
      this.match = match;
      this.session = session;
      this.rowId = rowId;
      if (match.sub == 2 && activity.player == null) {
         activity.player = (new ExoPlayer.Builder(activity)).build();
      }

   }
}
