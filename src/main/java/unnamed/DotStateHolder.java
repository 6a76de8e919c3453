/*
 * Holds the one shared DotState instance, created when the class loads.
 */
package unnamed;

public final class DotStateHolder {
    public static final DotState dotState = new DotState();
}
