/*
 * Chains suspending steps: each step resumes its caller's continuation with its own result, and
 * every step reports the outermost caller's context.
 */
package unnamed;

/**
 * A step of a suspending function. Resuming runs {@link #invokeSuspend} and, unless it suspends
 * again, hands its result to the continuation that called it.
 */
public abstract class BaseContinuation implements Continuation {
    public final Continuation completion;

    public BaseContinuation(Continuation completion) {
        this.completion = completion;
    }

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        Object outcome = invokeSuspend(result);
        // A suspended step returns the marker and is resumed again later; a null completion ends
        // the chain.
        if (outcome != SuspendMarker.COROUTINE_SUSPENDED && completion != null) {
            completion.resumeWith(outcome);
        }
    }

    public abstract Object invokeSuspend(Object result);
}
