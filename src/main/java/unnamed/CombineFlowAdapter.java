/*
 * Joins two flows and a combining function into one Flow, which on each collect delegates to
 * FlowKt.combine and forwards the combined values to the collector.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowKt;

public final class CombineFlowAdapter implements Flow {

    public final Flow first;

    public final Flow second;

    public final Function3 transform;

    public CombineFlowAdapter(Flow flow, Flow flow2, Function3 combiner) {
        this.first = flow;
        this.second = flow2;
        this.transform = combiner;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object result = FlowKt.combine(this.first, this.second, this.transform).collect(collector, continuation);
        Unit unit = Unit.INSTANCE;
        // COROUTINE_SUSPENDED is passed back unchanged so the caller suspends, and any completed
        // result is reported as Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return unit;
    }
}
