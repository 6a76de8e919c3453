/*
 * Abstract FlaggedKey subclass that passes its boolean flag straight to the parent.
 */
package unnamed;

public abstract class FlagBackedBase extends FlaggedKey {

    public FlagBackedBase(boolean flag) {
        super(flag);
    }
}
