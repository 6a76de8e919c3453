/*
 * getHeaderViewType picks the header mode for a row, and bindHeader then fills the header view for
 * it.
 */
package unnamed;

import android.view.View;

/**
 * An adapter that fills the pinned header of a TopHeaderListView, by section.
 */
public interface PinnedSectionAdapter {
    /** 0: no header; 1: a row inside a section; 2: the first row of a section. */
    int getHeaderViewType(int position);

    void bindHeader(int position, View header);
}
