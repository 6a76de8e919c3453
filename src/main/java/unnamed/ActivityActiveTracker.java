/*
 * Measures how long an activity stays in the foreground and reports it as an event.
 * onActivityResumed stores the resume time in whole seconds and, if no name is held, the
 * activity's local class name. onActivityPaused then builds a record from the package name, class
 * name, resume second and pause second, sends it through EventSender, and clears the stored state.
 * The other lifecycle callbacks do nothing, so only the resume-then-pause order matters.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

public final class ActivityActiveTracker implements Application.ActivityLifecycleCallbacks {
    public String resumeTimestamp;
    public String activityName;
    public Context context;

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        String localClassName = activity.getLocalClassName();
        // A pause with no preceding resume, or an activity without a local class name, sends
        // nothing.
        if (TextUtils.isEmpty(this.resumeTimestamp) || TextUtils.isEmpty(localClassName)) {
            return;
        }
        this.activityName = "";
        if (TextUtils.isEmpty("") || TextUtils.equals(this.activityName, localClassName)) {
            // Builds "package|class:resume,pause" in seconds, for example
            // com.app|MainActivity:1000,1042 for 42 seconds in the foreground.
            StringBuilder sb = new StringBuilder();
            sb.append(this.context.getPackageName());
            sb.append("|");
            sb.append(localClassName);
            sb.append(":");
            sb.append(this.resumeTimestamp);
            sb.append(",");
            sb.append(String.valueOf(System.currentTimeMillis() / 1000));
            String data = sb.toString();
            Event event = new Event();
            event.setData(data);
            event.setTimestamp(System.currentTimeMillis());
            event.setType(EventType.ActivityActiveTimeStamp);
            com.xiaomi.mipush.sdk.i client = (com.xiaomi.mipush.sdk.i) GroupNotifier.getInstance().target;
            // When the notifier holds no client the value is empty, and an empty value skips
            // sending.
            String clientValue = client == null ? "" : client.a();
            if (!TextUtils.isEmpty(clientValue) && !TextUtils.isEmpty(event.getData())) {
                EventSender.send(this.context, event, clientValue);
            }
            // Clearing the timestamp stops a later pause without a new resume from reporting
            // again.
            this.resumeTimestamp = "";
            this.activityName = "";
            return;
        }
        this.resumeTimestamp = "";
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        if (TextUtils.isEmpty(this.activityName)) {
            this.activityName = activity.getLocalClassName();
        }
        this.resumeTimestamp = String.valueOf(System.currentTimeMillis() / 1000);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
    }
}
