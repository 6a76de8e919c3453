/*
 * Implementors supply the short-named methods, and the default get... methods only forward to
 * them. The adapter's names and the source's therefore stay in step without the implementor
 * writing both sets.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * The sections of an ExpandableAdapter: each a title row, its item rows and an optional closing
 * row. The adapter asks by its own names (getSectionCount ...), which lead to the source's.
 */
public interface SectionDataSource {
    int sectionCount();

    int rowCount(int section);

    View sectionView(int section, View convertView);

    View itemView(ViewGroup parent, View convertView, int section, int row);

    /** Whether the section ends with a closing row. */
    boolean hasHeader(int section);

    /** The section's closing row. */
    View headerView(int section);

    default int getSectionCount() {
        return sectionCount();
    }

    default int getItemCount(int section) {
        return rowCount(section);
    }

    /**
     * The adapter's footer is the source's "header": hasFooter asks hasHeader, and getFooterView
     * below returns headerView.
     */
    default boolean hasFooter(int section) {
        return hasHeader(section);
    }

    /**
     * The adapter's header is the section's title row, so this forwards to sectionView, not to
     * headerView.
     */
    default View getHeaderView(int section, View convertView) {
        return sectionView(section, convertView);
    }

    default View getFooterView(int section) {
        return headerView(section);
    }

    default View getItemView(ViewGroup parent, View convertView, int section, int row) {
        return itemView(parent, convertView, section, row);
    }
}
