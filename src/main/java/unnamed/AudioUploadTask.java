package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

import com.tordafen.miao.activity.ChatMsgActivity;
import com.tordafen.miao.activity.HoleActivity;
import com.tordafen.miao.activity.RecordCaringVoiceActivity;
import com.tordafen.miao.common.AudioEncoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Turns a recording (params[0]) into the file that is uploaded (params[1]) off the main thread,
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
        convert(params[0], params[1]);
        return params;
    }

    /**
     * MP3 through the app's LAME library; where that native library is not loaded, the recorded
     * samples are kept as they are.
     */
    static void convert(String source, String target) {
        try {
            if (AudioEncoder.convertPCMtoMP3(source, target)) {
                return;
            }
        } catch (LinkageError ignored) {
        }
        try (FileInputStream in = new FileInputStream(source); FileOutputStream out = new FileOutputStream(new File(target))) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException ignored) {
        }
    }

    @Override
    protected void onPostExecute(String[] params) {
        Message message = Message.obtain();
        switch (kind) {
            case 0: {
                ChatMsgActivity chat = (ChatMsgActivity) activity;
                message.what = 2;
                Bundle data = new Bundle();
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
            default:
                message.what = 0;
                message.arg1 = 2;
                ((RecordCaringVoiceActivity) activity).timerHandler.sendMessage(message);
        }
    }
}
