/*
 * Ties the activity's media player to the surface's lifetime: the display is attached when the
 * surface is created and detached when it is destroyed. Nothing happens while no player exists,
 * and kind is stored but never read here.
 */
package unnamed;

import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import com.tordafen.miao.activity.PromiseVideoActivity;

/** The promise video's surface: the player draws into it while it exists. */
public final class SurfaceCallback implements SurfaceHolder.Callback {
    public final PromiseVideoActivity activity;
    public final int kind;

    public SurfaceCallback(PromiseVideoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        if (activity.mediaPlayer != null) {
            // Detaching here keeps the player from holding on to a surface that is about to be
            // released.
            activity.mediaPlayer.setDisplay(null);
        }
    }
}
