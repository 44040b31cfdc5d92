/*
 * Resuming stores the incoming value in result, sets the sign bit of label, and calls
 * owner.ensureReady again with this same object, so its fields carry the saved state between
 * calls.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspended-call state for ServiceLocator.ensureReady.
 */
public final class ContinuationState extends ContinuationImpl {
    public ServiceLocator savedProvider;
    public Object result;
    public int label;
    public final ServiceLocator owner;

    public ContinuationState(ServiceLocator owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.ensureReady(this);
    }
}
