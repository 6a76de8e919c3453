/*
 * Switch table from start-mode ordinals to case numbers 1 to 4 for DEFAULT, ATOMIC, UNDISPATCHED
 * and LAZY; any other constant stays at 0.
 */
package unnamed;

public abstract class StartModeSwitchMap {

   public static final int[] $EnumSwitchMapping$0;


   static {
      int[] mapping = new int[StartMode.values().length];
      mapping[StartMode.DEFAULT.ordinal()] = 1;
      mapping[StartMode.ATOMIC.ordinal()] = 2;
      mapping[StartMode.UNDISPATCHED.ordinal()] = 3;
      mapping[StartMode.LAZY.ordinal()] = 4;
      $EnumSwitchMapping$0 = mapping;
   }
}
