/*
 * Mutable state for one cache: its config, a count starting at zero and an untyped value map.
 */
package unnamed;

import java.util.HashMap;

public final class CacheState {

   public final CacheConfig config;
   public int count;
   public final HashMap values;


   public CacheState(CacheConfig config) {
      this.config = config;
      this.values = new HashMap();
   }
}
