/*
 * Maps a subscription target to and from a field-tagged struct. read loops over field headers
 * until one of type 0, stores string fields 1 to 3 and skips everything else. write emits only the
 * non-null fields, then a zero stop byte. compareTo orders by user id, then server, then resource,
 * and matchesTarget builds equality on it.
 */
package unnamed;

import java.io.Serializable;

/**
 * The user a subscription is for: string fields 1 (user id), 2 (server) and 3 (resource).
 */
public class PushTarget implements ThriftBase, Serializable {
    /**
     * Type 11 is the type read expects before calling readString.
     */
    private static final FieldDescriptor USER_ID_FIELD_DESC = new FieldDescriptor((byte) 11, (short) 1);
    private static final FieldDescriptor SERVER_FIELD_DESC = new FieldDescriptor((byte) 11, (short) 2);
    private static final FieldDescriptor RESOURCE_FIELD_DESC = new FieldDescriptor((byte) 11, (short) 3);

    public String userId;
    public String server;
    public String resource;

    @Override
    public void read(ProtocolIn protocol) throws ProtocolError {
        for (FieldDescriptor field = protocol.readFieldBegin(); field.type != 0; field = protocol.readFieldBegin()) {
            // A known id with an unexpected type is skipped too, so only type 11 values ever reach
            // the string fields.
            if (field.type != 11 || field.id < 1 || field.id > 3) {
                Args.skip(protocol, field.type);
            } else if (field.id == 1) {
                userId = protocol.readString();
            } else if (field.id == 2) {
                server = protocol.readString();
            } else {
                resource = protocol.readString();
            }
        }
    }

    @Override
    public void write(ProtocolIn protocol) throws ProtocolError {
        writeField(protocol, USER_ID_FIELD_DESC, userId);
        writeField(protocol, SERVER_FIELD_DESC, server);
        writeField(protocol, RESOURCE_FIELD_DESC, resource);
        ((ProtocolOut) protocol).writeByte((byte) 0);
    }

    private static void writeField(ProtocolIn protocol, FieldDescriptor field, String value) throws ProtocolError {
        if (value != null) {
            protocol.writeFieldBegin(field);
            protocol.writeString(value);
        }
    }

    /** Equal when every field is unset in both or equal in both. */
    public boolean matchesTarget(PushTarget other) {
        return other != null && compareTo(other) == 0;
    }

    @Override
    public int compareTo(Object other) {
        PushTarget target = (PushTarget) other;
        int result = compare(userId, target.userId);
        if (result == 0) {
            result = compare(server, target.server);
        }
        return result != 0 ? result : compare(resource, target.resource);
    }

    private static int compare(String first, String second) {
        if (first == null || second == null) {
            // Null sorts before any string, and two nulls compare equal; e.g.
            // Boolean.compare(false, true) is -1.
            return Boolean.compare(first != null, second != null);
        }
        return first.compareTo(second);
    }

    @Override
    public String toString() {
        return "Target(userId:" + userId + ", server:" + server + ", resource:" + resource + ")";
    }
}
