package unnamed;

/**
 * Argument and wire helpers.
 */
public final class Args {
    private Args() {
    }

    /** Reads past one value of the given wire type. */
    public static void skip(ProtocolIn protocol, byte type) throws ProtocolError {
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
                for (FieldDescriptor field = protocol.readFieldBegin(); field.type != 0; field = protocol.readFieldBegin()) {
                    skip(protocol, field.type);
                }
                break;
            case 13:
                byte keyType = protocol.readByte();
                byte valueType = protocol.readByte();
                for (int i = protocol.readI32(); i > 0; i--) {
                    skip(protocol, keyType);
                    skip(protocol, valueType);
                }
                break;
            case 14:
            case 15:
                ListDescriptor list = protocol.readListBegin();
                for (int i = 0; i < list.size; i++) {
                    skip(protocol, list.elemType);
                }
                break;
            default:
                break;
        }
    }
}
