/*
 * Merges a coroutine context with one element by delegating to CoroutineContext.plus, offered both
 * as an untyped two-argument function and as a typed overload.
 */
package unnamed;

public final class ContextMerger extends Lambda implements BinaryFunction {
    final ContextHolder leftoverContext;
    final boolean isNewCoroutine;

    public ContextMerger(final ContextHolder leftoverContext, final boolean isNewCoroutine) {
        super(2);
        this.leftoverContext = leftoverContext;
        this.isNewCoroutine = isNewCoroutine;
    }

    @Override
    public Object invoke(Object context, Object element) {
        // Untyped bridge: arguments that are not a CoroutineContext and an element throw
        // ClassCastException.
        return invoke((CoroutineContext) context, (CoroutineContextElement) element);
    }

    /**
     * This is the typed overload the bridge forwards to, and its result is exactly
     * context.plus(element).
     */
    public final CoroutineContext invoke(final CoroutineContext context, final CoroutineContextElement element) {
        return context.plus(element);
    }
}
