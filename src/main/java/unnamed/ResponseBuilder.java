/*
 * Builds an ASN.1 object from the vector read out of source, choosing the output type by mode.
 * Mode 0 wraps the vector in ResponseA; any other mode wraps it in a DerSequence created with flag
 * 1 and bodyLength set to -1. toPrimitive calls the same builder and passes any IOException
 * message to ThrowingFunctions.throwIllegalState.
 */
package unnamed;

import java.io.IOException;

public final class ResponseBuilder implements Asn1Holder, InMemoryRepresentable {
    public final int mode;
    /**
     * The constructor never sets this; it must be assigned before building, or readVector throws
     * NullPointerException.
     */
    public RequestSource source;

    public ResponseBuilder(int i) {
        this.mode = i;
    }

    @Override
    public final Asn1Object toPrimitive() {
        switch (this.mode) {
            case 0:
                try {
                    return buildUnchecked();
                } catch (IOException e) {
                    ThrowingFunctions.throwIllegalState(e.getMessage());
                    // Reached only if throwIllegalState returns instead of throwing.
                    return null;
                }
            default:
                try {
                    return buildUnchecked();
                } catch (IOException e2) {
                    ThrowingFunctions.throwIllegalState(e2.getMessage());
                    return null;
                }
        }
    }

    @Override
    public final Asn1Object buildUnchecked() throws IOException {
        switch (this.mode) {
            case 0:
                return new ResponseA(this.source.readVector());
            default:
                DerSequence sequence = new DerSequence(this.source.readVector(), 1);
                sequence.bodyLength = -1;
                return sequence;
        }
    }
}
