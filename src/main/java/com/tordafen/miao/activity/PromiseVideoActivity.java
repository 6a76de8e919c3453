/*
 * Plays back a video passed in the "video" intent extra, or records one with CameraX and uploads
 * it. onCreate picks the mode from StringUtils2.q(videoPath) and calls checkPermissions.
 * checkPermissions shows a dialog while camera or microphone permission is denied, and otherwise
 * calls setupContent. In record mode the record button toggles between starting a capture into a
 * fixed file, with a one-second timer, and stopping it; after that the action text and upload
 * button act on the result. onDestroy cancels the timers, resets the counters and releases the
 * executor and player.
 */
package com.tordafen.miao.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.core.VideoCapture;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.wang.avi.AVLoadingIndicatorView;
import com.tordafen.miao.R;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.User;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AsyncCall;
import unnamed.AppUtils;
import unnamed.AsyncHttpClient;
import unnamed.RequestBuilder;
import unnamed.CameraProviderListener;
import unnamed.PermissionDeniedListener;
import unnamed.BallPulseIndicator;
import unnamed.DialogBuilder;
import unnamed.StateRunnable;
import unnamed.PreparedListener;
import unnamed.FormBuilder;
import unnamed.VideoCompletionListener;
import unnamed.ApiConfig;
import unnamed.SurfaceCallback;
import unnamed.MultiRoleCallback;
import unnamed.VideoSaveCallback;
import unnamed.PromiseHolder;
import unnamed.ChannelPair;
import unnamed.ApiConfig2;
import unnamed.ChannelOptions;
import unnamed.GroupNotifier;
import unnamed.AppConstants;
import unnamed.StringUtils2;
import unnamed.FileRequestBody;
import unnamed.SlideStyle;
import unnamed.MessageHandler;
import unnamed.HttpRequest;

/**
 * Click listeners on its views are only registered in setupContent, so no clicks reach onClick
 * until the permission check has passed.
 */
