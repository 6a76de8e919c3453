/*
 * Configures ItemTouchHelper for a list whose movement directions come from its layout manager. A
 * drag reorders the activity's item list in place and notifies its adapter, and a swipe fades the
 * row as it travels. The two public flags switch swiping and long-press dragging on or off. onMove
 * works only when listener is set, because the activity is reached through it.
 */
package unnamed;

import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import android.graphics.Canvas;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordafen.miao.activity.PostRealPhotoActivity;

import java.util.Collections;

public final class ItemTouchCallback extends ItemTouchHelper.Callback {

  /**
   * Must be a PhotoDragListener when set, because onMove casts it to reach the activity; while it
   * is null, onMove refuses every move.
   */
  @Nullable
  public OnItemMoveListener listener;

  public boolean swipeEnabled;

  public boolean longPressDragEnabled;

  @Override
  public final boolean isItemViewSwipeEnabled() {
    return swipeEnabled;
  }

  @Override
  public final boolean isLongPressDragEnabled() {
    return longPressDragEnabled;
  }

  @Override
  public final int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
    int dragFlags;
    int swipeFlags;
    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    // Grid is tested first because GridLayoutManager is a LinearLayoutManager subclass; grids drag
    // in all four directions and swipe across their scroll axis.
    if (layoutManager instanceof GridLayoutManager) {
      int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
      if (orientation == LinearLayoutManager.HORIZONTAL) {
        dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        swipeFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
      } else {
        dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
      }
      return makeMovementFlags(dragFlags, swipeFlags);
    } else if(layoutManager instanceof LinearLayoutManager){
      int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
      if (orientation == LinearLayoutManager.HORIZONTAL) {
        dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        swipeFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
      } else {
        dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
      }
      return makeMovementFlags(dragFlags, swipeFlags);
    }
    // Any other layout manager allows neither dragging nor swiping.
    return makeMovementFlags(0, 0);
  }

  @Override
  public final boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder target) {
    if (listener != null) {
      PostRealPhotoActivity activity = ((PhotoDragListener) listener).activity;
      if (from.getItemViewType() == target.getItemViewType()) {
        // Adapter positions count header rows, so the header count is subtracted to index
        // activity.items.
        int fromPosition = from.getAdapterPosition() - activity.recyclerView.getHeaderCount();
        int toPosition = target.getAdapterPosition() - activity.recyclerView.getHeaderCount();
        Log.d("ItemTouch", "onItemMove: " + fromPosition + "=>" + toPosition);
        // move the item step by step so the order of the others is kept
        if (fromPosition < toPosition) {
          // Moving from 1 to 4 swaps (1,2), (2,3) and (3,4): the item lands at 4 and the items
          // that were at 2 to 4 each move back one place.
          for (int i = fromPosition; i < toPosition; i++) {
            Collections.swap(activity.items, i, i + 1);
          }
        } else {
          for (int i = fromPosition; i > toPosition; i--) {
            Collections.swap(activity.items, i, i - 1);
          }
        }
        // Flags the activity that the list order has been changed by a drag.
        activity.sortEnabled = true;
        activity.adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
      }
    }
    // Rows of different view types, or a missing listener, reject the move, so nothing is
    // reordered.
    return false;
  }

  @Override
  public final void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
    // swiping is not handled by the listener
    if (listener != null) {
      listener.getClass();
    }
  }

  @Override
  public final void onChildDraw(@NonNull Canvas c,
                                @NonNull RecyclerView recyclerView,
                                @NonNull RecyclerView.ViewHolder viewHolder,
                                float dX,
                                float dY,
                                int actionState,
                                boolean isCurrentlyActive)
  {
    // Fades a swiped row by the distance it has travelled across the scroll axis: in a vertical
    // list 400 px wide, dX = 100 gives alpha 0.75.
    if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
      RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
      float alpha = 1.0f;
      if (layoutManager instanceof LinearLayoutManager) {
        int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
        if (orientation == LinearLayoutManager.HORIZONTAL) {
          alpha = 1.0f - Math.abs(dY) / viewHolder.itemView.getHeight();
        } else if (orientation == LinearLayoutManager.VERTICAL) {
          alpha = 1.0f - Math.abs(dX) / viewHolder.itemView.getWidth();
        }
      }
      viewHolder.itemView.setAlpha(alpha);
    }
    // The superclass call still applies the usual translation for every action state.
    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
  }
}
