/*
 * Mutable holder for an upload's total length in bytes.
 */
package unnamed;

/** Describes an upload: its total length in bytes. */
public class UploadHeader {
    public long totalLength;
}
