/*
 * A third naming layer: implementors write the group and child methods, the defaults here map them
 * onto SectionDataSource's short names, and those map on to the adapter's names.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** A SectionDataSource told in group and child terms (the settings list). */
public interface SectionedListProvider extends SectionDataSource {
    int getGroupCount();

    int getChildCount(int groupPosition);

    View getGroupView(int groupPosition, View view);

    /** The group's closing row, or null for none. */
    View getHeaderView(int groupPosition);

    View getChildView(ViewGroup parent, View view, int groupPosition, int childPosition);

    boolean isChildSelectable(int groupPosition);

    @Override
    default int sectionCount() {
        return getGroupCount();
    }

    @Override
    default int rowCount(int section) {
        return getChildCount(section);
    }

    @Override
    default View sectionView(int section, View convertView) {
        return getGroupView(section, convertView);
    }

    @Override
    default View itemView(ViewGroup parent, View convertView, int section, int row) {
        return getChildView(parent, convertView, section, row);
    }

    @Override
    default boolean hasHeader(int section) {
        // A group has a closing row exactly when getHeaderView returns non-null. headerView then
        // calls it a second time, so it must give the same answer both times.
        return getHeaderView(section) != null;
    }

    @Override
    default View headerView(int section) {
        return getHeaderView(section);
    }
}