public class PromiseVideoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Built during field initialisation, so it uses the looper of the thread constructing the
     * activity, which for an Android activity is the main thread.
     */
    public final MessageHandler handler = new MessageHandler(this, Looper.myLooper(), 7);

    public TextView closeText;
    public ConstraintLayout overlayLayout;

    public SurfaceHolder surfaceHolder;
    public SurfaceView surfaceView;
    public MediaPlayer mediaPlayer;

    public PreviewView previewView;
    public Preview preview;
    public CameraSelector cameraSelector;
    /**
     * Every use here checks it for null first, so recording is neither started nor stopped while
     * it is null.
     */
    public VideoCapture videoCapture;
    /**
     * Created only in record-mode setup; the recording save callback runs on it, and onDestroy
     * shuts it down.
     */
    public ExecutorService executor;
    /**
     * Started with a one-second delay and period when recording begins; onDestroy cancels both the
     * timer and its task and clears them.
     */
    public Timer recordTimer;
    public PromiseHolder recordTask;

    public ImageView recordButton;
    public TextView actionText;
    public TextView uploadButton;
    public TextView hintText;
    public ImageView switchCameraButton;

    public ConstraintLayout loadingLayout;
    public AVLoadingIndicatorView loadingIndicator;

    public Timer progressTimer;
    public PromiseHolder progressTask;

    /**
     * Passed to StateRunnable in record setup and in onDestroy.
     */
    public static final int INITIAL_STATE = 0;
    /**
     * recording is true from a start tap until the next tap on the record button; stopped is true
     * after that stop until the action text returns to the recording controls.
     */
    public boolean recording = false;
    public boolean stopped = false;
    /**
     * Reset to 5 and 0 in onDestroy before the state runnables are posted.
     */
    public int countdownSeconds = 5;
    public int elapsedSeconds = 0;
    public int progressValue = 0;

    /**
     * Overwritten in onCreate from the "video" extra, and getStringExtra gives null when the extra
     * is absent; StringUtils2.q on this value chooses between playback and record mode in
     * onCreate, onClick and setupContent.
     */
    public String videoPath = "";
    /**
     * Upload is skipped while this is null; its path names the file that is sent.
     */
    public Uri videoUri;

    @Override
    public final void onCreate(Bundle bundle) {
        // The entry transition is requested before super.onCreate and before the layout is
        // inflated.
        this.overridePendingTransition(R.anim.activity_start_slide_in_from_bottom,
                R.anim.activity_start_slide_out_from_top);
        super.onCreate(bundle);

        setContentView(R.layout.activity_promise_video);
        videoPath = getIntent().getStringExtra("video");

        closeText = findViewById(R.id.activity_promise_video_overlay_close);
        overlayLayout = findViewById(R.id.activity_promise_video_overlay_layout);
        previewView = findViewById(R.id.activity_promise_video_preview);
        recordButton = findViewById(R.id.activity_promise_video_record_btn);
        actionText = findViewById(R.id.activity_promise_video_action_text);
        uploadButton = findViewById(R.id.activity_promise_video_upload);
        hintText = findViewById(R.id.activity_promise_video_hint);
        switchCameraButton = findViewById(R.id.activity_promise_video_switch_camera);
        surfaceView = findViewById(R.id.activity_promise_surfaceview);

        loadingLayout = findViewById(R.id.activity_promise_video_loading_layout);
        loadingIndicator = findViewById(R.id.activity_promise_video_loading);
        BallPulseIndicator ballPulseIndicator = new BallPulseIndicator();
        loadingIndicator.setIndicator(ballPulseIndicator);

        // Playback mode hides the recording controls and the overlay, relabels the action text as
        // done, and shows the loading layout.
        if (!StringUtils2.q(videoPath)) { // 有视频需要被展示
            recordButton.setVisibility(View.GONE);
            switchCameraButton.setVisibility(View.GONE);
            actionText.setText(R.string.done);
            overlayLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
        }

        // Both modes go through this gate, so setupContent runs only when neither camera nor
        // microphone permission is denied.
        checkPermissions(); // 权限判断
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Cancelling the task and the timer, then purging it, stops the once-a-second ticks so
        // they no longer run against a destroyed activity.
        if (recordTask != null) {
            recordTask.cancel();
            recordTask = null;
        }

        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer.purge();
            recordTimer = null;
        }

        countdownSeconds = 5;
        elapsedSeconds = 0;

        // States 0 and then 1 are posted only after the counters are reset, so those runnables see
        // the reset values.
        runOnUiThread(new StateRunnable(this, INITIAL_STATE));

        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }

        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }

        progressValue = 0;
        runOnUiThread(new StateRunnable(this, 1));

        // Only record mode creates the executor, so it is null in playback mode.
        if (executor != null) {
            executor.shutdown();
        }

        // Only playback mode creates the player; setting it to null after release keeps a repeat
        // call from touching a released player.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    // 覆写相关函数
    @Override // 点击事件
    public void onClick(View view) {
        int id = view.getId();

        switch (id) {
            // After a stop this returns to the recording controls instead of closing; otherwise it
            // closes the screen.
            case R.id.activity_promise_video_action_text: // 选择关闭预览视频
                if (stopped) {
                    surfaceView.setVisibility(View.GONE);
                    stopped = false;

                    actionText.setText(R.string.start_record_vide0);
                    uploadButton.setVisibility(View.GONE);
                    recordButton.setImageResource(R.mipmap.ic_record_video);
                    recordButton.setVisibility(View.VISIBLE);
                    switchCameraButton.setVisibility(View.VISIBLE);
                    uploadButton.setVisibility(View.GONE);
                } else {
                    // In playback mode the surface is hidden before finishing.
                    if (!StringUtils2.q(videoPath)) {
                        surfaceView.setVisibility(View.GONE);
                    }

                    finish();
                }

                break;

            case R.id.activity_promise_video_record_btn: // 录制按钮
                if (recording) {
                    try {
                        // Hiding the button means the same capture cannot be stopped twice;
                        // setting stopped makes the next action-text tap restore the recording
                        // controls.
                        recordButton.setVisibility(View.GONE);

                        recording = false;
                        if (videoCapture != null) {
                            videoCapture.stopRecording();
                        }

                        stopped = true;

                        actionText.setText(R.string.upload);
                        uploadButton.setVisibility(View.VISIBLE);
                        switchCameraButton.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.d("==>", "onClick: start");

                    recordButton.setImageResource(R.mipmap.ic_stop_video);

                    // A fresh recording hides any previous surface and clears stopped before
                    // setting recording.
                    surfaceView.setVisibility(View.GONE);

                    stopped = false;
                    recording = true;

                    actionText.setText(R.string.start_record_vide0);
                    uploadButton.setVisibility(View.GONE);
                    switchCameraButton.setVisibility(View.VISIBLE);

                    // Output always goes to CameraX/CameraXVideo.mp4 under the app's external
                    // movies folder, so each new recording replaces the last one. The folder is
                    // created if it is missing, and an older file is deleted first.
                    File movieDir =
                            getExternalFilesDir(Environment.DIRECTORY_MOVIES);
                    final String path =
                            movieDir.getAbsolutePath() + "/CameraX/";

                    File dir = new File(path);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    final File file = new File(path, "CameraXVideo.mp4");
                    if (file.exists()) {
                        file.delete();
                    }
                    // Capture and timer start only when videoCapture exists and microphone
                    // permission is granted; otherwise the flags and buttons above already show
                    // the recording state with no capture behind them.
                    if (videoCapture != null) {
                        if (ContextCompat.checkSelfPermission(this,
                                Manifest.permission.RECORD_AUDIO) ==
                                PackageManager.PERMISSION_GRANTED) {
                            Log.d("==>", "startTimer: ");

                            recordTimer = new Timer();
                            recordTask = new PromiseHolder(this, 0);
                            // The first tick comes after 1000 ms and then every 1000 ms; for
                            // example, a five-second capture gets ticks at 1, 2, 3, 4 and 5
                            // seconds.
                            recordTimer.schedule(recordTask, 1000, 1000);

                            VideoCapture.OutputFileOptions outputFileOptions
                                    = new VideoCapture.OutputFileOptions
                                    .Builder(file).build();

                            // CameraX delivers the save callback on executor rather than on the
                            // main thread.
                            videoCapture.startRecording(outputFileOptions,
                                    executor, new VideoSaveCallback(this));
                        }
                    }
                }

                break;

            case R.id.activity_promise_video_upload: // 上传按钮
                // The loading layout is shown only once the login and videoUri checks pass.
                if (User.currentUser() != null
                        && User.currentUser().logined() && videoUri != null) {
                    // The loading layout is shown before the request is built and is not hidden
                    // anywhere in this method.
                    loadingLayout.setVisibility(View.VISIBLE);

                    Log.d("==>", "upload: ");

                    FormBuilder baseFormBuilder = new FormBuilder(6);
                    baseFormBuilder.setType(ApiConfig2.FORM);
                    baseFormBuilder
                            .add("user_id", User.currentUser().user_id);
                    baseFormBuilder.add("access_token",
                            User.currentUser().access_token);

                    // If no file exists at videoUri's path, the form is still posted, just without
                    // a video part.
                    File file = new File(videoUri.getPath());
                    if (file.exists()) {
                        String fileName = file.getName();
                        FileRequestBody videoFileRequestBody =
                                new FileRequestBody(file, AppConstants.videoMediaType);
                        ChannelPair videoPart = StringUtils2.createFormPart("video", fileName,
                                videoFileRequestBody);
                        // The video goes into the multipart parts alongside the user_id and
                        // access_token fields added above.
                        baseFormBuilder.parts.add(videoPart);
                    }

                    ChannelOptions user_promise = baseFormBuilder.build();
                    RequestBuilder baseRequestBuilder = new RequestBuilder(4);

                    // The built form is sent by POST to the user_promise endpoint from ApiConfig.
                    baseRequestBuilder
                            .method("POST", user_promise);
                    baseRequestBuilder
                            .url(ApiConfig.apiUrl("user_promise"));

                    HttpRequest base_request = baseRequestBuilder.build();
                    AsyncHttpClient asyncHttpClient =
                            OKHttpClientFactory.getAsyncHttpClient();

                    AsyncCall asyncCall =
                            new AsyncCall(asyncHttpClient, base_request);
                    // enqueue returns at once; the response is handled later through
                    // OKhttpCallback wrapping GroupNotifier with this activity.
                    asyncCall.enqueue(new OKhttpCallback<>(new GroupNotifier(this, 5)));
                }

                break;

            case R.id.activity_promise_video_switch_camera: // 切换摄像头位置
                // This toggles the camera: back becomes front, and anything else, including a
                // still-null selector, becomes back.
                if (cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) {
                    cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA;
                } else {
                    cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
                }

                // Running the permission gate again reruns setupContent, which requests the camera
                // provider again and registers a new provider listener.
                checkPermissions();
                break;
            case R.id.activity_promise_video_overlay_close:
                overlayLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public final void finish() {
        super.finish();
        // The exit transition is requested right after super.finish so it applies to this close.
        this.overridePendingTransition(R.anim.activity_start_slide_out_from_top,
                R.anim.activity_close_slide_out_from_bottom);
    }

    @Override
    public final void onRequestPermissionsResult(int i,
                                                 @NonNull String[] strArr,
                                                 @NonNull int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        boolean permissionsGranted = true;
        // Only request code 4 is handled; for other codes, only the super call runs.
        if (i == 4) {
            // Scans the results from last to first and stops at the first value that is not 0,
            // which is PackageManager.PERMISSION_GRANTED. For example, [0, -1] fails at index 1,
            // while an empty array leaves permissionsGranted true and leads to setupContent.
            for (int length = iArr.length - 1; length >= 0; length--) {
                if (iArr[length] != 0) {
                    permissionsGranted = false;
                    break;
                }
            }

            if (permissionsGranted) {
                setupContent();
            } else {
                // A refusal goes back through checkPermissions, which shows the dialog again while
                // either permission is still denied.
                checkPermissions();
            }
        }
    }

    // 自定义函数
    public final void checkPermissions() {
        // If either permission is denied, the dialog is shown and the method returns; setupContent
        // is called directly only when both checks pass.
        if (AppUtils.isPermissionDenied(this,
                Manifest.permission.CAMERA) || AppUtils.isPermissionDenied(this,
                Manifest.permission.RECORD_AUDIO)) {
            MultiRoleCallback listener = new MultiRoleCallback(this, 25);

            DialogBuilder dialogBuilder = DialogBuilder.with(this);
            dialogBuilder.title = getString(R.string.need_permission);
            dialogBuilder.titleColor = getColor(R.color.colorPrimaryBlack);
            dialogBuilder.message = getString(R.string.use_permission);
            dialogBuilder.messageColor = getColor(R.color.colorDarkGray);
            dialogBuilder.positiveText = getString(R.string.start_record_vide0);
            dialogBuilder.negativeText = getString(R.string.cancel);
            dialogBuilder.positiveColor = getColor(R.color.colorPrimary);
            dialogBuilder.style = SlideStyle.POP;
            dialogBuilder.positiveListener = listener;
            // The positive button gets MultiRoleCallback with this activity, and the negative one
            // gets its own listener.
            dialogBuilder.negativeListener = new PermissionDeniedListener(9);
            dialogBuilder.build().show();

            return;
        }

        setupContent();
    }

    /**
     * Must only run after the permission check has passed; it is called again each time the camera
     * is switched.
     */
    public final void setupContent() {
        actionText.setOnClickListener(this);
        // The holder is read in both modes, but only playback mode adds a callback to it.
        surfaceHolder = surfaceView.getHolder();
        if (!StringUtils2.q(videoPath)) {
            // In playback mode only the action text gets a click listener, so the record, upload
            // and switch controls stay inactive.
            runOnUiThread(new StateRunnable(this, 1));

            try {
                mediaPlayer = new MediaPlayer();
                AudioAttributes audioAttributes =
                        new AudioAttributes.Builder()
                                .setContentType(2)
                                .build();

                mediaPlayer.setAudioAttributes(audioAttributes);

                mediaPlayer.setDataSource(videoPath);
                // Preparation finishes later, so readiness is handled by PreparedListener, and
                // setLooping makes playback repeat after each completion.
                mediaPlayer.prepareAsync();
                mediaPlayer.setLooping(true);

                mediaPlayer.setOnPreparedListener(new PreparedListener(this, 0));
                mediaPlayer.setOnCompletionListener(new VideoCompletionListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The surface callback is added even when player setup threw.
            surfaceHolder.addCallback(new SurfaceCallback(this, 0));
        } else {
            closeText.setOnClickListener(this);
            recordButton.setOnClickListener(this);
            uploadButton.setOnClickListener(this);
            switchCameraButton.setOnClickListener(this);
            // In record mode every control is wired to onClick before the camera provider is
            // requested.
            runOnUiThread(new StateRunnable(this, 0));

            // A new single-thread executor is created on each call to setupContent.
            executor = Executors.newSingleThreadExecutor();

            ListenableFuture<ProcessCameraProvider> cameraProviderFuture =
                    ProcessCameraProvider.getInstance(this);

            // The listener runs on the main executor once the camera provider future completes.
            cameraProviderFuture.addListener(
                    new CameraProviderListener(14, this, cameraProviderFuture),
                    ContextCompat.getMainExecutor(this));
        }
    }
}
