package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendLambdaImpl extends ContinuationImpl {
    public Object result;
    public int label;
    public final SettingsMapper collector;

    public SuspendLambdaImpl(SettingsMapper collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this call as a resume, so collector.i continues from label
        // rather than starting over.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emitFrame(null, this);
    }
}
