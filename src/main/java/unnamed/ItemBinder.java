/*
 * The caller passes a row holder and its list position, and the implementation fills that holder
 * for that item.
 */
package unnamed;

/** Binds the item at a position to its row holder. */
public interface ItemBinder {
    void bindItem(SwipeTouchState holder, int position);
}
