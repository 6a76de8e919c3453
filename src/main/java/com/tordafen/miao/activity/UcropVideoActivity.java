/*
 * Plays the video from the "url" extra, lets the user pick a clip of at most five seconds on a
 * VideoCutView strip, and copies that span into a new MP4 without re-encoding. onCreate starts
 * playback and reads the duration and one frame through a MediaMetadataRetriever to size the
 * thumbnail strip. It also registers listeners on the video view and the cut view. startPlayback
 * and cancelTimer drive a looping progress animation and a Timer whose period is clipDuration.
 * Saving uses a one-time reminder dialog keyed by "qc_video_reminded" and ends in cropVideo, which
 * copies samples with MediaExtractor and MediaMuxer.
 */
package com.tordafen.miao.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wang.avi.AVLoadingIndicatorView;
import com.tordafen.miao.R;
import com.tordafen.miao.model.DensityUtils;
import com.tordafen.miao.model.User;
import com.tordafen.miao.views.MyVideoView;
import com.tordafen.miao.views.videocutView.VideoCutView;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Timer;

import unnamed.AppConstants;
import unnamed.BallPulseIndicator;
import unnamed.DispatchTask;
import unnamed.JsonUtils;
import unnamed.MessageHandler;
import unnamed.MultiCallback;
import unnamed.NatUtils;
import unnamed.PlaybackTimerTask;
import unnamed.StringUtils;
import unnamed.StringUtils2;
import unnamed.TaskRunnable;
import unnamed.VideoCompletionListener;
import unnamed.VideoFrameAdapter;
import unnamed.VideoPreparedListener;
import unnamed.WantsCallback;

public class UcropVideoActivity extends BaseActivity implements View.OnClickListener {

    public MyVideoView videoView;
    public TextView hintText;
    public TextView backButton, saveButton;
    public ConstraintLayout loadingLayout;
    public AVLoadingIndicatorView loadingIndicator;
    public String  videoUrl;

    /**
     * Set only at the end of cropVideo: true when the clip block reached muxer.stop() and release,
     * false when it broke out early.
     */
    public boolean cropDone = false;
    /**
     * tempPath is the muxer's output file; croppedPath is a second timestamped name built after
     * muxing.
     */
    public String tempPath, croppedPath;
    public String localVunitPath;
    /**
     * clipDuration starts at 0 and must be positive before startPlayback, because Timer.schedule
     * throws IllegalArgumentException for a non-positive period. cropVideo treats 0 as no end
     * limit and copies to the end of the file.
     */
    public int clipDuration, clipStart = 0; // clipStart, clipDuration 单位：毫秒
    /**
     * Upper bound of a clip; a shorter video lowers videoCutView.maxDuration to its own length
     * instead.
     */
    public final int maxClipMs = 5000;
    /**
     * Both are replaced on each startPlayback call and cleared by cancelTimer.
     */
    public Timer playTimer;
    public PlaybackTimerTask playTask;

    public VideoCutView videoCutView;

    public SharedPreferences preferences;
    public boolean reminded = false; // 是否提示过

    public AlertDialog remindDialog = null;

    public final TaskRunnable taskRunnable = new TaskRunnable(this, 5);

