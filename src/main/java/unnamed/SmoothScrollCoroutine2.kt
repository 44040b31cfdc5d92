package unnamed

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class SmoothScrollCoroutine2(
    val source: ScrollSource,
    val initialVelocity: Float,
    completion: Continuation<*>?,
) : SuspendBlock(4, completion), Invokable4 {
    var label: Int = 0
    var frameState: FrameState? = null
    var frameDispatch: FrameDispatch? = null
    var target: Any? = null

    override fun invoke(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
    ): Any? {
        val state = first as FrameState
        val dispatch = second as FrameDispatch
        val completion = fourth as Continuation<*>
        // Each invocation gets its own coroutine, so frame state, dispatch and target are never
        // shared between calls.
        val coroutine = SmoothScrollCoroutine2(source, initialVelocity, completion)
        coroutine.frameState = state
        coroutine.frameDispatch = dispatch
        coroutine.target = third
        return coroutine.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        if (label != 0) {
            if (label != 1) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            CoroutineSupport.throwOnFailure(result)
        } else {
            CoroutineSupport.throwOnFailure(result)
            val state = frameState
            val dNotification = frameDispatch!!.positionOf(target)
            // A NaN target position means there is nothing to animate, and the block completes at
            // once.
            if (!dNotification.isNaN()) {
                val start = FloatCell()
                // A NaN offset starts the animation from 0.
                val startValue = if (source.offsetState.floatValue().isNaN()) 0.0f else source.offsetState.floatValue()
                start.value = startValue
                val density = (source.specState.current as AnimationHolder).spec
                val step = FrameStepCallback(state, start, 0)
                // The frame references are cleared before suspending. The resume path only checks
                // the result and returns Unit.
                frameState = null
                frameDispatch = null
                label = 1
                val outcome = Assertions.animate(startValue, dNotification, initialVelocity, density, step, this)
                if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }
}
