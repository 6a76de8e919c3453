/*
 * Wraps raw bytes as a primitive ASN.1 string value. Equality and hashing use the byte contents,
 * encoding writes them under a single tag, and toString turns them back into a String.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayValue extends Asn1Object {

   /**
    * Stored as given by the constructor, without a copy, so later changes made by the caller show
    * through.
    */
   public final byte[] bytes;


   public ByteArrayValue(byte[] bytes) {
      this.bytes = bytes;
   }

   @Override
   public final boolean matchesValue(Asn1Object other) {
      if(!(other instanceof ByteArrayValue)) {
         return false;
      }
      ByteArrayValue value = (ByteArrayValue)other;
      return Arrays.equals(this.bytes, value.bytes);
   }

   @Override
   public final void encodeContent(Asn1OutputStream out, boolean withTag) {
      // 19 is the ASN.1 PrintableString tag
      out.writeEncoded(19, this.bytes, withTag);
   }

   @Override
   public final int hashCode() {
      return ArrayCopier.hashBytes(this.bytes);
   }

   @Override
   public final int encodedLength() {
      byte[] data = this.bytes;
      int lengthSize = Asn1OutputStream.lengthSize(data.length);
      int dataLength = data.length;
      // One tag byte, then the length header, then the data. For 5 data bytes the total is 1 +
      // lengthSize(5) + 5.
      return lengthSize + 1 + dataLength;
   }

   @Override
   public final boolean isConstructed() {
      return false;
   }

   @Override
   public final String toString() {
      return Strings.fromByteArray(this.bytes);
   }
}
