/*
 * Animates an AnchoredDraggableState from its current offset to the position of a target anchor,
 * as a suspend lambda of four arguments. invoke receives the drag scope, anchors, target and
 * completion, copies them into a new instance with the same state and starting velocity, and runs
 * step. step starts the animation once; after a resume it only checks the result and finishes.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "UNREACHABLE_CODE")

package unnamed

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import androidx.compose.material3.internal.AnchoredDragScope
import androidx.compose.material3.internal.AnchoredDraggableState
import androidx.compose.material3.internal.DraggableAnchors
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref.FloatRef

class SmoothScrollCoroutine2(
    val source: AnchoredDraggableState<Any?>,
    val initialVelocity: Float,
    completion: Continuation<*>?,
) : SuspendLambda(4, completion as Continuation<Any?>?), Function4<Any?, Any?, Any?, Any?, Any?> {
    var label: Int = 0
    var frameState: AnchoredDragScope? = null
    var frameDispatch: DraggableAnchors<Any?>? = null
    var target: Any? = null

    override fun invoke(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
    ): Any? {
        val state = first as AnchoredDragScope
        val dispatch = second as DraggableAnchors<Any?>
        val completion = fourth as Continuation<*>
        val coroutine = SmoothScrollCoroutine2(source, initialVelocity, completion)
        coroutine.frameState = state
        coroutine.frameDispatch = dispatch
        coroutine.target = third
        return coroutine.step(Unit)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? = step(result.value)

    fun step(result: Any?): Any? {
        if (label != 0) {
            if (label != 1) {
                BagBridge.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            BagBridge.throwOnFailure(result)
        } else {
            BagBridge.throwOnFailure(result)
            val state = frameState
            // A NaN position means the target has no anchor, and the lambda finishes without
            // animating.
            val dNotification = frameDispatch!!.positionOf(target)
            if (!dNotification.isNaN()) {
                val start = FloatRef()
                // A NaN offset, meaning none has been set, starts the animation from 0.
                val startValue = if (source.offset.isNaN()) 0.0f else source.offset
                start.element = startValue
                val density = source.animationSpec.invoke()
                val step = FrameStepCallback(state, start, 0)
                // The scope and anchors are cleared and label is set to 1 before the call, so a
                // later resume takes the first branch and just returns Unit.
                frameState = null
                frameDispatch = null
                label = 1
                val outcome = BagBridge.animate(startValue, dNotification, initialVelocity, density, step, this)
                if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }
}
