/*
 * Field-only holder for a date format, a file store and two KeyCipher fields.
 */
package unnamed;

import java.text.SimpleDateFormat;

public final class TrafficFormatter {
    public SimpleDateFormat dateFormat;
    public FileStore fileStore;
    public KeyCipher first;
    public KeyCipher second;
}
