/*
 * Keeps a fixed default level of 0. The result of the maxMemory query is not stored.
 */
package unnamed;

/** @noinspection all*/
public abstract class MemoryLimits {
    public static final int DEFAULT_LEVEL;

    static {
        DEFAULT_LEVEL = 0;
        Runtime.getRuntime().maxMemory();
    }
}
