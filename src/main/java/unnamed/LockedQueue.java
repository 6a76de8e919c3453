/*
 * Subclass of Queue that holds one value and prints it as LockedQueue[value].
 */
package unnamed;

public final class LockedQueue extends Queue {
    public Object value;

    @Override
    public final String toString() {
        return "LockedQueue[" + value + "]";
    }
}
