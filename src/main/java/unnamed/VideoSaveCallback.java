/*
 * Reports the end of a video capture to the activity that started it. On success it stores the
 * saved file's Uri and posts a message whose what is 1 to the activity's handler, so the follow-up
 * runs on that handler's thread. On error it only clears the recording flag.
 */
package unnamed;

import android.net.Uri;
import android.os.Message;
import android.util.Log;

import androidx.camera.core.VideoCapture;

import com.tordafen.miao.activity.PromiseVideoActivity;

public final class VideoSaveCallback implements VideoCapture.OnVideoSavedCallback {
    public final PromiseVideoActivity activity;

    @Override
    public final void onVideoSaved(VideoCapture.OutputFileResults result) {
        Log.d("==>", "onVideoSaved: ");
        Uri videoUri = result.getSavedUri();

        PromiseVideoActivity activity = this.activity;
        activity.videoUri = videoUri;
        Message message = new Message();
        message.what = 1;

        activity.handler.sendMessage(message);
    }

    @Override
    public final void onError(int videoCaptureError, String message, Throwable cause) {
        PromiseVideoActivity videoActivity = this.activity;
        videoActivity.recording = false;
    }

    public VideoSaveCallback(PromiseVideoActivity activity) {
        this.activity = activity;
    }
}
