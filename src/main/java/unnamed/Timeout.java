/*
 * Tracks two independent limits for blocking I/O: a relative timeout in nanoseconds and an
 * optional absolute deadline measured on System.nanoTime. Setters return this so they can be
 * chained. throwIfReached is the check that callers run while working.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public class Timeout {
   /**
    * A shared instance of a subclass, for use where no limit applies.
    */
   public static final NoTimeout NONE = new NoTimeout();
   public long deadlineNanos;
   public boolean hasDeadline;
   public long timeoutNanos;

   public Timeout clearDeadline() {
      this.hasDeadline = false;
      return this;
   }

   public Timeout clearTimeout() {
      this.timeoutNanos = 0L;
      return this;
   }

   /**
    * Reading the deadline before one is set throws IllegalStateException instead of returning a
    * stale value.
    */
   public long deadlineNanos() {
      if (this.hasDeadline) {
         return this.deadlineNanos;
      } else {
         ThrowingFunctions.throwIllegalState("No deadline");
         return 0L;
      }
   }

   public Timeout deadline(long deadlineNanos) {
      this.hasDeadline = true;
      this.deadlineNanos = deadlineNanos;
      return this;
   }

   public boolean hasDeadline() {
      return this.hasDeadline;
   }

   /**
    * Thread.interrupted clears the flag, so it is set again before throwing, which keeps the
    * interrupt visible to callers. The deadline test subtracts instead of comparing directly, so
    * it stays correct across nanoTime wraparound.
    */
   public void throwIfReached() throws InterruptedIOException {
      if (Thread.interrupted()) {
         Thread.currentThread().interrupt();
         throw new InterruptedIOException("interrupted");
      } else if (this.hasDeadline && this.deadlineNanos - System.nanoTime() <= 0L) {
         throw new InterruptedIOException("deadline reached");
      }
   }

   public Timeout timeout(long timeoutMillis) {
      TimeUnit unit = TimeUnit.MILLISECONDS;
      unit.getClass();
      // Zero is accepted. For example, 1500 ms is stored as 1,500,000,000 ns, while a negative
      // value throws and leaves the old timeout in place.
      if (timeoutMillis >= 0L) {
         this.timeoutNanos = unit.toNanos(timeoutMillis);
         return this;
      } else {
         ThrowingFunctions.throwIllegalArgObject(GsonHelper.append("timeout < 0: ", timeoutMillis));
         return null;
      }
   }
}
