/*
 * Holds the short values from ArrayCopier.copy under a FlaggedKey built with true.
 */
package unnamed;

public final class ShortArrayData extends FlaggedKey {
   public final short[] values;

   public ShortArrayData(short[] data) {
      super(true);
      this.values = ArrayCopier.copy(data);
   }
}
