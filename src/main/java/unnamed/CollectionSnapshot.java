/*
 * Read-only view of three collections. The Collections.unmodifiable wrappers do not copy, so later
 * changes to the passed set and lists still show through, while writes through these fields throw.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CollectionSnapshot {
    public final List extras;
    public final List items;
    public final Set uniqueItems;

    public CollectionSnapshot(HashSet uniqueItems, ArrayList extras, ArrayList items) {
        this.uniqueItems = Collections.unmodifiableSet(uniqueItems);
        this.extras = Collections.unmodifiableList(extras);
        this.items = Collections.unmodifiableList(items);
    }
}
