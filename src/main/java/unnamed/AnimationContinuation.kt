/*
 * Runs one animation inside a ScrollScope as a suspend lambda that can be resumed. invoke makes a
 * fresh copy bound to the scope and starts step. step starts BagBridge.animate once and, when
 * resumed, only rethrows a failure. Every copy gets the same FloatRef object, so updates land in
 * the caller's float.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "UNREACHABLE_CODE")

package unnamed

import kotlin.jvm.functions.Function2
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.gestures.ScrollScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref.FloatRef

class AnimationContinuation(
    @JvmField val duration: Float,
    @JvmField val easing: AnimationSpec<Float>,
    @JvmField val onUpdate: FloatRef,
    completion: Continuation<*>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    @JvmField
    var scope: Any? = null

    /**
     * The receiver becomes the scope of a new instance, so this instance stays reusable as a
     * template.
     */
    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        val animationScope = receiver as ScrollScope?
        return (create(continuation as Continuation<*>?, animationScope) as AnimationContinuation).step(BagBridge.unit)
    }

    fun create(continuation: Continuation<*>?, value: Any?): Continuation<Unit> {
        val easing = this.easing
        val onUpdate = this.onUpdate
        val animation = AnimationContinuation(duration, easing, onUpdate, continuation)
        animation.scope = value
        return animation
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = create(completion as Continuation<*>?, value)

    override fun invokeSuspend(result: Result<Any?>): Any? = step(result.value)

    /**
     * Label 0 starts the animation and label 1 means it was resumed after suspending; any other
     * label reports an illegal state and returns null.
     */
    fun step(result: Any?): Any? {
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                BagBridge.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            BagBridge.throwOnFailure(result)
        } else {
            BagBridge.throwOnFailure(result)
            val animationScope = this.scope as ScrollScope?
            val update = AnimationUpdate(onUpdate, 1, animationScope)
            // The label is set before animate runs, so a resume through invokeSuspend lands in the
            // label 1 branch instead of starting the animation again.
            this.label = 1
            val animated = BagBridge.animate(0.0f, this.duration, easing, update, this, 4)
            val suspended = BagBridge.suspended
            if (animated === suspended) {
                return suspended
            }
        }
        return BagBridge.unit
    }
}
