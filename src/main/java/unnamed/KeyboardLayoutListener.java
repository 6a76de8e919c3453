/*
 * On each global layout, measures how much of the root view lies below the visible frame, and
 * reports the keyboard height only when it changes.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the activity's content for the soft keyboard and tells the helper's callback its height
 * (0 when it is hidden).
 */
public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Activity activity;
    public final FormBuilder helper;
    private int lastInset = -1;

    public KeyboardLayoutListener(Activity activity, FormBuilder helper) {
        this.activity = activity;
        this.helper = helper;
    }

    @Override
    public void onGlobalLayout() {
        View content = activity.findViewById(android.R.id.content);
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int hidden = content.getRootView().getHeight() - visible.bottom;
        // Anything under one fifth of the root counts as no keyboard. With a 2000 px root, a
        // bottom at 1200 gives 800 > 400 and reports 800, while a 100 px bottom bar gives 0.
        int inset = hidden > content.getRootView().getHeight() / 5 ? hidden : 0;
        // callback is preferred; listener is used only when callback is null.
        InsetsListener target = helper.callback != null ? helper.callback : helper.listener;
        // lastInset starts at -1, so the first layout always reports. It changes only when a
        // target exists, so a target set later still gets the current height.
        if (inset != lastInset && target != null) {
            lastInset = inset;
            target.applyTopPadding(inset);
        }
    }
}
