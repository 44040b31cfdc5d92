/*
 * A DelegateOwner holding one two-argument function, fixed at construction.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class SuspendDelegateHolder implements DelegateOwner {
    public final Function2 delegate;

    public SuspendDelegateHolder(Function2 suspendDelegate) {
        this.delegate = suspendDelegate;
    }
}
