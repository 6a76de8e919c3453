/*
 * Registered as lifecycle callbacks, it raises MiaoApplication.counter on every start and lowers
 * it on every stop; only these two callbacks do anything.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tordafen.miao.activity.MiaoApplication;

/**
 * Counts the app's started activities in MiaoApplication.counter. flag is true while none is
 * started (the app is in the background), and startTime is when that last began.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final MiaoApplication app;

    public ActivityTracker(MiaoApplication app) {
        this.app = app;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        app.counter++;
        app.flag = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        app.counter--;
        // Clamped at zero in case stops outnumber starts. Moving from screen A to B, B starts
        // first (counter 2) and A then stops (counter 1), so the app never counts as in the
        // background.
        if (app.counter <= 0) {
            app.counter = 0;
            app.flag = true;
            app.startTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
