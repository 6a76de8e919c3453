/*
 * Adapts the item click so implementors only write onSettingClick, which receives the section as
 * group and the item as child.
 */
package unnamed;

/** A SectionClickListener told in group and child terms (the settings list). */
public interface SectionedListCallbacks extends SectionClickListener {
    void onSettingClick(int groupPosition, int childPosition);

    @Override
    default void onItemClick(int section, int item) {
        onSettingClick(section, item);
    }
}
