/*
 * Maps operation codes to constants by declaration position, with a reverse table for decoding
 * numeric codes.
 */
package unnamed;

public enum Opcode {
    QUERY,
    INVERSE_QUERY,
    STATUS,
    UNASSIGNED3,
    NOTIFY,
    UPDATE;
    
    private static final Opcode[] INVERSE_LUT = new Opcode[values().length];
    /**
     * Each code equals the ordinal, so reordering the constants changes every numeric value;
     * UNASSIGNED3 keeps position 3 filled.
     */
    private final byte value = (byte) ordinal();

    static {
        for (Opcode opcode : values()) {
            Opcode[] opcodeArr = INVERSE_LUT;
            if (opcodeArr[opcode.getValue()] != null) {
                ExceptionThrower.throwIllegalStateEmpty();
                break;
            }
            opcodeArr[opcode.getValue()] = opcode;
        }
    }

    /**
     * Accepts 0 to 15: codes 0 to 5 return a constant and 6 to 15 return null, while any other
     * value goes to the exception helper.
     */
    public static Opcode getOpcode(int i) throws IllegalArgumentException {
        if (i >= 0 && i <= 15) {
            Opcode[] opcodeArr = INVERSE_LUT;
            if (i < opcodeArr.length) {
                return opcodeArr[i];
            }
            return null;
        }
        ExceptionThrower.throwIllegalArgumentEmpty();
        return null;
    }

    public byte getValue() {
        return this.value;
    }
}
