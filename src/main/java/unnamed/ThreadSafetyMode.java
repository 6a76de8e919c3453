/*
 * Three modes, given by name only, with no behaviour attached here.
 */
package unnamed;

/**
 * How a lazy value guards its first computation.
 */
public enum ThreadSafetyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
