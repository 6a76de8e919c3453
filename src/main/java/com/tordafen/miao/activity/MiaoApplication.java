/*
 * Sets up process-wide services when the app starts: the image loader with disk-only caching, the
 * file downloader, screen size and density, and external storage directories, all kept in static
 * fields. It then registers an ActivityTracker for activity lifecycle events. The static
 * screenWidth is read by popups such as the one in MatchMsgSettingActivity.
 */
package com.tordafen.miao.activity;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tordafen.miao.R;

import unnamed.ActivityTracker;
import unnamed.AppConstants;

public class MiaoApplication extends Application {

    public static IWXAPI wxApi;

    public static String dcimDir;
    public static MiaoApplication instance;

    public static int density;
    public static int screenHeight;
    public static int screenWidth;

    public int counter = 0;
    public boolean flag = false;
    public long startTime;
    public SharedPreferences prefs;

    public static boolean initialized;

    @Override
    public final void onCreate() {
        super.onCreate();
        // Images are cached on disk but not in memory, and each view is reset before a new load.
        DisplayImageOptions options =
                new DisplayImageOptions
                        .Builder()
                        .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)//图片解码配置
                        .considerExifParams(true)//把EXIF旋转考虑进去
                        .resetViewBeforeLoading(true)//设置图片在下载前是否重置，复位
                        .cacheInMemory(false)//设置下载的图片是否缓存在内存中
                        .cacheOnDisk(true)
                        .showImageOnFail(R.drawable.image_load_fail)
                        .build();
        // Up to 5 loader threads; the disk cache holds at most 100 files and 52,428,800 bytes.
        ImageLoaderConfiguration imageconfig = new ImageLoaderConfiguration.Builder
                (getApplicationContext())
                .defaultDisplayImageOptions(options)
                .memoryCache(new WeakMemoryCache())
                .threadPoolSize(5)
                .diskCacheFileCount(100)
                .diskCacheSize(50 * 1024 * 1024) // 50 Mb
                .build();
        ImageLoader.getInstance().init(imageconfig);

        // Download progress isn't stored in a database, and both timeouts are 30 seconds.
        PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                .setDatabaseEnabled(false)
                .setReadTimeout(30_000)
                .setConnectTimeout(30_000)
                .build();
        PRDownloader.initialize(getApplicationContext(), config);
        // 获取屏幕的宽高
        Point point = new Point();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getSize(point);
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = point.x;
        screenHeight = point.y;
        // scaledDensity is rounded to a whole number, so 2.75 becomes 3.
        density = Math.round(dm.scaledDensity);
        AppConstants.musicDir = getExternalFilesDir(Environment.DIRECTORY_MUSIC) + "/";
        AppConstants.cacheDir = getExternalCacheDir() + "/";
        instance = this;
        dcimDir = getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/";
        AppConstants.picturesDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/";
        // Called only after musicDir, cacheDir and picturesDir have been assigned.
        AppConstants.initDirs(this);

        registerActivityLifecycleCallbacks(new ActivityTracker(this));
    }
}
