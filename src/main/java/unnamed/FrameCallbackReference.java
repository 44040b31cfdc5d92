/*
 * Exposes a single Recomposer as a FrameEndScheduler by forwarding scheduleFrameEndCallback to it.
 * It also implements FunctionAdapter, so equality and hashing go through a Kotlin function
 * reference built for the same receiver and method signature.
 */
package unnamed;

import androidx.compose.runtime.CancellationHandle;
import androidx.compose.runtime.Recomposer;
import androidx.compose.ui.platform.LifecycleRetainedValuesStoreOwner.FrameEndScheduler;
import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Adapts Recomposer.scheduleFrameEndCallback on a fixed recomposer. Identity is the function
 * reference, so two adapters bound to the same receiver are equal and hash alike.
 */
public final class FrameCallbackReference implements FrameEndScheduler, FunctionAdapter {

    public final Recomposer recomposer;

    public FrameCallbackReference(Recomposer recomposer) {
        this.recomposer = recomposer;
    }

    @Override
    public final CancellationHandle scheduleFrameEndCallback(Function0 function0) {
        // The returned handle comes straight from the recomposer, so cancelling it acts on the
        // recomposer's own callback.
        return this.recomposer.scheduleFrameEndCallback(function0);
    }

    @Override
    public Function getFunctionDelegate() {
        // A new reference object is built on each call, so equals and hashCode depend on value
        // equality of FunctionReferenceImpl rather than object identity.
        return new FunctionReferenceImpl(
                1, this.recomposer,
                Recomposer.class,
                "scheduleFrameEndCallback",
                "scheduleFrameEndCallback(Lkotlin/jvm/functions/Function0;)Landroidx/compose/runtime/CancellationHandle;", 0);
    }

    @Override
    public boolean equals(Object other) {
        // Both interfaces are required, so a plain scheduler that is not also a FunctionAdapter is
        // never equal to this one.
        if (!(other instanceof FrameEndScheduler) || !(other instanceof FunctionAdapter)) {
            return false;
        }
        return getFunctionDelegate().equals(((FunctionAdapter) other).getFunctionDelegate());
    }

    @Override
    public int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
