package unnamed;

import androidx.compose.ui.geometry.Rect;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspended-call state for ActionDispatcher.invoke. Locals are kept in fields across suspension.
 */
public final class ContinuationState2 extends ContinuationImpl {
    public Rect snapshot;
    public Object[] items;
    public int index;
    public int count;
    public Object result;
    public int label;
    public final ActionDispatcher dispatcher;

    public ContinuationState2(ActionDispatcher actionDispatcher, ContinuationImpl continuation) {
        super(continuation);
        this.dispatcher = actionDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks a resume, so invoke continues from the saved
        // state and does not start over.
        this.label |= Integer.MIN_VALUE;
        return this.dispatcher.invoke(null, this);
    }
}
