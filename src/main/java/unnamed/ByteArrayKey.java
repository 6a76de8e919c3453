/*
 * Passes true and the name to AbstractNamedFlag, and keeps the result of ArrayCopier.cloneBytes on
 * the given bytes.
 */
package unnamed;

public final class ByteArrayKey extends AbstractNamedFlag {
    public final byte[] data;

    public ByteArrayKey(byte[] byArray, String string) {
        super(true, string);
        this.data = ArrayCopier.cloneBytes(byArray);
    }

}
