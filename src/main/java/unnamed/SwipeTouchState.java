/*
 * Immutable holder pairing a SwipeMenuLayout with two integer coordinates fixed at construction.
 */
package unnamed;

import com.yanzhenjie.recyclerview.SwipeMenuLayout;

public final class SwipeTouchState {
    public final SwipeMenuLayout layout;
    public final int downX;
    public final int downY;

    public SwipeTouchState(SwipeMenuLayout layout, int downX, int downY) {
        this.layout = layout;
        this.downX = downX;
        this.downY = downY;
    }
}