    // 初始化 UI Handler
    public final MessageHandler uiHandler = new MessageHandler(this, Looper.myLooper(), 10);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ucrop_video);

        preferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        reminded = preferences.getBoolean("qc_video_reminded", false);

        videoUrl = getIntent().getStringExtra("url");

        videoView = (MyVideoView) findViewById(R.id.video_view);
        hintText = (TextView) findViewById(R.id.hint_text);

        backButton = (TextView) findViewById(R.id.btn_back);
        saveButton = (TextView) findViewById(R.id.btn_finish);

        backButton.setOnClickListener(this);


        loadingLayout = (ConstraintLayout) findViewById(R.id.loading_layout);
        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.indicator);
        BallPulseIndicator indicator = new BallPulseIndicator();
        loadingIndicator.setIndicator(indicator);
        videoCutView = (VideoCutView) findViewById(R.id.video_cut_view);

        // Playback, the save listener and the thumbnail strip are set up only when
        // StringUtils2.q(videoUrl) is false; otherwise the save button never responds.
        if (!StringUtils2.q(videoUrl)) {
            saveButton.setOnClickListener(this);
            videoView.setVideoPath(videoUrl);
            videoView.start();
            videoView.setOnPreparedListener(new VideoPreparedListener(this, 1));
            videoView.setOnCompletionListener(new VideoCompletionListener(2));

            videoCutView.retriever = new MediaMetadataRetriever();
            videoCutView.retriever.setDataSource(this, Uri.parse(videoUrl));
            videoCutView.retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
            videoCutView.retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
            // The duration comes back as a string in milliseconds.
            int videoDuration = (int) Double.parseDouble(videoCutView.retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            // Example: a 3,200 ms video caps the cut view at 3,200 ms, while a 12,000 ms video
            // leaves maxDuration as it was.
            if (videoDuration < maxClipMs) {
                videoCutView.maxDuration = videoDuration;
            }
            // getFrameAtTime takes microseconds, so 1000L asks for a frame near the first
            // millisecond. Without a frame, the strip adapter is not built and no extraction
            // thread starts.
            Bitmap firstFrame = videoCutView.retriever.getFrameAtTime(1000L);
            if (firstFrame != null) {
                // 24dp is taken off the screen width to get the strip's usable width.
                int availableWidth = MiaoApplication.screenWidth - DensityUtils.dip2px(videoCutView.context, 24.0F);
                int width = firstFrame.getWidth();
                int height = firstFrame.getHeight();
                // 缩略图高 44dp，按视频宽高比计算宽度及可显示的帧数
                videoCutView.thumbWidth = DensityUtils.dip2px(this, 44.0F) * width / height;
                // availableWidth / thumbWidth is integer division before the +1. Example: with
                // 1008 px available and a 1920x1080 frame where 44dp is 132 px, thumbWidth is
                // 132*1920/1080 = 234 and frameCount is 1008/234 + 1 = 5. frameInterval is then
                // 5000/5 = 1000 ms, or 3000/5 = 600 ms for a 3 s video.
                double frameCount = availableWidth / videoCutView.thumbWidth + 1;
                if (videoDuration < maxClipMs) {
                    videoCutView.frameInterval = videoDuration / frameCount;
                } else {
                    videoCutView.frameInterval = maxClipMs / frameCount;
                }
                videoCutView.adapter = new VideoFrameAdapter(videoCutView, this);
                videoCutView.recyclerView.setAdapter(videoCutView.adapter);
                // Runs a TaskRunnable on its own thread, off the UI thread, with the cut view,
                // this activity and the URL, after the adapter is attached.
                new Thread(new TaskRunnable(videoCutView, this, videoUrl, 4)).start();
            }

            videoCutView.setOnVideoPlayIntervalChangeListener(new MultiCallback(this, 25));

            videoCutView.setOnThumbChangeListener(new WantsCallback(this, 3));
        }

    }

    /**
     * Static helper that takes the activity explicitly. The progress view slides from the left
     * handle to 4dp short of the right handle over clipDuration ms and restarts forever. A Timer
     * fires a PlaybackTimerTask for startMs first after clipDuration ms and then every
     * clipDuration ms.
     */
    public static void startPlayback(UcropVideoActivity activity, int startMs) {
        VideoCutView videoCutView = activity.videoCutView;
        int clipDuration = activity.clipDuration;
        float leftInterval = videoCutView.seekBar.getLeftInterval();
        float rightInterval = videoCutView.seekBar.getRightInterval();
        Animation animation = new TranslateAnimation(leftInterval, rightInterval - DensityUtils.dip2px(activity, 4.0F),
                0.0F, 0.0F);
        animation.setDuration(clipDuration);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setFillAfter(false);
        animation.setRepeatMode(Animation.RESTART);
        videoCutView.progressView.startAnimation(animation);
        // The previous playTimer and playTask references are overwritten here, so cancelTimer can
        // only stop the most recent pair.
        activity.playTimer = new Timer();
        activity.playTask = new PlaybackTimerTask(activity, startMs);
        activity.playTimer.schedule(activity.playTask, activity.clipDuration, activity.clipDuration);

    }

    /**
     * 取消定时器
     */
    public final void cancelTimer() {
        // Both references are nulled after cancelling, so a second call, such as the one from
        // onDestroy, does nothing.
        if (playTimer != null) {
            playTimer.cancel();
            playTimer = null;
        }
        if (playTask != null) {
            playTask.cancel();
            playTask = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_finish:
                // The first save shows the reminder, whose agree button reuses this listener; once
                // reminded is true, saves crop directly.
                if (!reminded) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.reminder_view, null);
                    TextView okButton = (TextView) relativeLayout.findViewById(R.id.agree);
                    okButton.setOnClickListener(this);
                    builder.setView(relativeLayout);
                    remindDialog = builder.create();
                    remindDialog.show();

                    Window window = remindDialog.getWindow();
                    window.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 156));
                } else {
                    cropVideo();
                }
                break;
            case R.id.agree:
                // Persisted with apply() and mirrored in the field so later taps skip the dialog;
                // the crop then runs.
                reminded = true;
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("qc_video_reminded", reminded);
                editor.apply();
                if (remindDialog != null && remindDialog.isShowing()) {
                    remindDialog.dismiss();
                }
                cropVideo();
                break;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops the playback timer so its thread does not keep firing tasks after the activity is
        // destroyed.
        cancelTimer();
    }

    /**
     * Runs synchronously on the calling thread, here the click handler. It clears the back and
     * save listeners, builds a temp MP4 path and resolves the URL to a file path. It then copies
     * video from the key frame at or before clipStart, and audio from the closest sync sample,
     * each up to clipStart + clipDuration.
     */
    public final void cropVideo() {
        loadingLayout.setVisibility(View.VISIBLE);
        int videoTrack = 0;
        MediaMuxer muxer = null;
        backButton.setOnClickListener(null);
        saveButton.setOnClickListener(null);

        // mkdir creates only the last directory level, so the directory named by AppConstants.F
        // must already exist for cropVideo/ to be made.
        tempPath = JsonUtils.concat(new StringBuilder(), AppConstants.F, "cropVideo/");
        File file = new File(tempPath);
        if (!file.exists()) {
            file.mkdir();
        }
        // The output name is userId_millis_tmp.mp4 inside cropVideo/.
        tempPath = tempPath + User.currentUser().user_id + "_" + System.currentTimeMillis() + "_tmp.mp4";

        String path = NatUtils.getPath(this, Uri.parse(videoUrl));
        // Everything below runs only when StringUtils.t holds for the resolved path.
        if(StringUtils.t(path)) {
            String videoSource = JsonUtils.concat("file://", path);
            String outputPath = tempPath;
            // Milliseconds become microseconds for MediaExtractor. Example: clipStart 2000 and
            // clipDuration 5000 give startUs 2,000,000 and a cutoff at 7,000,000.
            long startUs = clipStart * 1000;
            long clipLengthUs = clipDuration * 1000;
            Log.d("VideoClip", ">>\u3000url : ".concat(videoSource));
            MediaExtractor extractor = new MediaExtractor();
            try {
                extractor.setDataSource(videoSource);
                muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            } catch (Exception e) {
                Log.e("VideoClip", "error path" + e.getMessage());
            }
            // -1 marks a track not added to the muxer; the video value is checked before muxing
            // starts.
            int videoMuxerTrack = -1;
            int audioMuxerTrack = -1;
            int audioTrack = 0;
            int maxInputSize = 0;
            boolean clipped = false;
            // Any break clip skips stop and release and leaves clipped false.
            clip:
            {
                // Every track is examined; if there are several video or audio tracks, the last
                // one of each kind overwrites the saved index.
                for (int trackIndex = 0; trackIndex < extractor.getTrackCount(); trackIndex++) {
                    try {
                        MediaFormat trackFormat = extractor.getTrackFormat(trackIndex);
                        String mime = trackFormat.getString("mime");
                        if (mime.startsWith("video/")) {
                            videoTrack = trackIndex;
                            // A track missing max-input-size or durationUs throws and is skipped
                            // by the catch, so it gets no muxer track. The orientation hint must be
                            // set before muxer.start().
                            int rotation = trackFormat.containsKey("rotation-degrees") ? trackFormat.getInteger("rotation-degrees") : 0;
                            if (rotation > 0) {
                                muxer.setOrientationHint(rotation);
                            }
                            maxInputSize = trackFormat.getInteger("max-input-size");
                            // A start point at or past the video track's length abandons the whole
                            // clip.
                            if (startUs >= trackFormat.getLong("durationUs")) {
                                Log.e("VideoClip", "clip point is error!");
                                break clip;
                            }
                            videoMuxerTrack = muxer.addTrack(trackFormat);
                        } else if (mime.startsWith("audio/")) {
                            audioTrack = trackIndex;
                            audioMuxerTrack = muxer.addTrack(trackFormat);
                        }
                        Log.d("VideoClip", "file mime is " + mime);
                    } catch (Exception e) {
                        Log.e("VideoClip", " read error " + e.getMessage());
                    }
                }

                // With no muxer or no added video track there is nothing to write.
                if (muxer == null || videoMuxerTrack < 0) {
                    Log.e("VideoClip", "no video track to clip");
                    break clip;
                }
                // One buffer, sized by the video track's max-input-size, is reused for every video
                // and audio sample read below.
                ByteBuffer buffer = ByteBuffer.allocate(maxInputSize);
                muxer.start();

                // 写入视频轨道
                extractor.selectTrack(videoTrack);
                MediaCodec.BufferInfo videoInfo = new MediaCodec.BufferInfo();
                videoInfo.presentationTimeUs = 0L;
                extractor.readSampleData(buffer, 0);
                // A leading key frame is skipped before the sample spacing is measured.
                if (extractor.getSampleFlags() == MediaExtractor.SAMPLE_FLAG_SYNC) {
                    extractor.advance();
                }
                // 以相邻两个采样的时间差作为帧间隔
                extractor.readSampleData(buffer, 0);
                long firstVideoSampleTime = extractor.getSampleTime();
                extractor.advance();
                extractor.readSampleData(buffer, 0);
                long videoSampleInterval = Math.abs(extractor.getSampleTime() - firstVideoSampleTime);
                // The output begins at the key frame at or before startUs.
                extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                long videoStartTime = extractor.getSampleTime();
                while (true) {
                    int sampleSize = extractor.readSampleData(buffer, 0);
                    if (sampleSize < 0) {
                        // Unselecting the video track here lets the audio pass below read only its
                        // own track.
                        extractor.unselectTrack(videoTrack);
                        break;
                    }
                    long sampleTime = extractor.getSampleTime();
                    int sampleFlags = extractor.getSampleFlags();
                    // A clipLengthUs of 0 disables this cutoff. Otherwise the first sample past
                    // startUs + clipLengthUs ends the track, so every written sample is at or
                    // before the cutoff.
                    if (clipLengthUs != 0L && sampleTime > startUs + clipLengthUs) {
                        extractor.unselectTrack(videoTrack);
                        break;
                    }
                    // Advancing after the read positions the next iteration on the following
                    // sample; the copied flags keep key frames marked in the output.
                    extractor.advance();
                    videoInfo.offset = 0;
                    videoInfo.size = sampleSize;
                    videoInfo.flags = sampleFlags;
                    videoInfo.presentationTimeUs = sampleTime - videoStartTime;
                    muxer.writeSampleData(videoMuxerTrack, buffer, videoInfo);
                    // Output timestamps are the source times shifted so that the first written
                    // key frame sits at 0.
                }

                // 写入音频轨道
                if (audioMuxerTrack >= 0) {
                extractor.selectTrack(audioTrack);
                MediaCodec.BufferInfo audioInfo = new MediaCodec.BufferInfo();
                audioInfo.presentationTimeUs = 0L;
                extractor.readSampleData(buffer, 0);
                // A sample at time 0 is skipped before the spacing between samples is measured.
                if (extractor.getSampleTime() == 0L) {
                    extractor.advance();
                }
                extractor.readSampleData(buffer, 0);
                long firstAudioSampleTime = extractor.getSampleTime();
                extractor.advance();
                extractor.readSampleData(buffer, 0);
                long audioSampleInterval = Math.abs(extractor.getSampleTime() - firstAudioSampleTime);
                Log.d("VideoClip", "AudioSampleTime is " + audioSampleInterval);
                // The audio can start slightly before or after startUs.
                extractor.seekTo(startUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                while (true) {
                    int sampleSize = extractor.readSampleData(buffer, 0);
                    if (sampleSize < 0) {
                        extractor.unselectTrack(audioTrack);
                        break;
                    }
                    long sampleTime = extractor.getSampleTime();
                    if (clipLengthUs != 0L && sampleTime > startUs + clipLengthUs) {
                        extractor.unselectTrack(audioTrack);
                        break;
                    }
                    extractor.advance();
                    audioInfo.offset = 0;
                    audioInfo.size = sampleSize;
                    muxer.writeSampleData(audioMuxerTrack, buffer, audioInfo);
                    // Audio timestamps start at 0 and grow by the measured spacing per sample
                    // instead of using source times. With 23,000 µs spacing, the tenth written
                    // sample gets 207,000 µs.
                    audioInfo.presentationTimeUs += audioSampleInterval;
                }
                }
                // Reached only when both passes have finished; stop() finalizes the MP4 before the
                // muxer and extractor are released.
                muxer.stop();
                muxer.release();
                extractor.release();
                clipped = true;
            }
            // cropDone and croppedPath are set, and a DispatchTask thread is started, whether or
            // not clipping succeeded.
            cropDone = clipped;
            croppedPath = AppConstants.F + "cropVideo/" + User.currentUser().user_id + "_" + System.currentTimeMillis() + ".mp4";
            Thread cropThread = new Thread(new DispatchTask(this, 1));
            cropThread.start();
        }
    }

}
