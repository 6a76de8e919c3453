package unnamed;

/** @noinspection all*/
public final class SeekReadHandler extends ReadHandler {

    public long pendingOffset = -1L;
    public PendingBuffer pendingBuffer;

    @Override
    public final boolean tryAcquire(ObjectPool objectPool) {
        FlowHolder flowHolder = (FlowHolder) objectPool;
        // A non-negative pendingOffset means a read is already claimed. detach resets it to
        // -1, which frees the slot.
        if (pendingOffset >= 0L) {
            return false;
        }
        long currentOffset = flowHolder.position;
        // Lower limit to the claimed position so it is not left above it.
        if (currentOffset < flowHolder.limit) {
            flowHolder.limit = currentOffset;
        }
        pendingOffset = currentOffset;
        return true;
    }

    @Override
    public final Continuation[] detach(ObjectPool objectPool) {
        FlowHolder flowHolder = (FlowHolder) objectPool;
        long offset = pendingOffset;
        pendingOffset = -1L;
        pendingBuffer = null;
        return flowHolder.readChunks(offset);
    }
}
