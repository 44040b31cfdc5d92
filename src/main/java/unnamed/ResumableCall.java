/*
 * Coroutine continuation for a suspended call to SuspendAnimationKt.animate. Its fields keep an
 * animation, a callback, an animation state and a reference across suspension, and resuming
 * re-enters animate with this object as the continuation.
 */
package unnamed;

import androidx.compose.animation.core.Animation;
import androidx.compose.animation.core.AnimationState;
import androidx.compose.animation.core.SuspendAnimationKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class ResumableCall extends ContinuationImpl {
    public Animation L$3;
    public Function1 L$4;
    public AnimationState result;
    public Ref.ObjectRef request;
    public Object source;
    public int updater;

    public ResumableCall(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Kotlin's continuation machinery passes the resumed value or failure as result, and it is
        // kept in source before re-entry.
        this.source = result;
        // Sets the sign bit of updater as a resumed marker, then re-enters animate with this
        // continuation.
        this.updater |= Integer.MIN_VALUE;
        return SuspendAnimationKt.animate(null, null, 0L, null, this);
    }
}
