/*
 * Prepared-state handler shared by two screens and chosen by type: 0 means QuickChatHomeActivity
 * and any other value means UcropVideoActivity, so the activity passed must match or the cast
 * fails. For the chat screen, it installs an info listener, widens landscape video to fill the
 * view height, and starts playback. For the crop screen, it caps the clip length at maxClipMs and
 * shows that length in seconds in a partly coloured hint. It then sizes the view the same way with
 * rounding, cancels the activity timer, and starts playback.
 */
package unnamed;

import android.media.MediaPlayer;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.tordafen.miao.activity.BaseActivity;
import com.tordafen.miao.activity.QuickChatHomeActivity;
import com.tordafen.miao.activity.UcropVideoActivity;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int type;
    public final BaseActivity activity;

    @Override
    public final void onPrepared(final MediaPlayer mediaPlayer) {
        switch (this.type) {
            case 0:
                mediaPlayer.setOnInfoListener(new VideoInfoListener(this));
                QuickChatHomeActivity homeActivity = (QuickChatHomeActivity) this.activity;
                View videoView = homeActivity.videoView;

                // 获取视频尺寸
                int videoHeight = mediaPlayer.getVideoHeight();
                // Video size comes from the prepared player and view size from the current layout;
                // a view that has not been measured yet reports 0 for both.
                int videoWidth = mediaPlayer.getVideoWidth();

                // 获取 VideoView 的尺寸
                homeActivity.designWidth = videoView.getWidth();
                homeActivity.designHeight = videoView.getHeight();

                // 根据视频比例设置 VideoView 的尺寸
                if (videoWidth > videoHeight) {
                    // 横屏视频：根据比例设置宽高
                    double newViewWidth = videoWidth * (homeActivity.designHeight * 1.0 / videoHeight);
                    // Only landscape video is resized. Width is scaled by viewHeight /
                    // videoHeight, e.g. a 1280x720 video in a 1920-high view gives 1280 × 1920 /
                    // 720 = 3413.3. The parent must be a FrameLayout for this cast to hold.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoView.getLayoutParams();
                    // The cast truncates, so 3413.3 becomes 3413; portrait or square video keeps
                    // its layout unchanged.
                    layoutParams.width = (int) newViewWidth;
                    layoutParams.height = homeActivity.designHeight;
                    videoView.setLayoutParams(layoutParams);
                }

                // 开始播放视频
                homeActivity.videoView.start();

                break;
            default:
                // 获取视频时长
                int duration = mediaPlayer.getDuration();
                SpannableBuilder hintTextBuilder = new SpannableBuilder();
                // clipDuration is the smaller of the video length and maxClipMs. With maxClipMs at
                // 15000, a 12500 ms video gives 12500 and formats 12.5, while a 20000 ms one gives
                // 15000 and formats 15.0; equal lengths take the else branch with the same value.
                UcropVideoActivity cropActivity = (UcropVideoActivity) this.activity;

                // 判断视频时长是否小于最大时长
                if (duration < cropActivity.maxClipMs) {
                    cropActivity.clipDuration = duration;
                    // Dividing by 1000 as a double keeps the fractional seconds for the format
                    // string.
                    hintTextBuilder.appendText(String.format(cropActivity.getString(2131755310), (duration * 1.0 / 1000)));
                } else {
                    cropActivity.clipDuration = cropActivity.maxClipMs;
                    hintTextBuilder.appendText(String.format(cropActivity.getString(2131755310), (cropActivity.maxClipMs * 1.0 / 1000)));
                }

                // 设置提示文本颜色
                hintTextBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(cropActivity, 2131034194)), 3, 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // The span set just above covers characters 3 to 6, so the built text must be at
                // least 6 characters long.
                cropActivity.hintText.setText(hintTextBuilder);

                // 设置 VideoView 大小
                View cropVideoView = cropActivity.videoView;
                // Unlike type 0, these sizes are not stored on the activity.
                int sourceHeight = mediaPlayer.getVideoHeight();
                int sourceWidth = mediaPlayer.getVideoWidth();
                int viewWidth = cropVideoView.getWidth();
                int viewHeight = cropVideoView.getHeight();

                if (sourceWidth > sourceHeight) {
                    // Same landscape fit as type 0 but rounded: a 1280x720 video in a 1000-high
                    // view gives 1777.78 + 0.5, which casts to 1778.
                    double scaledWidth = sourceWidth * (viewHeight * 1.0 / sourceHeight);
                    FrameLayout.LayoutParams cropLayoutParams = (FrameLayout.LayoutParams) cropVideoView.getLayoutParams();
                    cropLayoutParams.width = (int) (scaledWidth + 0.5);
                    cropLayoutParams.height = viewHeight;
                    cropVideoView.setLayoutParams(cropLayoutParams);
                }

                // 取消定时器并开始视频播放
                cropActivity.cancelTimer();
                UcropVideoActivity.startPlayback(cropActivity, 0);
                break;
        }
    }

    /**
     * The type is not checked against the activity's class here; onPrepared casts on every call.
     */
    public VideoPreparedListener(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
