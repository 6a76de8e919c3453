/*
 * Records a short voice clip, plays it back and uploads it. One tap target, the record container
 * or icon, steps through states. The first tap starts recording with a one-second timer task, the
 * next tap stops it, and later taps start or stop playback. The play container resets everything.
 * The flags recordStarted, hasRecorded, isPlaying and isRecordingSession hold that state and are
 * shared by onClick, resetRecording and stopVoiceAndTimers. Sending needs elapsedSeconds of at
 * least 10 and an existing recorded file, and then hands the local path and the upload path to
 * AudioUploadTask.
 */
package com.tordafen.miao.activity;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.wang.avi.AVLoadingIndicatorView;
import com.tordafen.miao.R;
import com.tordafen.miao.model.User;
import com.tordafen.miao.views.voicerecorder.VoiceLeftRightView;

import java.io.File;
import java.util.Timer;

import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.AudioPlayer;
import unnamed.AudioUploadTask;
import unnamed.DialogBuilder;
import unnamed.DialogCallback;
import unnamed.ItemsStyle;
import unnamed.JsonUtils;
import unnamed.MessageHandler;
import unnamed.MultiCallback;
import unnamed.OptionItemListener;
import unnamed.DialogItemAdapter;
import unnamed.BallPulseIndicator;
import unnamed.SlideStyle;
import unnamed.VoiceTimerTask;

