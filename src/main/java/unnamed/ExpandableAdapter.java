/*
 * Shows sectioned data from a SectionDataSource as one flat list, where each section takes a
 * header row, then its item rows, then a footer row when hasFooter is true. Every position-based
 * callback first maps the flat index back to a section, item and row type through resolvePosition,
 * which rescans the sections from the start on each call. It then asks the data source for the
 * matching view. Clicks on item rows go to the SectionClickListener as section and item indexes,
 * while header and footer rows are disabled.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/** List adapter that flattens sections into a header, the section's items and an optional footer. */
public final class ExpandableAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    public final SectionClickListener listener;
    public final SectionDataSource dataSource;

    public ExpandableAdapter(SectionClickListener listener, SectionDataSource dataSource) {
        this.listener = listener;
        this.dataSource = dataSource;
    }

    /** Given a flattened position, this method returns the associated {@link SectionPosition} */
    public final SectionPosition resolvePosition(int flatPosition) {
        // type 0 = item, 1 = section header, 2 = section footer
        SectionPosition result = new SectionPosition(2);
        // Sections are walked in order, and sectionStartingPosition grows by each section's
        // length. For example, a section of 2 items with a footer and one of 3 without both have
        // length 4, so flat position 5 lands in section 1 as item 0 (5 - (4 + 1)).
        for (int section = 0, sectionStartingPosition = 0; section < dataSource.getSectionCount(); section++) {
            int itemCount = dataSource.getItemCount(section);
            int sectionLength = itemCount + 1 + (dataSource.hasFooter(section) ? 1 : 0);
            int headerPosition = sectionStartingPosition;
            int footerPosition = sectionStartingPosition + 1 + itemCount;
            if (flatPosition >= sectionStartingPosition && flatPosition < sectionStartingPosition + sectionLength) {
                result.section = section;
                // Items sit strictly between the header slot and footerPosition. A position that
                // fails this test but is still below footerPosition can only be the header itself.
                if (flatPosition >= headerPosition + 1 && flatPosition < footerPosition) {
                    result.item = flatPosition - (headerPosition + 1);
                    result.type = 0;
                } else if (flatPosition < footerPosition) {
                    result.type = 1;
                } else if (flatPosition == footerPosition) {
                    result.type = 2;
                }
                break;
            }
            sectionStartingPosition += sectionLength;
        }
        // If no section contains flatPosition, the object built before the loop is returned
        // unchanged.
        return result;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (int section = 0; section < dataSource.getSectionCount(); section++) {
            // This must add up the same section lengths that resolvePosition uses, or the last
            // positions would resolve past the final section.
            count += 1 + dataSource.getItemCount(section) + (dataSource.hasFooter(section) ? 1 : 0);
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // The three types match the 0, 1 and 2 values from resolvePosition, so recycled
        // convertViews stay within one row kind.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return resolvePosition(position).type;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only item rows (type 0) are enabled; headers and footers are not.
        return resolvePosition(position).type <= 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SectionPosition pos = resolvePosition(position);
        if (pos.type == 1) {
            return dataSource.getHeaderView(pos.section, convertView);
        } else if (pos.type == 2) {
            return dataSource.getFooterView(pos.section);
        } else {
            // Item views get both the parent and convertView. Headers get only convertView, and
            // footers get neither.
            return dataSource.getItemView(parent, convertView, pos.section, pos.item);
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        SectionPosition pos = resolvePosition(position);
        Log.d("SectionListAdapter", "onItemClick: ");
        if (pos.type == 0) {
            if (listener != null) {
                listener.onItemClick(pos.section, pos.item);
            }
        }
    }
}
