/*
 * Abstract struct codec. A reader calls readFieldBegin repeatedly and, by field type, either the
 * matching value reader or a skip, until a field of type 0 ends the struct. A writer emits each
 * field header followed by its value.
 */
package unnamed;

/**
 * Reads and writes the parts of a wire struct.
 */
public abstract class ProtocolIn {

    public abstract FieldDescriptor readFieldBegin() throws ProtocolError;

    public abstract ListDescriptor readListBegin() throws ProtocolError;

    public abstract byte readByte() throws ProtocolError;

    public abstract short readI16() throws ProtocolError;

    public abstract int readI32() throws ProtocolError;

    public abstract long readI64() throws ProtocolError;

    public abstract String readString() throws ProtocolError;

    public abstract void writeFieldBegin(FieldDescriptor field) throws ProtocolError;

    public abstract void writeString(String value) throws ProtocolError;
}
