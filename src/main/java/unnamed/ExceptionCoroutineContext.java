/*
 * Coroutine context that pairs a thrown exception with another context. It forwards every context
 * operation to that context unchanged, so lookups, folds, key removal and combination behave
 * exactly as they do on the wrapped context.
 */
package unnamed;

public final class ExceptionCoroutineContext implements CoroutineContext {

   public final CoroutineContext context;
   public final Throwable exception;


   public ExceptionCoroutineContext(CoroutineContext context, Throwable exception) {
      this.exception = exception;
      this.context = context;
   }

   @Override
   public final Object fold(Object initial, BinaryFunction operation) {
      return this.context.fold(initial, operation);
   }

   @Override
   public final CoroutineContextElement get(CoroutineContextKey key) {
      return this.context.get(key);
   }

   @Override
   public final CoroutineContext minusKey(CoroutineContextKey key) {
      return this.context.minusKey(key);
   }

   @Override
   public final CoroutineContext plus(CoroutineContext other) {
      return this.context.plus(other);
   }
}
