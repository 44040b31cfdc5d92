/*
 * Suspend lambda that stops the owner Animatable and sets it to a value without animating.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class SetValueCoroutine extends SuspendLambda implements Function1 {
    public final Animatable owner;
    public final Object value;

    public SetValueCoroutine(Animatable animatable, Object obj, Continuation continuation) {
        super(1, continuation);
        this.owner = animatable;
        this.value = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // invoke builds a fresh instance bound to the given continuation and runs its body
        // directly with Unit, so the body never suspends and the result is always Unit.
        SetValueCoroutine setValueCoroutine = new SetValueCoroutine(this.owner, this.value, (Continuation) obj);
        Unit unit = Unit.INSTANCE;
        setValueCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in is rethrown before the Animatable is touched.
        ResultKt.throwOnFailure(obj);
        Animatable animatable = this.owner;
        animatable.cancel();
        Object obj2 = this.value;
        Object snap = animatable.snap(obj2);
        animatable.internalState.valueState.setValue(snap);
        animatable.lastValue.setValue(snap);
        return Unit.INSTANCE;
    }
}
