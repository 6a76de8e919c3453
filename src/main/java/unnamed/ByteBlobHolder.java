/*
 * Pairs a key parameter with a private copy of a byte array.
 */
package unnamed;

public final class ByteBlobHolder implements CipherParameters {

   public final byte[] bytes;
   public final KeyParameter key;


   public ByteBlobHolder(KeyParameter key, byte[] source) {
      int length = source.length;
      byte[] copy = new byte[length];
      this.bytes = copy;
      this.key = key;
      // Because of the copy, later changes to source do not reach bytes; a null source throws at
      // source.length.
      System.arraycopy(source, 0, copy, 0, length);
   }
}
