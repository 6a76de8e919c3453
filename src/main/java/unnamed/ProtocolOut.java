/*
 * Adds raw byte and int writes; PushTarget casts to this class to write its stop byte.
 */
package unnamed;

/**
 * A protocol that also writes raw headers and markers.
 */
public abstract class ProtocolOut extends ProtocolIn {

    public abstract void writeByte(byte value) throws ProtocolError;

    public abstract void writeI32(int value) throws ProtocolError;
}
