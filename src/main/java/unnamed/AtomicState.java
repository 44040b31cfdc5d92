/*
 * Holds an atomic reference that starts as null and a coroutine Mutex created unlocked, for
 * callers to share.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public final class AtomicState {
    public final AtomicReference reference = new AtomicReference(null);
    public final Mutex signal = MutexKt.Mutex(false);
}
