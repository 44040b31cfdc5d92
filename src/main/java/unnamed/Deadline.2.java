package unnamed;

public final class Deadline
{
    public static final Deadline NONE;
    public boolean infinite;
    public long deadlineNanos;

    static {
        final Deadline none = new Deadline();
        none.deadlineNanos = -9223372036854775807L;
        none.infinite = false;
        NONE = none;
    }

    /**
     * Infinite deadlines report Long.MAX_VALUE; finite ones are clamped so a passed deadline gives
     * 0, never a negative count.
     */
    public long remainingNanos() {
        if (this.infinite) {
            return Long.MAX_VALUE;
        }
        return Math.max(0L, this.deadlineNanos - System.nanoTime());
    }
}
