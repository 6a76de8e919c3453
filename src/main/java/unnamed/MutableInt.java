/*
 * Serializable box for one int, starting at 0, whose toString prints the decimal value.
 */
package unnamed;

import java.io.Serializable;

public final class MutableInt implements Serializable {

   public int element;


   @Override
   public final String toString() {
      return String.valueOf(this.element);
   }
}
