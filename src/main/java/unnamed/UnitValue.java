/*
 * Single-constant enum used as the return value of callbacks that have nothing to return.
 */
package unnamed;

/**
 * The single "no value" result.
 */
public enum UnitValue {
    INSTANCE;

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
