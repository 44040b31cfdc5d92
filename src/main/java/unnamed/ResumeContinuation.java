package unnamed;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResumeContinuation extends ContinuationImpl {
    // Values kept across the suspension points of detectDragGestures.
    public Object spilled0;
    public Object spilled1;
    public Object spilled2;
    public Function1 callback;
    public Object spilled3;
    public Object spilled4;
    public Object spilled5;
    public Object spilled6;
    public Object spilled7;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The sign bit on label marks a resume. detectDragGestures receives nulls for the other arguments and
        // reads state from this continuation.
        return DragGestureDetectorKt.detectDragGestures(null, null, null, null, null, null, null, this);
    }

    public ResumeContinuation(Continuation continuation) {
        super(continuation);
    }
}
