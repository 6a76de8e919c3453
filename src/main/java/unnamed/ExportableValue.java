/*
 * Data part of a DNS record, written to a DataOutputStream on request.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The data part of a DNS record, as written on the wire.
 */
public abstract class ExportableValue {
    public abstract void writeTo(DataOutputStream out) throws IOException;
}
