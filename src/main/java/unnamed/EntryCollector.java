/*
 * A mutable, typed list that callers append EncodedEntry subpackets to in order.
 */
package unnamed;

import java.util.ArrayList;

/** The signature subpackets gathered so far, as {@link EncodedEntry}s. */
public final class EntryCollector {
    public final ArrayList<EncodedEntry> entries = new ArrayList<>();
}
