/*
 * Runs background tasks on one shared ThreadPoolExecutor that execute builds on first use with
 * double-checked locking and then reuses for every later call. Its threads come from
 * BackgroundThreadFactory, and even core threads stop after two idle seconds.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class BackgroundExecutor {
    /**
     * Volatile so that a thread reading a non-null pool sees it fully set up.
     */
    public static volatile ThreadPoolExecutor executor;

    static {
        try {
            ThreadPoolExecutor current = executor;
            if (current != null) {
                current.allowCoreThreadTimeOut(true);
            }
        } catch (Throwable th) {
            Logs.logError(th);
        }
    }

    public static void execute(Runnable task) {
        if (executor == null) {
            synchronized (BackgroundExecutor.class) {
                if (executor == null) {
                    // The deque is unbounded, so once four threads are busy, further tasks wait in
                    // the queue instead of starting threads toward the 32 limit.
                    ThreadPoolExecutor executor2 = new ThreadPoolExecutor(
                            4, 32, 2L, TimeUnit.SECONDS, new LinkedBlockingDeque(), new BackgroundThreadFactory(1));
                    executor2.allowCoreThreadTimeOut(true);
                    executor = executor2;
                }
            }
        }
        executor.execute(task);
    }
}
