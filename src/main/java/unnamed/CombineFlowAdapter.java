package unnamed;

import kotlin.Unit;

public final class CombineFlowAdapter implements ValueStream {

    public final ValueStream first;

    public final ValueStream second;

    public final Combiner transform;

    public CombineFlowAdapter(ValueStream flow, ValueStream flow2, Combiner combiner) {
        this.first = flow;
        this.second = flow2;
        this.transform = combiner;
    }

    /**
     * The two streams are collected together, and transform combines their values. The suspension
     * marker is returned as it is so the caller suspends. Any other result means collection
     * finished, and Unit is returned.
     */
    @Override
    public final Object collect(StreamCollector collector, ResumeHandle continuation) {
        ValueStream[] flowArr = {this.first, this.second};
        CombineStep combineStep = new CombineStep(this.transform, null, 1);
        ParallelResultCollector parallelResultCollector = new ParallelResultCollector(flowArr, combineStep, collector, null);
        CollectScope collectScope = new CollectScope(continuation, continuation.getContext());
        Object result = CoroutineStarter.runInScope(collectScope, collectScope, parallelResultCollector);
        UnitValue unit = UnitValue.INSTANCE;
        if (result == SuspendMarker.COROUTINE_SUSPENDED) {
            return result;
        }
        return unit;
    }
}
