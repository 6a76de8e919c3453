/*
 * Extends FlaggedKey with an immutable string key; the boolean goes to the superclass.
 */
package unnamed;

public abstract class AbstractNamedFlag extends FlaggedKey {
    public final String key;

    public AbstractNamedFlag(boolean z, String key) {
        super(z);
        this.key = key;
    }
}
