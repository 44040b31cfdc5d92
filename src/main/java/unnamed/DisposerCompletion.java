package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class DisposerCompletion extends CompletionHandler
{
    public static final long DISPOSER_OFFSET;
    private volatile Object _disposer$volatile;
    public jo0 disposer;
    public final CancellableContinuation continuation;
    public final vm owner;

    static {
        // Offset used for volatile reads of the disposer field.
        try {
            // The offset is looked up once so that onCompletion can read _disposer$volatile with
            // volatile semantics through hi.a.
            DISPOSER_OFFSET = hi.a.objectFieldOffset(DisposerCompletion.class.getDeclaredField("_disposer$volatile"));
        }
        catch (final Throwable t) {
            // Any reflection failure is rethrown unchecked, so class initialization fails.
            throw sneakyThrow(t);
        }
    }

    public DisposerCompletion(final vm owner, final CancellableContinuation continuation) {
        this.owner = owner;
        this.continuation = continuation;
    }

    @Override
    public final void onCompletion(final Throwable t) {
        final CancellableContinuation continuation = this.continuation;
        if (t != null) {
            final to0 token = continuation.I(new y40(t, false), null);
            // A null token skips both w and the disposer call.
            if (token != null) {
                continuation.w(token);
                final um objectVolatile = (um)hi.a.getObjectVolatile(this, DisposerCompletion.DISPOSER_OFFSET);
                if (objectVolatile != null) {
                    objectVolatile.b();
                }
            }
        }
        else {
            final AtomicIntegerFieldUpdater remaining = vm.b;
            final vm owner = this.owner;
            // decrementAndGet is atomic, so exactly one completion sees 0 and the continuation
            // receives the list only once.
            if (remaining.decrementAndGet(owner) == 0) {
                final ApiService2[] a = owner.a;
                // The list is presized to owner.a's length, holds one j() result per element and
                // keeps owner.a's order.
                final ArrayList list = new ArrayList(a.length);
                for (int length = a.length, j = 0; j < length; ++j) {
                    list.add(a[j].j());
                }
                continuation.k(list);
            }
        }
    }

    @Override
    public final boolean isSilent() {
        return false;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
