/*
 * A global mutable setting with no synchronization; it starts at 0, which means production.
 */
package unnamed;

/** Which push server environment is in use: 2 sandbox, 3 test address, anything else production. */
public final class Environment2 {
    public static int type;

    private Environment2() {
    }
}
