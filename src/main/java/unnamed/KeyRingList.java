/*
 * Iteration walks rings in the order they were added; the list is public, so callers add to it
 * directly.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A collection of public key rings, in the order they were added. */
public class KeyRingList implements Iterable<KeyRing> {
    public final List<KeyRing> rings = new ArrayList<>();

    @Override
    public Iterator<KeyRing> iterator() {
        return rings.iterator();
    }
}
