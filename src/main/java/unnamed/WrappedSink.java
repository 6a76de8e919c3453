/*
 * Buffer sink with two behaviours selected by kind. Kind 0 wraps another WrappedSink in a
 * TimeoutWatchdog. Each close, flush and write chunk runs between enter and exit, and if exit
 * reports that the deadline passed, the outcome becomes the watchdog's timeout exception. Any
 * other kind writes straight to an OutputStream, checking a Timeout before each segment, and
 * removes and recycles segments from the Buffer2 as they drain. Checked exceptions are rethrown
 * unchecked through sneakyThrow.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class WrappedSink implements BufferSink {
    /**
     * A TimeoutWatchdog for kind 0 and an OutputStream otherwise; every cast below relies on this
     * pairing.
     */
    public final Object delegate;
    /**
     * 0 selects the watchdog-wrapped behaviour; any other value selects the direct OutputStream
     * behaviour.
     */
    public final int kind;
    /**
     * The wrapped WrappedSink for kind 0, otherwise the Timeout checked between writes.
     */
    public final Object target;

    @Override
    public final void close() {
        try {
            switch (this.kind) {
                case 0: {
                    TimeoutWatchdog watchdog = (TimeoutWatchdog) this.delegate;
                    // Every path after enter reaches exit, either at the check below or in the
                    // catch blocks when the wrapped call throws.
                    watchdog.enter();
                    try {
                        try {
                            // the wrapped sink may throw IOException without declaring it
                            if (false) {
                                throw (IOException) null;
                            }
                            ((WrappedSink) this.target).close();
                        } catch (IOException e) {
                            // On IOException, exit decides whether to throw the watchdog's timeout
                            // exception, built with the original, or the original itself.
                            throw watchdog.exit() ? watchdog.timeoutException(e) : e;
                        }
                    } catch (Throwable e) {
                        watchdog.exit();
                        throw e;
                    }
                    // Even a successful close fails with a timeout exception if exit reports that
                    // the deadline passed.
                    if (watchdog.exit()) {
                        throw watchdog.timeoutException(null);
                    }
                    return;
                }
                default:
                    ((OutputStream) this.delegate).close();
                    return;
            }
        } catch (Throwable thrown) {
            // Rethrows whatever was caught, checked exceptions included, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void flush() {
        try {
            switch (this.kind) {
                case 0: {
                    TimeoutWatchdog watchdog = (TimeoutWatchdog) this.delegate;
                    // Uses the same enter and exit sequence as close, applied around the wrapped
                    // flush.
                    watchdog.enter();
                    try {
                        try {
                            // the wrapped sink may throw IOException without declaring it
                            if (false) {
                                throw (IOException) null;
                            }
                            ((WrappedSink) this.target).flush();
                        } catch (IOException e) {
                            throw watchdog.exit() ? watchdog.timeoutException(e) : e;
                        }
                    } catch (Throwable e) {
                        watchdog.exit();
                        throw e;
                    }
                    if (watchdog.exit()) {
                        throw watchdog.timeoutException(null);
                    }
                    return;
                }
                default:
                    ((OutputStream) this.delegate).flush();
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void write2(Buffer2 buffer, long byteCount) {
        try {
            int kind = this.kind;
            Object delegate = this.delegate;
            Object target = this.target;
            switch (kind) {
                case 0:
                    // byteCount is checked against 0 and buffer.size before any byte moves.
                    CapacityUtils.checkRange(buffer.size, 0L, byteCount);
                    while (byteCount > 0L) {
                        // buffer.head is read again on each pass, so the wrapped write2 must
                        // remove the bytes it wrote from the buffer.
                        BufferSegment segment = buffer.head;
                        segment.getClass();
                        // Write at most 64 KiB per timed call, ending on a segment boundary
                        long toWrite = 0L;
                        // Adds whole segment lengths until reaching 64 KiB or byteCount. With
                        // 8192-byte segments and byteCount 100000, the first pass sends 65536 and
                        // the second 34464.
                        while (toWrite < 65536L) {
                            toWrite += (long) (segment.limit - segment.pos);
                            if (toWrite >= byteCount) {
                                toWrite = byteCount;
                                break;
                            }
                            segment = segment.next;
                            // Throws NullPointerException if the segment chain ends before
                            // byteCount is covered.
                            segment.getClass();
                        }
                        TimeoutWatchdog watchdog = (TimeoutWatchdog) delegate;
                        watchdog.enter();
                        try {
                            try {
                                // the wrapped sink may throw IOException without declaring it
                                if (false) {
                                    throw (IOException) null;
                                }
                                ((WrappedSink) target).write2(buffer, toWrite);
                            } catch (IOException e) {
                                throw watchdog.exit() ? watchdog.timeoutException(e) : e;
                            }
                        } catch (Throwable e) {
                            watchdog.exit();
                            throw e;
                        }
                        // A chunk that succeeds but overran the deadline still fails with a
                        // timeout exception.
                        if (watchdog.exit()) {
                            throw watchdog.timeoutException(null);
                        }
                        // Only the local count is reduced here; shrinking buffer.size is left to
                        // the wrapped sink.
                        byteCount -= toWrite;
                    }
                    return;
                default:
                    CapacityUtils.checkRange(buffer.size, 0L, byteCount);
                    // The Timeout is checked at the start of each pass, before a segment is
                    // written.
                    while (byteCount > 0L) {
                        ((Timeout) target).throwIfReached();
                        BufferSegment segment = buffer.head;
                        segment.getClass();
                        // Writes at most what is left of the head segment: with 300 bytes there
                        // and byteCount 1000, 300 go now and 700 remain.
                        int count = (int) Math.min(byteCount, (long) (segment.limit - segment.pos));
                        ((OutputStream) delegate).write(segment.data, segment.pos, count);
                        int pos = segment.pos + count;
                        segment.pos = pos;
                        long written = (long) count;
                        byteCount -= written;
                        // The segment position and buffer.size move by the same count, keeping the
                        // buffer's total consistent.
                        buffer.size -= written;
                        if (pos == segment.limit) {
                            // A drained head segment is unlinked and given to the recycler, so it
                            // must not be used afterwards.
                            buffer.head = segment.pop();
                            SegmentRecycler.recycle(segment);
                        }
                    }
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public WrappedSink(int kind, Object delegate, Object target) {
        this.kind = kind;
        this.delegate = delegate;
        this.target = target;
    }

    @Override
    public final Timeout timeout() {
        int kind = this.kind;
        Object delegate = this.delegate;
        switch (kind) {
            case 0:
                // Kind 0 reports the watchdog as its timeout; other kinds report the Timeout
                // stored in target.
                return (TimeoutWatchdog) delegate;
            default:
                return (Timeout) this.target;
        }
    }

    @Override
    public final String toString() {
        int kind = this.kind;
        Object delegate = this.delegate;
        switch (kind) {
            case 0:
                return "AsyncTimeout.sink(" + ((WrappedSink) this.target) + ")";
            default:
                return "sink(" + ((OutputStream) delegate) + ")";
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(...), although the
        // method never returns.
        throw (T) thrown;
    }
}
