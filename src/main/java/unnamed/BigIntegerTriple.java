/*
 * Holds three big-integer values, plus optional validation parameters, as one cipher-parameter
 * object whose equality depends only on the three numbers.
 */
package unnamed;

import java.math.BigInteger;

public final class BigIntegerTriple implements CipherParameters {

   public final BigInteger first;
   public final BigInteger second;
   public final BigInteger third;
   public ValidationParams extra;


   /**
    * Arguments arrive as second, third, first, so the third constructor argument lands in the
    * field named first.
    */
   public BigIntegerTriple(BigInteger second, BigInteger third, BigInteger first, ValidationParams extra) {
      this.first = first;
      this.second = second;
      this.third = third;
      this.extra = extra;
   }

   /**
    * Leaves extra null.
    */
   public BigIntegerTriple(BigInteger second, BigInteger third, BigInteger first) {
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final boolean equals(Object other) {
      if(!(other instanceof BigIntegerTriple)) {
         return false;
      }
      BigIntegerTriple triple = (BigIntegerTriple)other;
      // Ignores extra, so triples with equal numbers but different validation parameters are
      // equal, which agrees with hashCode.
      return triple.second.equals(this.second) && triple.third.equals(this.third) && triple.first.equals(this.first);
   }

   @Override
   public final int hashCode() {
      return this.first.hashCode() ^ (this.second.hashCode() ^ this.third.hashCode());
   }
}
