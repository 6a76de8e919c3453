/*
 * DNSSEC signature record data: type covered, algorithm, label count, original TTL, expiration and
 * inception times, key tag, signer name and signature bytes. writeTo emits the fixed fields
 * through writeFields and then appends the raw signature. toString renders the same fields as one
 * space-separated line, with UTC timestamps and an encoded signature.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class SignatureRecord extends ExportableValue {

   public final byte[] signature;
   public final Date inception;
   public final Date expiration;
   public final DomainName signerName;
   /**
    * Filled lazily by toString with the encoded signature. Because it is transient, it is not
    * serialized and is recomputed on demand.
    */
   public transient String cachedString;
   public final int keyTag;
   public final RecordType typeCovered;
   public final byte labelCount;
   public final byte algorithm;
   public final SignatureAlgorithm algorithmType;
   public final long originalTtl;


   public SignatureRecord(RecordType typeCovered, byte algorithm, byte labelCount, long originalTtl, Date expiration, Date inception, int keyTag, DomainName signerName, byte[] signature) {
      this.typeCovered = typeCovered;
      this.algorithm = algorithm;
      // writeFields emits the raw byte, while toString prints the decoded algorithm.
      SignatureAlgorithm algorithmType = SignatureAlgorithm.forByte(algorithm);
      this.algorithmType = algorithmType;
      this.labelCount = labelCount;
      this.originalTtl = originalTtl;
      this.expiration = expiration;
      this.inception = inception;
      this.keyTag = keyTag;
      this.signerName = signerName;
      this.signature = signature;
   }

   @Override
   public final void writeTo(DataOutputStream stream) throws IOException {
      this.writeFields(stream);
      stream.write(this.signature);
   }

   public final void writeFields(DataOutputStream stream) throws IOException {
      stream.writeShort(this.typeCovered.getValue());
      stream.writeByte(this.algorithm);
      stream.writeByte(this.labelCount);
      // Only the low 32 bits of originalTtl are written.
      stream.writeInt((int)this.originalTtl);
      // Times are written as whole seconds since the epoch in 32 bits; a Date of 5,999 ms becomes
      // 5.
      stream.writeInt((int)(this.expiration.getTime() / 1000L));
      stream.writeInt((int)(this.inception.getTime() / 1000L));
      stream.writeShort(this.keyTag);
      this.signerName.writeToStream(stream);
   }

   @Override
   public final String toString() {
      // A new formatter is made on each call and fixed to UTC, so timestamps print as 14 digits
      // whatever the device's time zone.
      DateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
      TimeZone timeZone = TimeZone.getTimeZone("UTC");
      format.setTimeZone(timeZone);
      StringBuilder builder = new StringBuilder().append(this.typeCovered).append(' ').append(this.algorithmType).append(' ').append(this.labelCount).append(' ').append(this.originalTtl).append(' ').append(format.format(this.expiration)).append(' ').append(format.format(this.inception)).append(' ').append(this.keyTag).append(' ').append(this.signerName).append(". ");
      if(this.cachedString == null) {
         this.cachedString = ConnectionStats.encodeToString(this.signature);
      }

      return builder.append(this.cachedString).toString();
   }
}
