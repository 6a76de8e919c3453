/*
 * Plays the audio attach of a post passed in the data extra with an ExoPlayer and tracks its
 * progress on a seek bar and time labels. onCreate builds and prepares the player only when attach
 * is non-empty, starts a Timer that runs a ReconnectTask2 every 10 ms, and adds a PlayerListener.
 * The play icon toggles play and pause together with the timer. onDestroy cancels the timer and
 * releases the player.
 */
package com.tordafen.miao.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import com.tordafen.miao.R;
import com.tordafen.miao.model.MyPostItem;

import java.util.Timer;

import unnamed.PlayerListener;
import unnamed.ReconnectTask2;
import unnamed.SeekBarListener;
import unnamed.StringUtils2;
import unnamed.TimeUtils;

public class PlaySingActivity extends BaseActivity implements View.OnClickListener {
    public MyPostItem post;

    public SeekBar progressBar;
    public TextView currentTimeText, totalTimeText;
    public ImageView playIcon;

    public ExoPlayer player;

    public Timer progressTimer;
    public ReconnectTask2 progressTask;

    public long currentPosition;

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finishAfterTransition();
                break;
            case R.id.play_icon:
                // With no player (empty attach or a failed build), taps do nothing; otherwise the
                // timer runs only while playing.
                if (player != null && player.isPlaying()) {
                    player.pause();
                    stopProgressTimer();
                    playIcon.setImageResource(R.drawable.round_play_arrow_24);
                } else if (player != null) {
                    player.play();
                    startProgressTimer();
                    playIcon.setImageResource(R.drawable.round_pause_24);
                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        // The extra must be present, because post.topic is read below without a null check.
        post = getIntent().getParcelableExtra("data");
        Button backButton = findViewById(R.id.back);
        progressBar = findViewById(R.id.play_progress);
        totalTimeText = findViewById(R.id.total_time);
        currentTimeText = findViewById(R.id.current_time);
        updateTimeText(0);
        playIcon = findViewById(R.id.play_icon);
        playIcon.setOnClickListener(this);
        TextView topicText = findViewById(R.id.topic);
        topicText.setText(post.topic);
        backButton.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        // An empty attach leaves player null, so no timer starts and playback controls are inert.
        if (!StringUtils2.isEmpty(post.attach)){
            startProgressTimer();
            try {
                player = new ExoPlayer.Builder(this).build();
                MediaItem mediaItem = MediaItem.fromUri(Uri.parse(post.attach));
                player.setMediaItem(mediaItem);

                // Seeks to the start of the first item before prepare. ExoPlayer does not start
                // playing on prepare alone, so playback waits for the play icon.
                player.seekTo(0,0);
                player.prepare();
                player.addListener(new PlayerListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The timer stops first, then the player is released and nulled, so the null checks in
        // onClick and updatePlayIcon treat it as gone.
        stopProgressTimer();
        if(player!=null){
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * Safe to call repeatedly. Both fields are nulled because a cancelled Timer cannot schedule
     * again, so startProgressTimer always builds new ones.
     */
    public final void stopProgressTimer() {
        try {
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer = null;
            }
            if (progressTask != null) {
                progressTask.cancel();
                progressTask = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startProgressTimer() {
        // Stopping first ensures that at most one timer and one task ever run.
        stopProgressTimer();
        progressTimer = new Timer();
        progressTask = new ReconnectTask2(this, 4);
        // 首次执行无延迟，每10毫秒更新一次进度
        progressTimer.schedule(progressTask, 0, 10);
    }

    /**
     * Static, so it takes the activity explicitly; it shows pause while playing and play
     * otherwise, including when there is no player.
     */
    public static void updatePlayIcon(PlaySingActivity activity){
        if (activity.player != null && activity.player.isPlaying()) {
            activity.playIcon.setImageResource(R.drawable.round_pause_24);
        }else {
            activity.playIcon.setImageResource(R.drawable.round_play_arrow_24);
        }
    }

    public final void updateTimeText(long current){
        // Negative positions are clamped, so -5 displays the same as 0.
        if (current < 0){
            current = 0;
        }
        currentTimeText.setText(TimeUtils.formatDuration(current,false));
    }
}
