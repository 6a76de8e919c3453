/*
 * Collects header names and values in one flat list; the kind argument is not stored.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Collects header names and values, alternating, for a new {@link HeaderList}.
 */
public final class HeaderListBuilder {
    public final ArrayList entries = new ArrayList();

    public HeaderListBuilder(int kind) {
    }
}
