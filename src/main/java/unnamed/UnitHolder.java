/*
 * Static access point to the one UnitValue constant, for code that expects a field.
 */
package unnamed;

/**
 * Holds the "no value" result.
 */
public final class UnitHolder {
    public static final UnitValue unit = UnitValue.INSTANCE;

    private UnitHolder() {
    }
}
