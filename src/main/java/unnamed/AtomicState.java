package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Pairs a reference that starts as null with a Mutex.
 */
public final class AtomicState {
    public final AtomicReference reference = new AtomicReference(null);
    public final Mutex signal = new Mutex();
}
