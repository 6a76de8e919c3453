/*
 * Builds a lookup table from BufferOverflow ordinals to case numbers 1 to 3 for switch statements.
 */
package unnamed;

public abstract class BufferOverflowSwitchMap {
    public static final int[] $SwitchMap$unnamed$BufferOverflow;

    static {
        // Sized by values(), so any further constant keeps the default 0.
        int[] iArr = new int[BufferOverflow.values().length];
        iArr[BufferOverflow.SUSPEND.ordinal()] = 1;
        iArr[BufferOverflow.DROP_LATEST.ordinal()] = 2;
        iArr[BufferOverflow.DROP_OLDEST.ordinal()] = 3;
        $SwitchMap$unnamed$BufferOverflow = iArr;
    }
}
