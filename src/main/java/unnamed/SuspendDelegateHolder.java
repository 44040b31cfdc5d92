package unnamed;

/**
 * Holds one delegate in a final field and exposes it as a DelegateOwner.
 */
public final class SuspendDelegateHolder implements DelegateOwner {
    public final SuspendDelegate delegate;

    public SuspendDelegateHolder(SuspendDelegate suspendDelegate) {
        this.delegate = suspendDelegate;
    }
}
