/*
 * Three unrelated helpers: a push-event name lookup, a recursive skipper for typed values read
 * from ProtocolIn, and a key generator whose length depends on an algorithm number.
 */
package unnamed;

import java.security.SecureRandom;

/**
 * Argument and wire helpers.
 */
public final class Args {
    private Args() {
    }

    /**
     * The name of a push event type number. No type names are known, so every number, -1 for a
     * missing extra included, gives "" and the caller drops the event.
     */
    public static String eventTypeName(int type) {
        // Returns the same empty result for every value of type.
        return "";
    }

    /** Reads past one value of the given wire type. */
    public static void skip(ProtocolIn protocol, byte type) throws ProtocolError {
        // Each type number consumes what its reader call consumes: 2 and 3 one byte, 6 a 16-bit
        // value, 8 a 32-bit value, 4 and 10 a 64-bit value, and 11 a string. Any other number
        // reads nothing.
        switch (type) {
            case 2:
            case 3:
                protocol.readByte();
                break;
            case 4:
            case 10:
                protocol.readI64();
                break;
            case 6:
                protocol.readI16();
                break;
            case 8:
                protocol.readI32();
                break;
            case 11:
                protocol.readString();
                break;
            case 12:
                // A struct is skipped field by field, recursing into each field's value, until a
                // field header with type 0 ends it.
                for (FieldDescriptor field = protocol.readFieldBegin(); field.type != 0; field = protocol.readFieldBegin()) {
                    skip(protocol, field.type);
                }
                break;
            case 13:
                byte keyType = protocol.readByte();
                byte valueType = protocol.readByte();
                // A map gives its key and value types once, then a count. Each entry skips a key
                // and then a value; a count of zero or less skips nothing.
                for (int i = protocol.readI32(); i > 0; i--) {
                    skip(protocol, keyType);
                    skip(protocol, valueType);
                }
                break;
            case 14:
            case 15:
                // Types 14 and 15 share the list header and skip size elements of elemType.
                ListDescriptor list = protocol.readListBegin();
                for (int i = 0; i < list.size; i++) {
                    skip(protocol, list.elemType);
                }
                break;
            default:
                break;
        }
    }

    /** A random session key sized for an OpenPGP symmetric algorithm number. */
    public static byte[] randomBytes(int algorithm, SecureRandom random) {
        // Key size in bits by algorithm number; for example, algorithm 9 gives 256 bits, so a
        // 32-byte key. An unlisted number throws IllegalArgumentException before any random bytes
        // are drawn.
        int bits;
        switch (algorithm) {
            case 2:
            case 8:
            case 12:
                bits = 192;
                break;
            case 1:
            case 3:
            case 4:
            case 7:
            case 11:
                bits = 128;
                break;
            case 9:
            case 10:
            case 13:
                bits = 256;
                break;
            default:
                throw new IllegalArgumentException("unknown symmetric algorithm: " + algorithm);
        }
        byte[] key = new byte[bits / 8];
        random.nextBytes(key);
        return key;
    }
}
