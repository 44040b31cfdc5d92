package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * A suspend call made by a decompiled state machine that holds its continuation by hand: [block] runs with
 * [completion] as its caller, and the result is COROUTINE_SUSPENDED (completion is resumed later) or the value.
 */
@Suppress("UNCHECKED_CAST")
fun callSuspend(completion: Continuation<*>, block: suspend () -> Any?): Any? =
    block.startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)
