/*
 * Read-only view of a signed upload: the payload with its signed offset range, the signature, the
 * total length, the output stream and the type.
 */
package unnamed;

/** A signed upload: the signed range of the payload, its signature and where to write it. */
public interface UploadRequest {
    byte[] getPayload();

    int getStartOffset();

    int getEndOffset();

    byte[] getSignature();

    long getTotalLength();

    CombinedOutput getOutputStream();

    int getType();
}
