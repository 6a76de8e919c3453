/*
 * Base for every activity here. It gives a transparent status bar with dark icons, pins font scale
 * to 1 regardless of the system setting, and shows a network-error message whenever the window
 * gains focus while offline.
 */
package com.tordafen.miao.activity;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.tordafen.miao.R;

import unnamed.AppUtils;

/**
 * Activity 基类
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Drawing system bar backgrounds without the translucent flag is required for
        // setStatusBarColor to take effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // This call replaces the flags set on the line above, so the final state is light status
        // and light navigation bars.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);//设置状态栏白底黑字

        //不跟随系统字体大小调节
        Configuration configuration = getResources().getConfiguration();
        configuration.fontScale = 1f;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());

    }

    // 获得焦点时检查网络
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Runs on every focus gain, including returning from dialogs, so the offline message can
        // repeat.
        if (hasFocus) {
            if (!AppUtils.isNetworkConnected(this))
                AppUtils.showSneakerMessage(this, getString(R.string.network_error), 0, R.color.colorPrimaryDark);
        }
    }
}
