package unnamed

import kotlin.jvm.functions.Function2

/**
 * Calls action with the timer and a Bounds built from config.offset. Both kinds run the same
 * steps, and kind is carried into each copy.
 */
class DelayContinuation(
    @JvmField val action: ComposableFunction3,
    @JvmField val timer: Timer,
    @JvmField val config: DelayConfig,
    completion: TaskContinuation?,
    @JvmField val kind: Int
) : SuspendBlock(2, completion), Function2 {
    @JvmField
    var label: Int = 0

    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        val kind = this.kind
        val unit = UnitResult.instance
        val taskScope = receiver as TaskScope?
        val taskContinuation = continuation as TaskContinuation?
        when (kind) {
            0 -> return (create(taskContinuation, taskScope) as DelayContinuation).invokeSuspend(unit)
            else -> return (create(taskContinuation, taskScope) as DelayContinuation).invokeSuspend(unit)
        }
    }

    override fun create(continuation: TaskContinuation?, value: Any?): TaskContinuation {
        when (kind) {
            0 -> {
                val config = this.config
                // Create keeps the kind, so a copy runs the same branch as its source.
                return DelayContinuation(this.action, timer, config, continuation, 0)
            }
            else -> {
                val config = this.config
                return DelayContinuation(this.action, timer, config, continuation, 1)
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val kind = this.kind
        var outcome: Any? = UnitResult.instance
        val config = this.config
        val timer = this.timer
        val action = this.action
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        CoroutineHelpers.throwOnFailure(result)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val offset = config.offset
                    val bounds = Bounds(offset)
                    // Label is set before calling action, so a suspended call resumes at label 1,
                    // which only checks the result and returns unit.
                    this.label = 1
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
                        CoroutineHelpers.throwOnFailure(result)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val offset = config.offset
                    val bounds = Bounds(offset)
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
