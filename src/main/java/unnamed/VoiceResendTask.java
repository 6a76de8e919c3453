/*
 * AsyncTask that copies a voice clip in doInBackground. In onPostExecute, on the main thread, it
 * packs the copy's path and params[2..6] into a Bundle on message 1 for activity.mainHandler. A
 * failed copy returns null and no message is sent, so the resend stops without notice.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

import com.tordafen.miao.activity.ChatMsgActivity;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Resends a failed voice message: the clip (params[0], a local file or a URL) is copied to the new
 * upload file (params[1]) off the main thread, then the chat's handler uploads it (message 1) with
 * the duration, thread, id, timeline and body in params[2..6].
 */
public final class VoiceResendTask extends AsyncTask<String, Void, String[]> {
    public final ChatMsgActivity activity;
    public final int kind;

    public VoiceResendTask(ChatMsgActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    protected String[] doInBackground(String... params) {
        String source = params[0];
        // startsWith("http") covers https too; any other string is opened as a local path.
        // try-with-resources closes both streams even when the copy fails.
        try (InputStream in = source.startsWith("http") ? new URL(source).openStream() : new java.io.FileInputStream(source);
             OutputStream out = new FileOutputStream(params[1])) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // The same array is passed on, so params must hold at least seven entries or onPostExecute
        // throws.
        return params;
    }

    @Override
    protected void onPostExecute(String[] params) {
        if (params == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = 1;
        Bundle data = new Bundle();
        // The "url" key carries the path of the local copy, not the source.
        data.putString("url", params[1]);
        data.putString("time", params[2]);
        data.putString("thread", params[3]);
        data.putString("id", params[4]);
        data.putString("timeline", params[5]);
        data.putString("body", params[6]);
        message.setData(data);
        activity.mainHandler.sendMessage(message);
    }
}
