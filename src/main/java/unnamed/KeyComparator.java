/*
 * Orders Option objects by key ignoring case, so "apple" sorts before "Banana". Keys must be
 * non-null. It is Serializable so that collections sorted with it can be serialized.
 */
package unnamed;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Key comparator to allow sorting
 */
public class KeyComparator implements Comparator<Option>, Serializable {
    private static final long serialVersionUID = 5305467873966684014L;

    private KeyComparator() {
    }

    public int compare(Option o1, Option o2) {
        return o1.getKey().compareToIgnoreCase(o2.getKey());
    }
}
