/*
 * One callback per tap, giving the section index and the item index within that section.
 */
package unnamed;

/** A tap on item row item of section section of an ExpandableAdapter. */
public interface SectionClickListener {
    void onItemClick(int section, int item);
}
