/*
 * Completion listener for a MediaPlayer with two modes. Built from an int, it restarts the
 * finished player so it loops. Built with a PromiseVideoActivity, it resets that activity's
 * progress and restarts a progress timer.
 */
package unnamed;

import android.media.MediaPlayer;

import com.tordafen.miao.activity.PromiseVideoActivity;

import java.util.Timer;
import java.util.TimerTask;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final PromiseVideoActivity activity;

    public VideoCompletionListener(PromiseVideoActivity activity) {
        this.activity = activity;
    }

    /** A plain video preview (kind 2): it plays again from the start when it ends. */
    public VideoCompletionListener(int kind) {
        // The kind argument is not stored; the null activity alone selects restart mode.
        this.activity = null;
    }

    @Override
    public final void onCompletion(MediaPlayer it) {
        if (this.activity == null) {
            it.start();
            return;
        }
        PromiseVideoActivity activity = this.activity;
        // When the activity holds no player, nothing is reset.
        if (activity.mediaPlayer == null) {
            return;
        }

        // 停止进度条的定时器
        Timer progressTimer = activity.progressTimer;
        // The old timer and task are cancelled and cleared first, so only one progress task runs
        // after the restart.
        if (progressTimer != null) {
            progressTimer.cancel();
            activity.progressTimer = null;
        }

        TimerTask progressTask = activity.progressTask;
        if (progressTask != null) {
            progressTask.cancel();

            activity.progressTask = null;
        }

        activity.progressValue = 0;
        activity.runOnUiThread(new StateRunnable(activity, 1));

        // 重新启动进度定时器
        Timer newTimer = new Timer();
        activity.progressTimer = newTimer;
        PromiseHolder newTask = new PromiseHolder(activity, 1);
        activity.progressTask = newTask;
        // The new task runs at once and then every 10 ms.
        newTimer.schedule(newTask, 0, 10);
    }
}
