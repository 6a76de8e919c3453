/*
 * Translates each ThreadSafetyMode constant's ordinal into a fixed case number from 1 to 3, so a
 * switch can branch on an int; a constant absent at runtime leaves its slot 0.
 */
package unnamed;

public abstract class ActivityModeSwitchMap {
    public static final int[] $SwitchMap$unnamed$ThreadSafetyMode;

    static {
        int[] map = new int[ThreadSafetyMode.values().length];
        try {
            map[ThreadSafetyMode.SYNCHRONIZED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ThreadSafetyMode.PUBLICATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ThreadSafetyMode.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ThreadSafetyMode = map;
    }
}