public class RecordCaringVoiceActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Bound to the looper of the thread that builds the activity. The same handler is given to
     * every AudioPlayer and receives the message sent when recording stops.
     */
    public final MessageHandler timerHandler = new MessageHandler(this,
            Looper.myLooper(), 8);
    public final long maxDuration = 5;
    /**
     * Read before sending, copied into recordedSeconds when playback starts, and set back to 0
     * only by resetRecording.
     */
    public long elapsedSeconds = 0;
    public long recordedSeconds;
    public String fileBaseName;
    public String rowId;
    public String clockId;
    public String recordFilePath;
    public String uploadFileName;
    public String uploadPath;
    public User user;
    public AudioPlayer voiceRecorder;
    public boolean recordStarted = false;
    /**
     * Becomes true when the microphone permission is found granted, and decides whether the record
     * block below runs. Nothing in this class sets it back to false.
     */
    public boolean needPermission = false;
    public boolean hasRecorded = false;
    public boolean isPlaying = false;
    public Timer recordTimer;
    public Timer playTimer;
    public VoiceTimerTask recordTimerTask;
    public VoiceTimerTask playTimerTask;
    public View backButton;
    public VoiceLeftRightView leftVoiceView;
    public VoiceLeftRightView rightVoiceView;
    public ConstraintLayout bottomLayout;
    public Group recordingHintGroup;
    public Group uploadingGroup;
    public AVLoadingIndicatorView loadingIndicator;
    public View recordContainer;
    public ImageView recordIcon;
    public View playContainer;
    public ImageView playIcon;
    public TextView timeText;
    public TextView sendText;
    /**
     * Empty until onCreate fills it with two strings; it supplies the items of the dialog shown by
     * the back button.
     */
    public String[] sourceOptions = new String[]{};
    /**
     * True from the start of recording until resetRecording; it makes the back button show the
     * options dialog instead of closing the screen.
     */
    public boolean isRecordingSession = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_container:
                // While a recording session exists, back does not leave. It opens a full-width
                // item dialog with a cancel action instead.
                if (isRecordingSession) {
                    Log.d("dev", "onClick: " + this.recordStarted + "/" + this.hasRecorded + "/" + this.isPlaying);
                    DialogItemAdapter adapter = new DialogItemAdapter(this, this.sourceOptions, 1, 0);
                    JsonUtils.createDialog(1.0f)
                            .setItems(adapter, new OptionItemListener(this, 21))
                            .configItems(new ItemsStyle(16, false))
                            .setNegative(this.getString(R.string.cancel), null)
                            .configNegative(new MultiCallback(this, 15))
                            .show(this.getSupportFragmentManager());
                } else {
                    // Without a session the screen closes, using its shared-element exit
                    // transition if one is set.
                    finishAfterTransition();
                }
                break;
            case R.id.record_container:
            case R.id.record_icon:
                // The first tap on the record control starts recording; every later tap goes to
                // the else branch until resetRecording clears recordStarted.
                if (!recordStarted) {
                    // Without the microphone permission a prompt is shown instead of recording
                    if (AppUtils.isPermissionDenied(this, "android.permission.RECORD_AUDIO")) {
                        MultiCallback permissionCallback = new MultiCallback(this, 20);
                        DialogBuilder dialog = DialogBuilder.with(this);
                        dialog.title = this.getString(R.string.permission_need);
                        dialog.titleColor = this.getColor(2131034194);
                        dialog.message = this.getString(R.string.msg_need_permission_location4);
                        dialog.messageColor = this.getColor(2131034177);
                        dialog.negativeText = this.getString(2131755239);
                        dialog.negativeColor = this.getColor(R.color.colorTitle);
                        dialog.positiveText = this.getString(R.string.ok);
                        dialog.positiveColor = this.getColor(2131034192);
                        dialog.style = SlideStyle.POP;
                        dialog.positiveListener = permissionCallback;
                        dialog.negativeListener = new DialogCallback(17);
                        dialog.build().show();

                    } else {
                        // When the permission is denied, needPermission keeps its previous value,
                        // so recording starts only if it was already true.
                        this.needPermission = true;
                    }

                    if (this.needPermission) {
                        this.recordIcon.setImageResource(R.drawable.media_icon_play);
                        recordStarted = true;
                        this.voiceRecorder = new AudioPlayer(this.timerHandler);
                        // The base name is the MD5 hex of the current time in milliseconds joined
                        // with random digits, so each recording gets a new name. The same base
                        // later names both the recorded file and the upload.
                        String baseName = AppUtils.md5Hex(System.currentTimeMillis() +
                                AppUtils.randomDigits());
                        this.fileBaseName = baseName;
                        this.voiceRecorder.setFileName(baseName);
                        this.voiceRecorder.startRecording(this);
                        // Set together with recordStarted, so back now opens the dialog and
                        // resetRecording is needed to leave this state.
                        isRecordingSession = true;
                        this.timeText.setText(String.format(this.getString(R.string.voice_time_value),
                                0));
                        recordTimer = new Timer();
                        recordTimerTask = new VoiceTimerTask(this, 1);
                        // The first tick comes 1000 ms after the tap and then one every 1000 ms,
                        // until the timer is cancelled on stop, reset or destroy.
                        recordTimer.schedule(recordTimerTask, 1000, 1000);
                    }
                } else {
                    // Stops recording on the first tap, afterwards toggles playback
                    if (!hasRecorded || isPlaying) {
                        this.recordIcon.setImageResource(R.drawable.media_icon_stop);
                        this.recordingHintGroup.setVisibility(View.VISIBLE);
                        // hasRecorded being true here means playback is running, so this tap stops
                        // playback rather than recording.
                        if (hasRecorded) {
                            this.isPlaying = false;
                            this.voiceRecorder.stopPlaying();
                            if (this.playTimerTask != null) {
                                this.playTimerTask.cancel();
                            }
                            if (this.playTimer != null) {
                                this.playTimer.cancel();
                            }
                        } else {
                            // Set before stopping, so the next tap falls into the playback branch.
                            this.hasRecorded = true;
                            this.voiceRecorder.stopRecording();
                            if (this.recordTimerTask != null) {
                                this.recordTimerTask.cancel();
                            }
                            if (this.recordTimer != null) {
                                this.recordTimer.cancel();
                            }

                            // A fresh message with what 0 and arg1 1 is queued on timerHandler and
                            // is handled after this click returns.
                            Message message = new Message();
                            message.what = 0;
                            message.arg1 = 1;
                            timerHandler.sendMessage(message);
                            // The path is VOICE_DIR, then the user id, a slash, the base name and
                            // recordExt. Playback and send both read it, and it stays null until
                            // the first stop.
                            this.recordFilePath = AppConstants.VOICE_DIR + this.user.user_id + "/" +
                                    this.fileBaseName + AppConstants.recordExt;
                        }

                    } else {
                        this.isPlaying = true;
                        this.recordIcon.setImageResource(R.drawable.media_icon_play);
                        this.recordingHintGroup.setVisibility(View.GONE);
                        // The elapsed count is frozen as the length shown during playback.
                        this.recordedSeconds = this.elapsedSeconds;
                        this.timeText.setText(String.format(this.getString(R.string.voice_time_value),
                                this.recordedSeconds));
                        File file = new File(recordFilePath);
                        // Playback and its timer start only if the recorded file exists and a
                        // recorder was created.
                        if (file.exists()) {
                            if (voiceRecorder != null) {
                                this.voiceRecorder.play(this.recordFilePath);

                                playTimer = new Timer();
                                playTimerTask = new VoiceTimerTask(this, 0);
                                playTimer.schedule(playTimerTask, 1000, 1000);
                            }
                        }
                    }
                }
                break;
            case R.id.play_container:
            case R.id.play_icon:
                // Both the play container and its icon discard the current recording through
                // resetRecording.
                this.resetRecording();
                break;
            case R.id.button_send:
                // The length gate is inclusive: 10 elapsed seconds may be sent, and 9 shows the
                // warning below.
                if (this.elapsedSeconds >= 10) {
                    // Uses the same base name as the recording with uploadExt, under the same
                    // per-user directory.
                    this.uploadFileName = this.fileBaseName + AppConstants.uploadExt;
                    this.uploadPath = AppConstants.VOICE_DIR + this.user.user_id + "/" +
                            this.uploadFileName;
                    // The File is built only after a stop has set recordFilePath, because
                    // constructing a File from a null path throws.
                    File localFile = this.hasRecorded ? new File(this.recordFilePath) : null;
                    if (localFile != null && localFile.exists()) {
                        // The progress group replaces the bottom action layout while the upload
                        // runs.
                        uploadingGroup.setVisibility(View.VISIBLE);
                        bottomLayout.setVisibility(View.GONE);

                        // The first parameter is the local recording path and the second is the
                        // destination upload path.
                        new AudioUploadTask(this, 2).execute(new String[]{
                                this.recordFilePath, this.uploadPath});
                    } else {
                        AppUtils.showSneakerMessage(this, this.getString(R.string.msg_add_voice_first), 0,
                                R.color.colorWarning);
                    }
                } else {
                    AppUtils.showSneakerMessage(this, "录音时间太短！",
                            0,
                            R.color.colorWarning);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_record_caring_voice);

        // Both extras are read from the launching intent and are null when absent.
        this.clockId = this.getIntent().getStringExtra("clock_id");
        this.rowId = this.getIntent().getStringExtra("rowid");

        // Two items for the back-button dialog, in this order.
        sourceOptions = new String[]{
                this.getString(R.string.voice_help_operation),
                this.getString(R.string.voice_help_record),
        };

        backButton = findViewById(R.id.back_container);
        backButton.setOnClickListener(this);

        ConstraintLayout voiceButton = findViewById(R.id.voice_holder);
        voiceButton.setOnClickListener(this);

        this.leftVoiceView = findViewById(R.id.voice_left_view);
        this.leftVoiceView.setType(1);
        this.rightVoiceView = findViewById(R.id.voice_right_view);
        this.rightVoiceView.setType(2);

        this.bottomLayout = findViewById(R.id.action_layout);
        this.timeText = findViewById(R.id.text_time);
        this.recordContainer = findViewById(R.id.record_container);
        this.recordIcon = findViewById(R.id.record_icon);
        this.playContainer = findViewById(R.id.play_container);
        this.playIcon = findViewById(R.id.play_icon);
        this.sendText = findViewById(R.id.button_send);
        this.recordingHintGroup = findViewById(R.id.recording_hint_group);
        this.uploadingGroup = findViewById(R.id.progress_group);
        this.loadingIndicator = findViewById(R.id.loading_indicator);
        BallPulseIndicator indicator = new BallPulseIndicator();
        loadingIndicator.setIndicator(indicator);

        this.recordContainer.setOnClickListener(this);
        this.recordIcon.setOnClickListener(this);
        this.playContainer.setOnClickListener(this);
        this.playIcon.setOnClickListener(this);
        this.sendText.setOnClickListener(this);

        // The paths built on stop and on send read user.user_id, so user must be non-null by then.
        user = User.currentUser();
    }

    /**
     * Stops any recording or playback and both timers, then returns the flags and the UI to the
     * idle state. fileBaseName and recordFilePath are left as they are, but hasRecorded is now
     * false, so send will not use the old file.
     */
    public final void resetRecording() {
        this.stopVoiceAndTimers();
        this.recordStarted = false;
        this.hasRecorded = false;
        this.isPlaying = false;
        this.isRecordingSession = false;
        this.elapsedSeconds = 0;
        this.recordIcon.setImageResource(R.drawable.media_icon_record);
        this.timeText.setText(R.string.voice_default_time);
        this.recordingHintGroup.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // Stops the recorder or player and the timers before the activity is torn down.
        stopVoiceAndTimers();
        super.onDestroy();
    }

    /**
     * Calls stopRecording only while a recording is in progress (started but not yet stopped),
     * otherwise calls stopPlaying if playback is on. Cancelling a Timer discards its scheduled
     * tasks, and calling cancel more than once has no further effect.
     */
    private void stopVoiceAndTimers() {
        if (this.voiceRecorder != null) {
            if (this.recordStarted && !this.hasRecorded) {
                this.voiceRecorder.stopRecording();
            } else if (this.isPlaying) {
                this.voiceRecorder.stopPlaying();
            }
        }
        if (this.recordTimer != null) {
            this.recordTimer.cancel();
        }
        if (this.playTimer != null) {
            this.playTimer.cancel();
        }
    }
}
