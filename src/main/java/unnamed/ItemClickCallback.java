/*
 * Turns the library's (view, position) click into a (position, view) call, so implementers
 * override only the swapped form; both forms do nothing by default.
 */
package unnamed;

import android.view.View;

import com.yanzhenjie.recyclerview.OnItemClickListener;

/**
 * A SwipeRecyclerView row click, reported as (position, view).
 */
public interface ItemClickCallback extends OnItemClickListener {
    default void onItemClick(int position, View view) {
    }

    @Override
    default void onItemClick(View view, int position) {
        onItemClick(position, view);
    }
}
