/*
 * Serializable, so a setup task can be kept or passed as a serialized object.
 */
package unnamed;

import java.io.Serializable;

/** Setup work that ConfigLoaderAction runs with privileges. */
public interface SetupTask extends Serializable {
    void setup();
}
