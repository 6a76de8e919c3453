/*
 * An ArrayList that keeps a name and holds that name as its first element, so a new instance has
 * size 1.
 */
package unnamed;

import java.util.ArrayList;

public final class NamedArrayList extends ArrayList {

    public NamedArrayList(String n) {
        this.name = n;
        this.add(n);
    }

    final String name;
}
