/*
 * Carries two separate deadline schemes. remainingNanos reads infinite and deadlineNanos.
 * deadline, deadlineNanos(), hasDeadline and throwIfReached use deadlineActive and deadlineTime.
 * timeout and clearTimeout set timeoutNanos, which no method here reads. The setters return this
 * so calls can be chained.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public class Deadline {
    public static final UnlimitedDeadline NONE;
    static {
        // NONE starts with no active deadline and a zero timeout, so hasDeadline is false and
        // deadlineNanos() throws.
        NONE = new UnlimitedDeadline();
        NONE.deadlineNanos = -9223372036854775807L;
        NONE.infinite = false;
    }
    public boolean infinite;
    public long deadlineNanos;

    public long remainingNanos() {
        if (this.infinite) {
            return Long.MAX_VALUE;
        }
        // The result is clamped at zero, so a deadline that has already passed reports 0 rather
        // than a negative count.
        return Math.max(0L, this.deadlineNanos - System.nanoTime());
    }

    public long timeoutNanos;
    public long deadlineTime;
    public boolean deadlineActive;

    public Deadline clearDeadline() {
        deadlineActive = false;
        return this;
    }

    public Deadline clearTimeout() {
        timeoutNanos = 0L;
        return this;
    }

    /**
     * Without an active deadline this throws IllegalStateException.
     */
    public long deadlineNanos() {
        if (deadlineActive) {
            return deadlineTime;
        }
        throw new IllegalStateException("No deadline");
    }

    public Deadline deadline(long deadlineNanos) {
        deadlineActive = true;
        this.deadlineTime = deadlineNanos;
        return this;
    }

    public boolean hasDeadline() {
        return deadlineActive;
    }

    public void throwIfReached() throws InterruptedIOException {
        // Interruption is checked first and gets its own message, so an interrupted thread reports
        // "interrupted" even when the deadline has also passed.
        if (Thread.currentThread().isInterrupted()) throw new InterruptedIOException("interrupted");
        // Subtracting and comparing the difference with zero is the form System.nanoTime values
        // need, since those values may wrap. A difference of exactly zero counts as reached.
        if (deadlineActive && (deadlineTime - System.nanoTime() <= 0L)) {
            throw new InterruptedIOException("deadline reached");
        }
    }

    /**
     * The timeout is given in milliseconds and stored in nanos. A negative value throws an
     * IllegalArgumentException.
     */
    public Deadline timeout(long timeout) {
        TimeUnit unit = TimeUnit.MILLISECONDS;
        if (timeout >= 0L) {
            // For example, timeout(1500) stores 1500000000 nanoseconds, and timeout(0) stores 0.
            timeoutNanos = unit.toNanos(timeout);
            return this;
        }
        throw new IllegalArgumentException("timeout < 0: " + timeout);
    }
}
