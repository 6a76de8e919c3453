/*
 * A mutable list that callers add to; it starts empty.
 */
package unnamed;

import java.util.ArrayList;

/** The items of one row's swipe menu, in order. */
public final class MenuBuilder {
    public final ArrayList<MenuItem2> items = new ArrayList<>();
}
