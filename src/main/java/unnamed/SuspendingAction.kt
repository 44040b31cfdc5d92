/*
 * Starts one of two blocks on a PointerInputNode from inside a task scope, as a two-argument
 * suspend block that can be resumed. invoke copies this instance with the receiver as scope and
 * runs invokeSuspend. At label 0, kind 0 hands a SessionTask to Equality.runWithin, and any other
 * kind hands a SessionHold to the node's runBlock. Both blocks are built from the scope and the
 * shared SessionHolder.
 */
package unnamed

import kotlin.jvm.functions.Function2

class SuspendingAction(
    @JvmField val node: PointerInputNode,
    @JvmField val holder: SessionHolder,
    completion: TaskContinuation?,
    @JvmField val kind: Int
) : SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    @JvmField
    var scope: Any? = null

    /**
     * The receiver must be a TaskScope or null; it is stored on the copy, not on this instance, so
     * this one can be invoked again.
     */
    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        val kind = this.kind
        val unit = UnitResult.instance
        val taskScope = receiver as TaskScope?
        val taskContinuation = continuation as TaskContinuation?
        when (kind) {
            0 -> return (create(taskContinuation, taskScope) as SuspendingAction).invokeSuspend(unit)
            else -> return (create(taskContinuation, taskScope) as SuspendingAction).invokeSuspend(unit)
        }
    }

    /**
     * The copy keeps kind, node and holder and takes value as its scope.
     */
    override fun create(continuation: TaskContinuation?, value: Any?): TaskContinuation {
        when (kind) {
            0 -> {
                val holder = this.holder
                val action = SuspendingAction(node, holder, continuation, 0)
                action.scope = value
                return action
            }
            else -> {
                val holder = this.holder
                val action = SuspendingAction(node, holder, continuation, 1)
                action.scope = value
                return action
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val kind = this.kind
        var outcome: Any? = UnitResult.instance
        val holder = this.holder
        val node = this.node
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                val label = this.label
                // A resume at label 1 only rethrows a failure carried by result; a label other
                // than 0 or 1 reports an illegal state and makes the result null.
                if (label != 0) {
                    if (label == 1) {
                        CoroutineHelpers.throwOnFailure(result)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val taskScope = this.scope as TaskScope?
                    val task = SessionTask(taskScope, holder, null)
                    // The label changes before the block starts, so a resume after suspension does
                    // not start it a second time.
                    this.label = 1
                    if (Equality.runWithin(node, task, this) === suspended) {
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
                    val taskScope = this.scope as TaskScope?
                    val hold = SessionHold(taskScope, holder, null, 0)
                    this.label = 1
                    // Kind 1 requires node to also be a PointerInput; otherwise the cast throws
                    // ClassCastException.
                    if ((node as PointerInput).runBlock(hold, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
