package unnamed;

/**
 * The Deadline that never expires: setting a timeout or a deadline on it changes nothing.
 */
public final class UnlimitedDeadline extends Deadline {
    @Override
    public Deadline deadline(long deadlineNanos) {
        return this;
    }

    @Override
    public void throwIfReached() {
    }

    @Override
    public Deadline timeout(long timeout) {
        return this;
    }
}
