/*
 * Registers field types for the six single-bit flags 1, 2, 4, 8, 16 and 32, then resolves a flag
 * name through IntBytes.resolve against the type stored for the given flag.
 */
package unnamed;

public abstract class FlagNameMap {
    public static final SmallArrayMap flagTypes;

    static {
        SmallArrayMap map = new SmallArrayMap(6);
        map.put(1, IntBytes.FLAG_1_TYPE);
        map.put(2, IntBytes.FLAG_2_TYPE);
        map.put(4, IntBytes.FLAG_4_TYPE);
        map.put(8, IntBytes.FLAG_8_TYPE);
        map.put(16, IntBytes.FLAG_16_TYPE);
        map.put(32, IntBytes.FLAG_32_TYPE);
        flagTypes = map;
    }

    public static int lookupFlag(String flagName, int flag) {
        return IntBytes.resolve(MediaTypeParser.INSTANCE, flagName, null, (FieldType) flagTypes.get(flag));
    }
}
