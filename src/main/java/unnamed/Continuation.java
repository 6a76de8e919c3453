/*
 * Suspended-computation callback that exposes its context and is resumed with a result.
 */
package unnamed;

public interface Continuation {

   CoroutineContext getContext();

   void resumeWith(Object result);
}
