/*
 * getHeaderState picks the header mode for a row, and configureHeader then fills the header view.
 */
package unnamed;

import android.view.View;

/**
 * An adapter that fills the pinned header of a TopHeaderListView.
 */
public interface PinnedHeaderAdapter {
    /** 0: no header; 1: a row inside a group; 2: the first row of a group. */
    int getHeaderState(int position);

    void configureHeader(int position, View header);
}
