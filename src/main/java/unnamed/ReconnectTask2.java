/*
 * Timer task whose type picks the job. Types 0 and 2 to 5 post a DispatchRunnable2 with a fixed
 * code onto an activity's UI thread, type 1 retries a chat connection, and any other value
 * advances a voice recorder's second counter. target must be of the class its type expects, or the
 * cast fails.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;

import com.tordafen.miao.activity.BuySthActivity;
import com.tordafen.miao.activity.EditPhonePwdActivity;
import com.tordafen.miao.activity.PlaySingActivity;
import com.tordafen.miao.activity.RegisterActivity;
import com.tordafen.miao.views.voicerecorder.VoiceRecorderView;

import java.util.TimerTask;

public final class ReconnectTask2 extends TimerTask {
  public final Object target;
  public final int type;

  public ReconnectTask2(Object object, int type) {
    this.type =type;
    this.target = object;
  }

  @Override
  public final void run() {
    switch (type) {
      case 0:
        ((BuySthActivity)target).runOnUiThread(new DispatchRunnable2(this,3));
        break;
      case 1:
        ChatContext chatContext = (ChatContext)target;
        Context context = chatContext.context;
        // A connection is attempted only when a network is active and connected or connecting;
        // otherwise, or if the lookup throws, the task reschedules itself below.
        try {
          ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
          if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
              if (activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED || activeNetworkInfo.getState() == NetworkInfo.State.CONNECTING) {
                try {
                  ChatContext.connection.connect();
                  // Login runs only when connect left the connection unauthenticated, and only
                  // then is the chat context's timer cancelled.
                  if(!ChatContext.connection.isAuthenticated()){
                    ChatContext.connection.login();
                    chatContext.timer.cancel() ;
                    ChatContext.connection.isAuthenticated();
                  }
                } catch (Exception e) {
                  e.printStackTrace();
                  // A fresh task is scheduled because a TimerTask cannot be scheduled twice; the
                  // retry comes 10000 ms later.
                  chatContext.timer.schedule(new ReconnectTask2(chatContext,1),10000);
                }
                // Returning here keeps a failed attempt from scheduling a second retry below.
                return;
              }
            }
          }
        } catch (Exception e) {
          // network state unavailable, retry later
        }
        chatContext.timer.schedule(new ReconnectTask2(chatContext,1),10000);
        break;
      case 2:
        ((EditPhonePwdActivity)target).runOnUiThread(new DispatchRunnable2(this,11));
        break;
      case 3:
        ChatActionListener chat = (ChatActionListener)target;
        chat.activity.runOnUiThread(new DispatchRunnable2(this,13));
        break;
      case 4:
        ((PlaySingActivity)target).runOnUiThread(new DispatchRunnable2(this,17));
        break;
      case 5:
        ((RegisterActivity)target).runOnUiThread(new DispatchRunnable2(this,24));
        break;
      default:
        VoiceRecorderView recorderView = (VoiceRecorderView)target;
        // Each run adds one second and sends the new count to the recorder's handler as the
        // message's what value.
        recorderView.seconds++;
        Message tickMessage = new Message();
        tickMessage.what = recorderView.seconds;
        recorderView.handler.sendMessage(tickMessage);
    }//switch
  }
}
