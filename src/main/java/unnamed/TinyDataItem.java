/*
 * Collects named string values in a map and serializes them: toBytes writes a big-endian int
 * count, then each name and value in modified UTF-8.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** One tiny-data record: named string values. */
public final class TinyDataItem {
    /**
     * Because this is a map, putting the same name twice keeps only the last value, and the count
     * includes it once.
     */
    public final HashMap<String, String> values = new HashMap<>();

    public void put(String name, String value) {
        values.put(name, value);
    }

    /** The record as {@link ApiConfig#deserialize} reads it: a count, then name and value pairs. */
    public byte[] toBytes() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(values.size());
        // HashMap order is not fixed, so the same record may write its pairs in a different order
        // from one call to the next.
        for (Map.Entry<String, String> entry : values.entrySet()) {
            out.writeUTF(entry.getKey());
            out.writeUTF(entry.getValue());
        }
        out.flush();
        return bytes.toByteArray();
    }
}
