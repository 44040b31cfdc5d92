package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the threads of BackgroundExecutor's pool, named after the kind given.
 */
public final class BackgroundThreadFactory implements ThreadFactory {
    public final int kind;

    public BackgroundThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "background-" + this.kind);
    }
}
