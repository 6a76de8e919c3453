/*
 * Weakly references an async call while holding its context strongly, so the context stays
 * reachable after the call is collected.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakContextRef extends WeakReference {

   public final Object context;


   public WeakContextRef(AsyncCall call, Object context) {
      super(call);
      this.context = context;
   }
}
