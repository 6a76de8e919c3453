/*
 * Converts a PCM recording to MP3 on a background thread, then posts a message to the handler of
 * the screen that started it; kind picks both the screen and the type activity is cast to.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

import com.tordafen.miao.activity.ChatMsgActivity;
import com.tordafen.miao.activity.HoleActivity;
import com.tordafen.miao.activity.RecordCaringVoiceActivity;
import com.tordafen.miao.common.AudioEncoder;

/**
 * Turns a recording (params[0]) into the MP3 that is uploaded (params[1]) off the main thread,
 * then tells the screen: kind 0 the chat (message 2 with the duration in params[2] as "time"),
 * 1 the hole screen and 2 the caring-voice screen (message what 0, arg1 2).
 */
public final class AudioUploadTask extends AsyncTask<String, Void, String[]> {
    public final Object activity;
    public final int kind;

    public AudioUploadTask(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    protected String[] doInBackground(String... params) {
        AudioEncoder.convertPCMtoMP3(params[0], params[1]);
        // Returns the parameters unchanged so that onPostExecute still has the paths and the
        // duration.
        return params;
    }

    @Override
    protected void onPostExecute(String[] params) {
        Message message = Message.obtain();
        switch (kind) {
            case 0: {
                ChatMsgActivity chat = (ChatMsgActivity) activity;
                message.what = 2;
                Bundle data = new Bundle();
                // When there is no third parameter, the duration sent is "0".
                data.putString("time", params.length > 2 ? params[2] : "0");
                message.setData(data);
                chat.mainHandler.sendMessage(message);
                return;
            }
            case 1:
                message.what = 0;
                message.arg1 = 2;
                ((HoleActivity) activity).uiHandler.sendMessage(message);
                return;
            // Any kind other than 0 or 1 is treated as the caring-voice screen, so activity must
            // then be a RecordCaringVoiceActivity or the cast fails.
            default:
                message.what = 0;
                message.arg1 = 2;
                ((RecordCaringVoiceActivity) activity).timerHandler.sendMessage(message);
        }
    }
}
