package unnamed

import kotlin.jvm.functions.Function2

/**
 * Animates from 0 to duration with the given easing, and reports each step through onUpdate via
 * AnimationUpdate.
 */
class AnimationContinuation(
    @JvmField val duration: Float,
    @JvmField val easing: Easing,
    @JvmField val onUpdate: OnUpdate,
    completion: TaskContinuation?
) : SuspendBlock(2, completion), Function2 {
    @JvmField
    var label: Int = 0

    @JvmField
    var scope: Any? = null

    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        val animationScope = receiver as AnimationScope?
        return (create(continuation as TaskContinuation?, animationScope) as AnimationContinuation).invokeSuspend(UnitResult.instance)
    }

    override fun create(continuation: TaskContinuation?, value: Any?): TaskContinuation {
        val easing = this.easing
        val onUpdate = this.onUpdate
        val animation = AnimationContinuation(duration, easing, onUpdate, continuation)
        // The receiver scope is stored so AnimationUpdate can receive it.
        animation.scope = value
        return animation
    }

    override fun invokeSuspend(result: Any?): Any? {
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            CoroutineHelpers.throwOnFailure(result)
        } else {
            CoroutineHelpers.throwOnFailure(result)
            val animationScope = this.scope as AnimationScope?
            val update = AnimationUpdate(onUpdate, 1, animationScope)
            this.label = 1
            // When the animation ends the block returns unit. A suspended call resumes at label 1
            // and also returns unit.
            val animated = Assertions.animate(0.0f, this.duration, easing, update, this, 4)
            val suspended = SuspendMarker.COROUTINE_SUSPENDED
            if (animated === suspended) {
                return suspended
            }
        }
        return UnitResult.instance
    }
}
