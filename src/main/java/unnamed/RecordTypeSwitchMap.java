/*
 * Table from record-type ordinals to small case numbers for switches: NSEC maps to 1, NSEC3 to 2,
 * and every other type to 0.
 */
package unnamed;

public abstract class RecordTypeSwitchMap {

   public static final int[] $EnumSwitchMapping$0 = new int[RecordType.values().length];


   static {
      // Catching NoSuchFieldError lets the table load even when a constant is absent at run time.
      try {
         $EnumSwitchMapping$0[RecordType.NSEC.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $EnumSwitchMapping$0[RecordType.NSEC3.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
   }
}
