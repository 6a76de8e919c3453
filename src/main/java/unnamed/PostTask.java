/*
 * Runs one of three deferred steps on PostRealPhotoActivity, chosen by kind when the task is
 * built. It reads the activity's fields when it runs, not when it is built. Any kind other than 0
 * or 1 falls to the place-search branch.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Intent;

import com.tordafen.miao.activity.PostAddressActivity;
import com.tordafen.miao.activity.PostPropertyActivity;
import com.tordafen.miao.activity.PostRealPhotoActivity;

/**
 * Deferred steps of the post editor; kind: 0 shows the upload progress, 1 opens the property
 * screen of the published post, 2 opens the place search after the location prompt.
 */
public final class PostTask implements Runnable {
    public final PostRealPhotoActivity activity;
    public final int kind;

    public PostTask(PostRealPhotoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // uploadCount is read when the task runs, so the bar shows the count at that
                // moment, not when the task was posted.
                activity.progressBar.setProgress(activity.uploadCount);
                return;
            case 1: {
                activity.dirty = false;
                Intent intent = new Intent(activity, PostPropertyActivity.class);
                intent.putExtra("pid", activity.pid);
                intent.putExtra("hid", activity.hid);
                activity.startActivity(intent);
                return;
            }
            default: {
                Intent intent = new Intent(activity, PostAddressActivity.class);
                intent.putExtra("location", activity.location);
                // The scene transition bundle animates the shared elements between the two
                // activities.
                activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
            }
        }
    }
}
