/*
 * Continuation that stores the resumed result and re-enters the collector's collect with itself,
 * so collection continues from this object.
 */
package unnamed;

public final class CollectContinuation extends BaseContinuation {
    Object savedValue;
    final FlowCollector collector;
    int label;
    Object result;

    public CollectContinuation(FlowCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override // unnamed.BaseContinuation
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its other bits, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.collector.collect(null, this);
    }
}
