/*
 * Shows one image from the "url" extra in a zoomable PhotoView and saves a capture of it as a
 * JPEG. onCreate loads the image, pushes the toolbar below the status bar and wires the back,
 * reset and save buttons to onClick. The first save goes through a reminder dialog whose agree
 * button routes back through onClick, and the "qc_photo_reminded" flag in the "userinfo"
 * preferences then skips the dialog on later saves. saveCroppedPhoto writes the file, locks the
 * buttons and hands the path on after a one-second delay.
 */
package com.tordafen.miao.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wang.avi.AVLoadingIndicatorView;
import com.tordafen.miao.R;
import com.tordafen.miao.model.DensityUtils;
import com.tordafen.miao.views.videocutView.VideoCutView;

import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.BallPulseIndicator;
import unnamed.AbstractBase;
import unnamed.BitmapLoadListener;
import unnamed.StringUtils2;
import unnamed.SwitchTask;

public class UcropPhotoActivity extends BaseActivity implements View.OnClickListener{
    public PhotoView photoView;
    public View toolbar;
    public TextView backButton, resetScaleButton, saveButton;
    public ConstraintLayout loadingLayout;
    public AVLoadingIndicatorView loadingIndicator;
    public String imageUrl;
    public SharedPreferences preferences;
    /**
     * Mirrors the persisted "qc_photo_reminded" flag; once true, the save button saves directly
     * without the dialog.
     */
    public boolean reminded = false;
    /**
     * Kept so the agree case can dismiss the dialog it came from; null until the first reminder is
     * shown.
     */
    public AlertDialog remindDialog = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ucrop_photo);

        preferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        reminded = preferences.getBoolean("qc_photo_reminded", false);

        imageUrl = getIntent().getStringExtra("url");
        photoView = (PhotoView) findViewById(R.id.image);
        // The load only starts when StringUtils2.q(imageUrl) is false; otherwise the PhotoView
        // keeps whatever the layout gave it.
        if (!StringUtils2.q(imageUrl)) {
            ImageLoader.getInstance().loadImage(imageUrl, new BitmapLoadListener(this, 1));
        }

        toolbar = findViewById(R.id.toolbar);
        ConstraintLayout.LayoutParams linearParams = (ConstraintLayout.LayoutParams) toolbar.getLayoutParams(); //取控件当前的布局参数
        // The top margin is 20dp plus the status bar height so the toolbar sits beneath the status
        // bar; the sides get 4dp and the bottom 15dp.
        linearParams.setMargins(DensityUtils.dip2px(this, 4), DensityUtils.dip2px(this, 20) + AppUtils.getStatusBarHeight(this), DensityUtils.dip2px(this, 4), DensityUtils.dip2px(this, 15));
        toolbar.setLayoutParams(linearParams); //使设置好的布局参数应用到控件

        backButton = (TextView) findViewById(R.id.btn_back);
        resetScaleButton = (TextView) findViewById(R.id.btn_reset);
        saveButton = (TextView) findViewById(R.id.btn_finish);

        backButton.setOnClickListener(this);
        resetScaleButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        loadingLayout = (ConstraintLayout) findViewById(R.id.loading_layout);
        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.indicator);
        BallPulseIndicator indicator = new BallPulseIndicator();
        loadingIndicator.setIndicator(indicator);
        VideoCutView videoCutView = (VideoCutView) findViewById(R.id.video_cut_view);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_reset:
                photoView.setScale(1.0f);
                break;
            case R.id.btn_finish:
                // The first save shows the reminder. Its agree button uses this same listener,
                // which is why R.id.agree is handled below.
                if (!reminded) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.reminder_view, null);
                    TextView okButton = (TextView) relativeLayout.findViewById(R.id.agree);
                    okButton.setOnClickListener(this);
                    builder.setView(relativeLayout);
                    remindDialog = builder.create();
                    remindDialog.show();

                    Window window = remindDialog.getWindow();
                    // Sized after show() to full width and 156dp high.
                    window.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this,156));
                } else {
                    saveCroppedPhoto();
                }
                break;
            case R.id.agree:
                // The flag is persisted with apply(), which writes asynchronously, and the field
                // is also set so later taps in this screen skip the dialog.
                reminded = true;
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("qc_photo_reminded", reminded);
                editor.apply();
                if (remindDialog != null && remindDialog.isShowing()) {
                    remindDialog.dismiss();
                }
                saveCroppedPhoto();
                break;
        }
    }

    /**
     * Captures the views, writes the bitmap to a path under AppConstants.D named by the current
     * millisecond, then shows the loading overlay.
     */
    public final void saveCroppedPhoto() {
        Bitmap croppedBitmap = AppUtils.captureView(photoView, toolbar, this);
        String savedPath = AppConstants.D + System.currentTimeMillis() + ".jpg";
        AbstractBase.saveBitmap(savedPath, croppedBitmap, this);

        loadingLayout.setVisibility(View.VISIBLE);
        // With the listeners removed, further taps on save, back and reset do nothing while the
        // overlay is up.
        saveButton.setOnClickListener(null);
        backButton.setOnClickListener(null);
        resetScaleButton.setOnClickListener(null);

        // The no-argument Handler posts to the calling thread's looper, the UI thread here, so the
        // SwitchTask carrying the saved path runs there after 1000 ms.
        Handler handler = new Handler();
        handler.postDelayed(new SwitchTask(6, this, savedPath), 1000);
    }



}
