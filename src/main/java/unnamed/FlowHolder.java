/*
 * Keeps a shared stream of values, each read in order by every collector through its own slot.
 * collectFlow takes a slot from the pool and runs a Collection loop. The loop reads values under
 * the flow's lock and hands each to the collector outside that lock. When no value is left, the
 * loop parks its continuation in the slot and suspends; resuming it calls invokeSuspend again, and
 * the loop carries on from the slot's index. readChunks recomputes limit when a slot is given up,
 * and a failing collector returns its slot to the pool.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A stream of values shared by every collector (the shared-flow role). The values stay in order
 * in values, the first at index position. Each collector holds a slot (SeekReadHandler) with the
 * index it reads next and, while it waits for a further value, the caller to resume
 * (pendingBuffer).
 */
public final class FlowHolder extends ObjectPool {
    public final ArrayList<Object> values = new ArrayList<>();
    /** Index of the first value kept; a new collector starts reading there. */
    public long position;
    /** The smallest index a collector still has to read. */
    public long limit;

    @Override
    public ReadHandler newItem() {
        return new SeekReadHandler();
    }

    @Override
    public ReadHandler[] newItemArray() {
        return new SeekReadHandler[2];
    }

    /**
     * A collector gave up the slot that was reading at oldIndex, so the smallest index still
     * needed is found again. Emitters never wait here, so there is no caller to resume.
     */
    public Continuation[] readChunks(long oldIndex) {
        // The starting point is one past the last kept value, so limit moves to the end when no
        // slot is reading.
        long min = position + values.size();
        if (items != null) {
            for (ReadHandler item : items) {
                // A free slot, or one with a negative offset, counts as not reading. For example,
                // with position 10, three values and slots at 11 and -1, limit becomes 11.
                long index = item == null ? -1L : ((SeekReadHandler) item).pendingOffset;
                if (index >= 0 && index < min) {
                    min = index;
                }
            }
        }
        limit = min;
        return new Continuation[0];
    }

    /**
     * Sends the kept values and every later one to the collector, in order; it never completes
     * normally. When no value is left it suspends until its slot's pendingBuffer is resumed.
     */
    public static Object collectFlow(FlowHolder flow, CollectorState collector, Continuation continuation) {
        SeekReadHandler slot = (SeekReadHandler) flow.acquire();
        return new Collection(flow, slot, collector, continuation).invokeSuspend(UnitHolder.unit);
    }

    /** The collecting loop; its fields keep the state across suspensions. */
    static final class Collection extends BaseContinuation {
        final FlowHolder flow;
        final SeekReadHandler slot;
        final CollectorState collector;

        Collection(FlowHolder flow, SeekReadHandler slot, CollectorState collector, Continuation completion) {
            super(completion);
            this.flow = flow;
            this.slot = slot;
            this.collector = collector;
        }

        @Override
        public Object invokeSuspend(Object result) {
            try {
                while (true) {
                    Object value;
                    synchronized (flow) {
                        // The slot holds an absolute index and the list starts at position, so
                        // pendingOffset 12 with position 10 reads values.get(2).
                        int offset = (int) (slot.pendingOffset - flow.position);
                        if (offset >= flow.values.size()) {
                            // The parked continuation is this loop, so resuming it re-enters
                            // invokeSuspend and checks the list again.
                            slot.pendingBuffer = new PendingBuffer(this);
                            return SuspendMarker.COROUTINE_SUSPENDED;
                        }
                        value = flow.values.get(offset);
                        // The index advances before the value is handed on, so after a suspended
                        // emit the loop resumes with the next value.
                        slot.pendingOffset++;
                    }
                    // The emit runs outside the lock, so a suspended collector doesn't block
                    // others from reading or appending.
                    if (collector.emit(value, this) == SuspendMarker.COROUTINE_SUSPENDED) {
                        return SuspendMarker.COROUTINE_SUSPENDED;
                    }
                }
            } catch (RuntimeException | Error e) {
                // The slot goes back to the pool before the failure is rethrown, so later
                // readChunks calls no longer wait on it.
                flow.release(slot);
                throw e;
            }
        }
    }
}
