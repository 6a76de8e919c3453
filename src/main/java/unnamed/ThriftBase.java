/*
 * Structs read and write themselves through the same protocol type, and they can be compared.
 */
package unnamed;

/**
 * A wire struct that reads and writes itself through a protocol.
 */
public interface ThriftBase extends Comparable {

    void read(ProtocolIn protocol) throws ProtocolError;

    void write(ProtocolIn protocol) throws ProtocolError;
}
