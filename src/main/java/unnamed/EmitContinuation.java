/*
 * Resumable continuation for FlowEmitter.emit. On resume it stores the incoming value, sets the
 * sign bit of label (1 becomes 0x80000001), and calls emit again with itself, returning emit's
 * result.
 */
package unnamed;

public final class EmitContinuation extends BaseContinuation {
    int label;
    Object result;
    final FlowEmitter emitter;

    public EmitContinuation(FlowEmitter flowEmitter, Continuation continuation) {
        super(continuation);
        this.emitter = flowEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
