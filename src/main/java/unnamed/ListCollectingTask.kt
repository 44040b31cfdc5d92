/*
 * Collects the interactions of an InteractionSource into a fresh list through
 * InteractionListCollector, as a coroutine block that takes two arguments. invoke and the create
 * override both build a new instance from the same source and state, and step runs it.
 * invokeSuspend forwards the resumed value to step. label moves from 0 to 1 when collect suspends.
 * A resumption at label 1 only rethrows a failure and then returns BagBridge.unit.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "UNREACHABLE_CODE")

package unnamed

import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function2
import kotlin.Unit
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.Continuation
import androidx.compose.foundation.interaction.InteractionSource

/**
 * Both variants do the same work except for the mode passed to InteractionListCollector, 0 or 1. The receiver scope is
 * not kept.
 */
class ListCollectingTask(
    val source: InteractionSource,
    val state: MutableState<Boolean>?,
    completion: Continuation<*>?,
    val variant: Int
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * 0 before collect starts and 1 once it has suspended. Any other value reaches illegalState
     * and returns null.
     */
    var label = 0

    /**
     * Both branches make the same call, because only create and step read variant.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val a = BagBridge.unit
        val scope = o as CoroutineScope?
        val ma = o1 as Continuation<*>?
        return when (variant) {
            0 -> (create(ma, scope) as ListCollectingTask).step(a)
            else -> (create(ma, scope) as ListCollectingTask).step(a)
        }
    }

    fun create(ma: Continuation<*>?, o: Any?): Continuation<Unit> {
        return when (variant) {
            0 -> ListCollectingTask(source, state, ma, 0)
            else -> ListCollectingTask(source, state, ma, 1)
        }
    }

    /**
     * The arguments are swapped to fit the create above, which takes the completion first.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = create(completion as Continuation<*>?, value)

    override fun invokeSuspend(result: Result<Any?>): Any? = step(result.value)

    fun step(o: Any?): Any? {
        val a = BagBridge.unit
        val xb = BagBridge.suspended
        when (variant) {
            0 -> {
                when (label) {
                    0 -> {
                        BagBridge.throwOnFailure(o)
                        // A new list is made on every run and filled only through the collector.
                        // The block's own result is always Unit.a.
                        val list = ArrayList<Any?>()
                        val flow = source.interactions
                        val collector = InteractionListCollector(list, state, 0)
                        label = 1
                        // If collect returns without suspending, the block ends at once with
                        // BagBridge.unit.
                        if (flow.collect(collector, this) === xb) return xb
                    }

                    1 -> BagBridge.throwOnFailure(o)
                    else -> {
                        BagBridge.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return a
            }

            else -> {
                when (label) {
                    0 -> {
                        BagBridge.throwOnFailure(o)
                        val list = ArrayList<Any?>()
                        val flow = source.interactions
                        // Identical to variant 0 except that the collector is built with 1.
                        val collector = InteractionListCollector(list, state, 1)
                        label = 1
                        if (flow.collect(collector, this) === xb) return xb
                    }

                    1 -> BagBridge.throwOnFailure(o)
                    else -> {
                        BagBridge.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return a
            }
        }
    }
}
