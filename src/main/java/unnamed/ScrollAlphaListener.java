/*
 * Recomputes the top bar's alpha on every scroll from where the header sits rather than from dy,
 * so the fade always matches the real header position.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.tordafen.miao.activity.QuickChatHomeActivity;

/** Fades the quick chat home's top bar in as the cover scrolls away. */
public final class ScrollAlphaListener extends RecyclerView.OnScrollListener {
    public final QuickChatHomeActivity activity;

    public ScrollAlphaListener(QuickChatHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int scrolled = -activity.headerView.getTop();
        // The fraction of the panel scrolled past, clamped to 0..1: with panelHeight 400 and a
        // header top of -100 this is 0.25. A panelHeight of 0 or less gives full opacity instead
        // of dividing by zero.
        float alpha = activity.panelHeight <= 0 ? 1f : Math.min(1f, Math.max(0f, scrolled / (float) activity.panelHeight));
        activity.statusBarSpace.setAlpha(alpha);
    }
}
