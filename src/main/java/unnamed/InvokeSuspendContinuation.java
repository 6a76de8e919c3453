package unnamed;

/**
 * A continuation that, on resume, stores the response, sets the top bit of label and re-enters the
 * owner's execute.
 */
public final class InvokeSuspendContinuation extends BaseContinuation {
    final SuspendOwner owner;
    int label;
    Object result;
    Object savedValue;

    public InvokeSuspendContinuation(SuspendOwner suspendOwner,
                                     SuspendCallback continuation) {
        super(continuation);
        this.owner = suspendOwner;
    }

    @Override
    public final Object invokeSuspend(Object response) {
        this.result = response;
        // Sets only the sign bit; the lower bits of label are left unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
