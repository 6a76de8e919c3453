/*
 * MediaPlayer info callback that reacts only to the rendering-start event, hiding the activity's
 * video cover so the first frame shows through. listener.activity must be a QuickChatHomeActivity
 * for the cast to succeed.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.tordafen.miao.activity.QuickChatHomeActivity;

/**
 * Hides the cover image over the header video once the first video frame is drawn.
 */
public final class VideoInfoListener implements MediaPlayer.OnInfoListener {
    public final VideoPreparedListener listener;

    public VideoInfoListener(VideoPreparedListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // Returning true marks this event as handled; every other info code is left unhandled by
        // returning false.
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            ((QuickChatHomeActivity) this.listener.activity).videoCover.setVisibility(View.GONE);
            return true;
        }
        return false;
    }
}
