/*
 * A cryptographic Key that also reports a number of levels through getLevels.
 */
package unnamed;

import java.security.Key;

public interface LevelKey extends Key {
    int getLevels();
}
