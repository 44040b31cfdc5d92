package unnamed

import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function2
import kotlin.Unit
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.Continuation

/**
 * Both variants do the same work except for the mode passed to bb1, 0 or 1. The receiver scope is
 * not kept.
 */
class ListCollectingTask(
    val source: xv1,
    val state: MutableState?,
    completion: Continuation?,
    val variant: Int
) : SuspendLambda(2, completion), Function2 {
    var label = 0

    override fun p(o: Any?, o1: Any?): Any? {
        val a = Unit.a
        val scope = o as CoroutineScope?
        val ma = o1 as Continuation?
        return when (variant) {
            0 -> (s(ma, scope) as ListCollectingTask).v(a)
            else -> (s(ma, scope) as ListCollectingTask).v(a)
        }
    }

    override fun s(ma: Continuation?, o: Any?): Continuation {
        return when (variant) {
            0 -> ListCollectingTask(source, state, ma, 0)
            else -> ListCollectingTask(source, state, ma, 1)
        }
    }

    override fun v(o: Any?): Any? {
        val a = Unit.a
        val xb = xb0.COROUTINE_SUSPENDED
        when (variant) {
            0 -> {
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(o)
                        // A new list is made on every run and filled only through the collector.
                        // The block's own result is always Unit.a.
                        val list = ArrayList<Any?>()
                        val flow = source.a()
                        val collector = bb1(list, state, 0)
                        label = 1
                        // On resume at label 1, only the collection's outcome is checked. Its
                        // failure propagates and nothing else runs.
                        if (flow.a(collector, this) === xb) return xb
                    }

                    1 -> ResultUtils.throwOnFailure(o)
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return a
            }

            else -> {
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(o)
                        val list = ArrayList<Any?>()
                        val flow = source.a()
                        val collector = bb1(list, state, 1)
                        label = 1
                        if (flow.a(collector, this) === xb) return xb
                    }

                    1 -> ResultUtils.throwOnFailure(o)
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return a
            }
        }
    }
}
