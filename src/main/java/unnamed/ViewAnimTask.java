/*
 * Runnable that makes one view visible and fades it in over 250 ms.
 */
package unnamed;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

/** Shows and fades in views[index]; HomeActivity staggers one task per view. */
public final class ViewAnimTask implements Runnable {
    public final int index;
    public final int size;
    public final View[] views;

    public ViewAnimTask(int index, int size, View[] views) {
        this.index = index;
        this.size = size;
        this.views = views;
    }

    @Override
    public void run() {
        // An index at or past size, or a null slot, makes the run a no-op, so tasks for missing
        // views are harmless.
        if (index < size && views[index] != null) {
            views[index].setVisibility(View.VISIBLE);
            YoYo.with(Techniques.FadeIn).duration(250).playOn(views[index]);
        }
    }
}
