/*
 * Shared Cancellable whose prepare and cancel both do nothing, for places that need a Cancellable
 * but have nothing to undo.
 */
package unnamed;

public final class NoOpCancellable implements Cancellable {
    public static final NoOpCancellable INSTANCE = new NoOpCancellable();

    @Override
    public final void prepare() {
    }

    @Override
    public final void cancel() {
    }
}
