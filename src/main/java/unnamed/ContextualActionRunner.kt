/*
 * Runs one of five suspendable blocks picked by variant, each started through b, which copies
 * subject and argument into a fresh instance and calls v with Unit.a. v is a label-driven state
 * machine. Variants that hold something open keep a caught failure aside so their cleanup runs
 * before the failure is rethrown. Variant 0 hands a7 and r to j20.t0. Variant 1 shows an action
 * mode on a view and tears it down when its wait ends. Variant 2 stores a token through the
 * preferences manager. Variant 3 shows a request in a state for the length of a wait. Variant 4
 * reads from a df0 and wraps the outcome in w23.
 */
package unnamed

import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function1
import kotlin.Unit
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.Continuation
import android.os.Looper

/**
 * subject is mutable because variant 4 reuses it to hold the caught failure across its second
 * suspension.
 */
class ContextualActionRunner(
    var subject: Any?,
    val argument: Any?,
    completion: Continuation?,
    val variant: Int
) : SuspendLambda(1, completion), Function1 {
    /**
     * It is 0 before the first step and 1 after the first suspension. Variant 4 also uses 2 while
     * it fetches the version after a failure.
     */
    var label = 0

    /**
     * In the variant 4 form, subject starts null and the store goes into argument.
     */
    constructor(store: df0?, completion: Continuation?) : this(null, store, completion, 4)

    /**
     * Each call builds a new instance that uses o as its completion, so this instance serves only
     * as a template. Every variant therefore starts with label 0.
     */
    override fun b(o: Any?): Any? {
        val a = Unit.a
        val ma = o as Continuation?
        return when (variant) {
            0 -> ContextualActionRunner(subject as i7?, argument as Function3?, ma, 0).v(a)
            1 -> ContextualActionRunner(subject as yc?, argument as go4?, ma, 1).v(a)
            2 -> ContextualActionRunner(subject as String?, argument as TokenResult?, ma, 2).v(a)
            3 -> ContextualActionRunner(subject as mo?, argument as lo?, ma, 3).v(a)
            else -> ContextualActionRunner(argument as df0?, ma).v(a)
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
                        val owner = subject as i7?
                        val block = a7(owner, 2)
                        val action = r(argument as Function3?, owner, null, 3)
                        label = 1
                        // If j20.t0 returns without suspending, the block finishes at once with
                        // Unit.a, the same result a resumption at label 1 gives.
                        if (j20.t0(block, action, this) === xb) return xb
                    }

                    1 -> ResultUtils.throwOnFailure(o)
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return a
            }

            1 -> {
                // toolbar.h holds the started mode, toolbar.i the pending show runnable and
                // toolbar.j a cached hide runnable. The teardown below reads all three.
                val toolbar = subject as yc
                val session = toolbar.e
                val view = toolbar.a
                var failure: Throwable? = null
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(o)
                        val completion = wc()
                        val items = argument as go4?
                        var callback = vc(completion, sc(toolbar, items, 0), sc(toolbar, items, 1), view)
                        val transform = toolbar.b
                        if (transform != null) {
                            val replaced = transform.b(callback) as vc?
                            if (replaced != null) {
                                callback = replaced
                            }
                        }
                        // The action mode has to be started on the view's own thread.
                        if (Looper.myLooper() !== view.handler?.looper) {
                            // The show runnable is kept in toolbar.i so cleanup can remove it
                            // if it has not run yet.
                            val show = xc(toolbar, callback, completion, 0)
                            toolbar.i = show
                            view.post(show)
                        } else {
                            // On the view's own thread the mode is started directly with the
                            // argument 1. A null mode returns at once, with no wait and no
                            // teardown.
                            val mode = view.startActionMode(l91(callback), 1) ?: return a
                            toolbar.h = mode
                        }
                        try {
                            label = 1
                            // The wait on completion.a.n sits inside try, so a failure is held in
                            // failure and the teardown still runs.
                            if (completion.a.n(this) === xb) return xb
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }

                    1 -> try {
                        ResultUtils.throwOnFailure(o)
                    } catch (e: Throwable) {
                        failure = e
                    }

                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The teardown runs whether the wait ended normally or with a failure. Off the
                // view's thread, the hide runnable is created once, cached in toolbar.j and
                // posted. On the view's thread, the mode is finished directly.
                session.a()
                if (Looper.myLooper() !== view.handler?.looper) {
                    var hide = toolbar.j
                    if (hide == null) {
                        hide = b0(3, toolbar)
                        toolbar.j = hide
                    }
                    view.post(hide)
                } else {
                    toolbar.h?.finish()
                }
                val pending = toolbar.i
                if (pending != null) {
                    view.removeCallbacks(pending)
                }
                // toolbar.h is cleared whichever thread ran the teardown, and any held failure is
                // rethrown only after that.
                toolbar.h = null
                if (failure != null) throw failure
                return a
            }

            2 -> {
                var value = o
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(value)
                        val preferences = ServiceLocator.preferencesManager
                        val token = argument as TokenResult
                        label = 1
                        // The store call's result is returned as it is, so the caller gets either
                        // the suspension marker or the stored value. After a resumption, the
                        // resumed value is returned instead.
                        value = preferences.store(subject as String?, token.first, token.second, this)
                    }

                    1 -> ResultUtils.throwOnFailure(value)
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                }
                return value
            }

            3 -> {
                val request = argument as lo
                val state = (subject as mo).c
                var failure: Throwable? = null
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(o)
                        try {
                            // The request is visible in state only while request.b.n is pending.
                            // state goes back to null whether the wait succeeds or fails, and any
                            // failure is rethrown afterwards.
                            state.value = request
                            label = 1
                            if (request.b.n(this) === xb) return xb
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }

                    1 -> try {
                        ResultUtils.throwOnFailure(o)
                    } catch (e: Throwable) {
                        failure = e
                    }

                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                state.value = null
                if (failure != null) throw failure
                return a
            }

            else -> {
                val store = argument as df0
                var value = o
                var failure: Throwable? = null
                if (label != 2) {
                    when (label) {
                        0 -> {
                            ResultUtils.throwOnFailure(value)
                            try {
                                label = 1
                                // A failure from store.g, whether thrown here or delivered on
                                // resumption, is caught into failure instead of leaving the block.
                                value = store.g(true, this)
                                if (value === xb) return xb
                            } catch (e: Throwable) {
                                failure = e
                            }
                        }

                        1 -> try {
                            ResultUtils.throwOnFailure(value)
                        } catch (e: Throwable) {
                            failure = e
                        }

                        else -> {
                            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    if (failure == null) {
                        // A successful read comes back as w23 of the read value with true.
                        return w23(value as xh4?, true)
                    }
                    // A failed read is reported together with the current version.
                    val coordinator = store.a()
                    // The failure is parked in subject so the label 2 branch can rebuild the
                    // result once the version arrives.
                    subject = failure
                    label = 2
                    value = coordinator.a()
                } else {
                    failure = subject as Throwable?
                    ResultUtils.throwOnFailure(value)
                }
                // The version read is paired with the failure. For example, a version of 7 gives
                // w23(at3(failure, 7), true). A failed version read throws from throwOnFailure
                // instead.
                return w23(at3(failure, (value as Number).toInt()), true)
            }
        }
    }
}
