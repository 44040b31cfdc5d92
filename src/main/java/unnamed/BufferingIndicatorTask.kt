/*
 * Runs one of three suspendable blocks picked by variant, each set up by one of the public
 * constructors and driven as p, then s, then v. p copies the instance through s, and v is a state
 * machine whose label records where to continue after each suspension. Variant 0 raises a
 * MutableState flag for two seconds and, when not active, first starts two IndicatorAnimation
 * jobs. Variant 1 writes an incremented AtomicInteger value into versionRef, passes right to the
 * collector and, when active, reports to the store. Variant 2 sets the indicator from the player
 * once, then keeps refreshing two holders from the host's session metrics.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function2
import kotlin.Unit
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.Continuation
import androidx.media3.exoplayer.ExoPlayer
import java.util.concurrent.atomic.AtomicInteger

/**
 * The fields mean different things per variant. target holds the receiver scope or collector in
 * variants 0 and 1 but the player in variant 2. source holds the counter, the saved versionRef or
 * the host.
 */
class BufferingIndicatorTask private constructor(
    val variant: Int,
    val active: Boolean,
    var target: Any?,
    var source: Any?,
    val indicator: Any?,
    val left: Any?,
    val right: Any?,
    completion: Continuation?
) : SuspendLambda(2, completion), Function2 {
    /**
     * Resume point of v. It is 0 on first entry and 1 after the first suspension. Only variant 1
     * uses 2, after the collector call. Any other value reaches illegalState and returns null.
     */
    var label = 0

    /**
     * Variant 2 keeps the player in target and the host in source, so s can rebuild the same
     * instance without using the receiver.
     */
    constructor(
        active: Boolean,
        player: ExoPlayer?,
        host: PlayerHost?,
        indicator: MutableState?,
        left: r33?,
        right: r33?,
        completion: Continuation?
    ) : this(2, active, player, host, indicator, left, right, completion)

    /**
     * Variant 0 starts with target null; s fills it with the receiver scope.
     */
    constructor(
        active: Boolean,
        counter: q33?,
        indicator: MutableState?,
        left: he?,
        right: he?,
        completion: Continuation?
    ) : this(0, active, null, counter, indicator, left, right, completion)

    /**
     * Variant 1 stores versionRef, store and value in indicator, left and right; s later puts the
     * collector in target.
     */
    constructor(
        versionRef: ow3?,
        store: df0?,
        value: Any?,
        active: Boolean,
        completion: Continuation?
    ) : this(1, active, null, null, versionRef, store, value, completion)

    /**
     * Each invocation builds a fresh instance through s and starts it with Unit.a as the initial
     * result, so label always starts at 0.
     */
    override fun p(o: Any?, o1: Any?): Any? {
        val a = Unit.a
        return when (variant) {
            0 -> (s(o1 as Continuation?, o as CoroutineScope?) as BufferingIndicatorTask).v(a)
            1 -> (s(o1 as Continuation?, o as xx2?) as BufferingIndicatorTask).v(a)
            else -> (s(o1 as Continuation?, o as CoroutineScope?) as BufferingIndicatorTask).v(a)
        }
    }

    /**
     * Copies the fixed configuration into a fresh instance bound to ma. Variants 0 and 1 keep the
     * receiver o in target, while variant 2 ignores o and reuses the player already held in
     * target.
     */
    override fun s(ma: Continuation?, o: Any?): Continuation {
        return when (variant) {
            0 -> {
                val task = BufferingIndicatorTask(
                    active,
                    source as q33?,
                    indicator as MutableState?,
                    left as he?,
                    right as he?,
                    ma
                )
                task.target = o
                task
            }

            1 -> {
                val task = BufferingIndicatorTask(indicator as ow3?, left as df0?, right, active, ma)
                task.target = o
                task
            }

            else -> BufferingIndicatorTask(
                active,
                target as ExoPlayer?,
                source as PlayerHost?,
                indicator as MutableState?,
                left as r33?,
                right as r33?,
                ma
            )
        }
    }

    override fun v(o: Any?): Any? {
        var result = o
        val a = Unit.a
        val xb = xb0.COROUTINE_SUSPENDED
        when (variant) {
            0 -> {
                val state = indicator as MutableState
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val scope = target as CoroutineScope?
                        val counter = source as q33
                        // If counter.g() returns 0, v returns at once: the flag is never raised
                        // and no delay runs.
                        if (counter.g() == 0) return a
                        state.value = true
                        if (!active) {
                            // The two jobs get the left and right holders with a last argument of
                            // 0 and 1, and they are started before the wait begins.
                            jg5.K(scope, null, null, IndicatorAnimation(left as he?, null, 0), 3)
                            jg5.K(scope, null, null, IndicatorAnimation(right as he?, null, 1), 3)
                        }
                        // The scope is dropped from the frame before the 2000 ms wait, since
                        // nothing after the wait needs it.
                        target = null
                        label = 1
                        // If the delay completes without suspending, control falls through to
                        // lowering the flag, just as a resumption at label 1 does.
                        if (ResultUtils.delay(2000L, this) === xb) return xb
                    }

                    1 -> ResultUtils.throwOnFailure(result)
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                state.value = false
                return a
            }

            1 -> {
                val store = left as df0
                val ref = indicator as ow3
                if (label != 2) {
                    val versionRef: ow3
                    val collector: xx2
                    if (label == 0) {
                        ResultUtils.throwOnFailure(result)
                        collector = target as xx2
                        val coordinator = store.a()
                        // collector and ref are saved in target and source so that a resumption at
                        // label 1 can restore them.
                        target = collector
                        source = ref
                        label = 1
                        // The incremented value goes into result, the same slot a resumed value
                        // would use, so the shared assignment below handles both entries. For
                        // example, a counter at 4 makes versionRef.a 5.
                        result = (coordinator.b.b as AtomicInteger).incrementAndGet()
                        versionRef = ref
                    } else if (label == 1) {
                        versionRef = source as ow3
                        collector = target as xx2
                        ResultUtils.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    versionRef.a = (result as Number).toInt()
                    // Both saved slots are cleared before the collector call, because only the
                    // fixed fields are read after it.
                    target = null
                    source = null
                    label = 2
                    if (collector.b(right, this) === xb) return xb
                } else {
                    ResultUtils.throwOnFailure(result)
                }
                if (active) {
                    // The store is told only when active and only after the collector call has
                    // finished. The wd0 carries right, its hash code (0 when right is null) and
                    // the value stored in ref.a.
                    store.o.y(wd0(right, right?.hashCode() ?: 0, ref.a))
                }
                return a
            }

            else -> {
                val player = target as ExoPlayer?
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        // The indicator is set once on entry. It is true only when a player exists
                        // and B() returns true.
                        if (active) {
                            (indicator as MutableState).value = player != null && (player as ExoPlayer).B()
                        }
                    }

                    1 -> ResultUtils.throwOnFailure(result)
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Polls the player every 250 ms while it is active.
                while (active && player != null) {
                    // Each pass feeds primaryOf and secondaryOf for the player into left.h and
                    // right.h, then waits 250 ms. active and player never change within an
                    // instance, so the loop ends only when a resumption carries a failure, which
                    // throwOnFailure rethrows at label 1.
                    val host = source as PlayerHost
                    (left as r33).h(host.session.metrics.primaryOf(player))
                    (right as r33).h(host.session.metrics.secondaryOf(player))
                    label = 1
                    if (ResultUtils.delay(250L, this) === xb) return xb
                }
                return a
            }
        }
    }
}
