/*
 * Only type is set at construction; section and item are public fields that are filled in
 * afterwards.
 */
package unnamed;

/** A row of an ExpandableAdapter: its section, its item within it and its type (0 item, 1 header, 2 footer). */
public final class SectionPosition {
    public int section;
    public int item;
    public int type;

    public SectionPosition(int type) {
        this.type = type;
    }
}
