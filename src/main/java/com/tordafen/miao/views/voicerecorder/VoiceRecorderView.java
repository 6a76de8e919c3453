/*
 * Shows a centred white seconds label while recording and hides itself when recording stops.
 * startRecording shows the view, resets the label and starts the AudioRecorder. stopRecording
 * hides the view, stops and releases the recorder's inner object, and returns the seconds elapsed
 * since the recorder's start time. The label is changed only on the main thread, through handler
 * messages whose what field holds the seconds.
 */
package com.tordafen.miao.views.voicerecorder;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AudioRecorder;

/**
 * The chat's voice recorder: shown while the talk button is held, it records through
 * {@link AudioRecorder} and shows the seconds recorded, which its timer sends to {@link #handler}.
 */
public class VoiceRecorderView extends LinearLayout {
    /** What stopRecording gives when the microphone could not be used. */
    public static final int NOT_ALLOWED = 401;

    public final Context context;
    public final AudioRecorder recorder = new AudioRecorder();
    public final TextView recordingView;
    public Timer timer;
    public TimerTask timerTask;
    public int seconds;
    public final Handler handler;

    public VoiceRecorderView(Context context) {
        this(context, null);
    }

    public VoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setGravity(Gravity.CENTER);
        recordingView = new TextView(context);
        recordingView.setTextColor(Color.WHITE);
        recordingView.setGravity(Gravity.CENTER);
        // 16 dp in pixels: at density 2 this gives 32 px on every side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        recordingView.setPadding(pad, pad, pad, pad);
        addView(recordingView);
        // Bound to the main looper, so a message sent from a Timer thread still updates the label
        // on the UI thread; a what of 7 shows 7".
        handler = new Handler(Looper.getMainLooper(), message -> {
            recordingView.setText(message.what + "\"");
            return true;
        });
    }

    public void startRecording() {
        setVisibility(VISIBLE);
        recordingView.setText("0\"");
        recorder.start(context);
    }

    /**
     * Ends the recording and keeps its file: the length in whole seconds, or NOT_ALLOWED when no
     * recording was running.
     */
    public int stopRecording() {
        // Hidden before the check, so the view disappears even when nothing was recording.
        setVisibility(GONE);
        if (recorder.recorder == null || !recorder.recording) {
            return NOT_ALLOWED;
        }
        recorder.recording = false;
        // An IllegalStateException from stop is swallowed so that release still runs and the field
        // is still cleared.
        try {
            recorder.recorder.stop();
        } catch (IllegalStateException ignored) {
        }
        recorder.recorder.release();
        // Clearing the reference makes a second call return NOT_ALLOWED.
        recorder.recorder = null;
        // Whole seconds, truncated: started at 10,000 ms and stopped at 13,700 ms gives 3,700 /
        // 1000 = 3.
        return (int) ((new Date().getTime() - recorder.startTime) / 1000);
    }

    /** Cancels and drops the seconds timer and its task, so the next press builds new ones. */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    public String getVoiceFilePath() {
        return recorder.filePath != null && new File(recorder.filePath).exists() ? recorder.filePath : "";
    }
}
