/*
 * Wraps a three-argument suspending action as a two-argument suspend lambda that calls it with a
 * PressGestureScopeImpl and the position of a PointerInputChange. invoke builds a fresh instance
 * from the same action, timer and config and runs invokeSuspend with a success result. The
 * coroutine receiver is dropped because create ignores its value argument. Both kind values run
 * the same steps, and kind is copied into each new instance.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.foundation.gestures.PressGestureScopeImpl
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlinx.coroutines.CoroutineScope

class DelayContinuation(
    @JvmField val action: Function3<Any?, Any?, Any?, Any?>,
    @JvmField val timer: PressGestureScopeImpl,
    @JvmField val config: PointerInputChange,
    completion: Continuation<*>?,
    @JvmField val kind: Int
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        val kind = this.kind
        val unit = Result.success(Unit)
        val taskScope = receiver as CoroutineScope?
        val taskContinuation = continuation as Continuation<*>
        when (kind) {
            0 -> return (create(taskScope, taskContinuation) as DelayContinuation).invokeSuspend(unit)
            else -> return (create(taskScope, taskContinuation) as DelayContinuation).invokeSuspend(unit)
        }
    }

    /**
     * The value argument is not stored, so the action never sees the coroutine scope; the copy
     * shares action, timer and config with this instance and keeps its kind.
     */
    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        when (kind) {
            0 -> {
                val config = this.config
                return DelayContinuation(this.action, timer, config, continuation, 0)
            }
            else -> {
                val config = this.config
                return DelayContinuation(this.action, timer, config, continuation, 1)
            }
        }
    }

    /**
     * Works as a two-state machine: label 0 runs the action, label 1 is a resume that only
     * rethrows a failure from the action, and any other label throws IllegalStateException.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val kind = this.kind
        var outcome: Any? = Unit
        val config = this.config
        val timer = this.timer
        val action = this.action
        val suspended = COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        result.getOrThrow()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.getOrThrow()
                    val offset = config.position
                    val bounds = offset
                    // Setting the label before the call means a resume after suspension skips the
                    // action instead of running it twice.
                    this.label = 1
                    // If the action returns COROUTINE_SUSPENDED that marker is passed up;
                    // otherwise outcome stays Unit and the action's own return value is dropped.
                    if (action.invoke(timer, bounds, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        result.getOrThrow()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.getOrThrow()
                    val offset = config.position
                    val bounds = offset
                    this.label = 1
                    if (action.invoke(timer, bounds, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
