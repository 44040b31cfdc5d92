package unnamed

import androidx.compose.runtime.State
import kotlin.Pair
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.Interaction
import kotlinx.coroutines.flow.FlowCollector
import android.content.Context
import android.widget.Toast
import androidx.compose.material.ripple.RippleNode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Collector whose behaviour is selected by [mode]; [receiver] and [delegate]
 * hold the values captured for that mode.
 */
class SuspendingCollectorTask(
    val receiver: Any?,
    val mode: Int,
    val delegate: Any?,
) : FlowCollector {

    /** Emits [StateManager.START] to the delegate the first time [count] is positive. */
    suspend fun startIfPositive(count: Int) {
        // Zero and negative counts are ignored, so START is never sent for them.
        if (count > 0) {
            val started = receiver as FlagRef
            // The flag is shared through [receiver] and only goes from false to true, so START
            // reaches the delegate at most once per flag.
            if (!started.value) {
                started.value = true
                (delegate as FlowCollector).handleEvent(StateManager.START)
            }
        }
    }

    override suspend fun handleEvent(p: Any?) {
        when (mode) {
            // A false value is ignored; only true sets the state and resets the animatable to 0.
            0 -> if (p as Boolean) {
                (receiver as MutableValue<Boolean>).value = true
                (delegate as ValueAnimatable).setFloat(0f)
            }
            1 -> {
                val snapshot = p as ListSnapshot
                val controller = delegate as PreloadController
                val receiverState = receiver as Ref
                val old = receiverState.value as ListSnapshot
                // The items are compared by identity, so a new list with equal content still
                // counts as changed, and the same list with the same version does not.
                val changed =
                    snapshot.items !== old.items || snapshot.version != old.version
                val iterator = controller.holders.entries.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    val index = (entry.key as Number).toInt()
                    val holder = entry.value as PreloadHolder
                    // This is a linear search per holder, so the cost grows with holders times
                    // items.
                    val comic =
                        snapshot.items.firstOrNull { item -> (item as ListEntry).id == index } as ListEntry?
                    if (comic == null) {
                        holder.setSource(null)
                        holder.media.value = null
                        holder.setTarget(null)
                        // Entries are removed through the iterator because removing them from the
                        // map directly while iterating would fail.
                        iterator.remove()
                    } else {
                        if (changed) {
                            holder.info.value =
                                controller.buildInfo(snapshot, comic)
                        }
                        // The last argument is still the previous snapshot, because the state is
                        // only replaced after the loop.
                        PreloadController.updateHolderState(
                            holder,
                            index,
                            snapshot,
                            receiverState.value as ListSnapshot,
                        )
                    }
                }
                // This runs after every holder has been compared against the old snapshot.
                receiverState.value = snapshot
            }
            2 -> {
                val predicate = receiver as SuspendPredicate
                if (!predicate.test(p)) {
                    // Throwing stops collection at the first value that fails the predicate; only
                    // values before it are forwarded.
                    throw IllegalStateCheck(this)
                }
                (delegate as FlowCollector).handleEvent(p)
            }
            3 -> {
                val predicate = receiver as SuspendCondition
                if (predicate.test(p)) {
                    (delegate as Ref).value = p
                    // Only the first matching value is stored, and the throw ends collection right
                    // after it.
                    throw IllegalStateCheck(this)
                }
            }
            4 -> {
                val event = p as Interaction
                // Each press stays listed until a release naming it as origin arrives. A press
                // with no matching release keeps the state expanded.
                val pressed = receiver as ArrayList<Any?>
                when (event) {
                    is FocusInteraction.Focus -> pressed.add(event)
                    is PressRelease -> pressed.remove(event.origin)
                }
                val expanded = pressed.isNotEmpty()
                val holder = delegate as SurfaceElevationController
                // Animations are launched only when the expanded state flips, not on every event.
                if (expanded != holder.expanded) {
                    holder.expanded = expanded
                    holder.launchAnimations()
                }
            }
            5 -> {
                val event = p as Interaction
                val controller = delegate as InteractionCounter
                val items = receiver as InteractionList
                // Release, drag and cancel events remove the interaction they name as origin; any
                // other event leaves the list as it is, but the flags are still recomputed.
                if (event !is AnimationStateB && event !is FocusInteraction.Focus && event !is AnimationStateA) {
                    when (event) {
                        is HoverRelease -> items.remove(event.origin)
                        is PressRelease -> items.remove(event.origin)
                        is DragDelta -> items.remove(event.origin)
                        is DragCancel -> items.remove(event.origin)
                    }
                } else {
                    items.add(event)
                }
                val content = items.content
                val size = items.size
                // One bit per kind of active interaction still in the list.
                var flags = 0
                // Only the first [size] slots of [content] hold entries. For example, one C and
                // one A left in the list give flags 1 or 4 = 5.
                for (i in 0 until size) {
                    when (content[i]) {
                        is AnimationStateB -> flags = flags or 2
                        is FocusInteraction.Focus -> flags = flags or 1
                        is AnimationStateA -> flags = flags or 4
                    }
                }
                controller.flags.update(flags)
            }
            6 -> {
                val controller = delegate as InteractionMapper
                val remapped = controller.mapped
                val collector = receiver as FlowCollector
                val out =
                    when (val event = p as Interaction) {
                        is AnimationStateA -> {
                            val mapped =
                                AnimationStateA(
                                    Bounds.combine(event.position, controller.offset),
                                )
                            // The mapping is kept so that a later cancel or delta for the original
                            // event can refer to the mapped one.
                            remapped[event] = mapped
                            mapped
                        }
                        is DragCancel -> (remapped.remove(event.origin) as AnimationStateA?)
                            ?.let { DragCancel(it) } ?: event
                        is DragDelta -> (remapped.remove(event.origin) as AnimationStateA?)
                            ?.let { DragDelta(it) } ?: event
                        else -> event
                    }
                collector.handleEvent(out)
            }
            7 -> {
                // The toast text comes from [delegate]; the emitted value itself is ignored.
                Toast.makeText(receiver as Context, delegate as String, Toast.LENGTH_LONG)
                    .show()
            }
            8 -> {
                val collector = receiver as FlowCollector
                // Only values equal to [delegate] are forwarded.
                if ((p as String) == (delegate as String)) {
                    collector.handleEvent(p)
                }
            }
            9 -> {
                val net = receiver as FlagRef
                // While the flag is set, one event just clears it and skips the reset.
                if (net.value) {
                    net.value = false
                } else {
                    val preloader = (delegate as PreloadController2).preloader
                    val meter = preloader.bandwidthMeter
                    (meter.samples as SampleQueue).clear()
                    meter.totalBytes = 0L
                    meter.totalTime = 0L
                    val generation = preloader.generation
                    // The increment is done while holding the lock on the generation object, so
                    // threads that lock the same object see every step.
                    synchronized(generation) {
                        generation.count += 1L
                    }
                    // This runs after the samples, totals and generation are reset, so the level
                    // is computed from fresh measurements.
                    preloader.updatePreloadLevel()
                }
            }
            10 -> {
                // The phase is set before the action runs, so the action sees the new value.
                val phase = p as Int
                (receiver as PreloadController2).phase = phase
                (delegate as Action).invoke()
            }
            11 -> {
                val collector = receiver as FlowCollector
                var email = (p as Pair).address as String?
                if (email != null && StringHelper.isBlank(email)) {
                    email = null
                }
                val token =
                    if (email != null) {
                        (delegate as SearchViewModel).repository.fetchUserProfile(email) as String?
                    } else {
                        // Without an address no fetch is made and null is emitted.
                        null
                    }
                collector.handleEvent(token)
            }
            12 -> {
                val index = p as Int?
                val state = delegate as State<*>
                // More is loaded when the index reaches the last 8 items. With 50 items, index 42
                // or higher triggers it. With fewer than 8 items, any non-null index qualifies.
                if (index != null && index >= (state.value as PagedListState).items.size - 8)
                    if (!(state.value as PagedListState).isLoading &&
                        (state.value as PagedListState).error == null &&
                        (state.value as PagedListState).canLoadMore
                    )
                        (receiver as ScrollController2).loadMore()
            }
            13 -> {
                val event = p as Interaction
                val ripple = receiver as RippleNode
                if (event is TouchEvent) {
                    if (ripple.D) ripple.U0(event) else ripple.E.add(event)
                } else {
                    val job = delegate as CoroutineScope
                    // The CacheEditor is created on the first non-touch event and stored in A, so
                    // later events reuse it.
                    val calculation =
                        ripple.A
                            ?: CacheEditor()
                                .also { created ->
                                    created.bounded = ripple.x
                                    created.alphaSource = ripple.z
                                    created.animatedAlpha = Animatables.create(0f)
                                    created.interactions = ArrayList()
                                    StringResources.refresh(ripple)
                                    ripple.A = created
                                }
                    val interactions = calculation.interactions as ArrayList<Interaction>
                    when (event) {
                        is AnimationStateB -> interactions.add(event)
                        is HoverRelease -> interactions.remove(event.origin)
                        is FocusInteraction.Focus -> interactions.add(event)
                        is PressRelease -> interactions.remove(event.origin)
                        is AnimationStateD -> interactions.add(event)
                        is StateDStop -> interactions.remove(event.origin)
                        is StateDCancel -> interactions.remove(event.origin)
                        else -> return
                    }
                    val target =
                        interactions.lastOrNull()
                    if (calculation.current != target) {
                        if (target != null) {
                            (calculation.alphaSource as androidx.compose.material3.a).a()
                            val alpha =
                                when (target) {
                                    is AnimationStateB -> 0.08F
                                    is AnimationStateD -> 0.16F
                                    is FocusInteraction.Focus -> 0.1F
                                    else -> 0F
                                }

                            val animation =
                                when (target) {
                                    is AnimationStateB -> NoAnimation.spec
                                    is FocusInteraction.Focus ->
                                        TimedSpec(45, 0, EasingDefaults.standard)
                                    is AnimationStateD ->
                                        TimedSpec(45, 0, EasingDefaults.standard)
                                    else -> NoAnimation.spec
                                }

                            job.launch(
                                block = RippleRunner(
                                    calculation,
                                    alpha,
                                    animation,
                                    null,
                                ),
                            )
                        } else {
                            // The fade spec depends on the interaction that is ending, so this is
                            // read before current is overwritten.
                            val previous = calculation.current
                            val animation =
                                when (previous) {
                                    is AnimationStateB -> NoAnimation.spec
                                    is FocusInteraction.Focus -> NoAnimation.spec
                                    is AnimationStateD ->
                                        TimedSpec(150, 0, EasingDefaults.standard)
                                    else -> NoAnimation.spec
                                }

                            job.launch(
                                block = RippleFadeAction(
                                    calculation,
                                    animation,
                                    null,
                                    11,
                                ),
                            )
                        }
                        // A new animation starts only when the target differs from the stored one.
                        calculation.current = target
                    }
                }
            }
            14 -> {
                val next = p as Bounds
                val position = next.packed
                // The mask clears bit 31 and bit 63, so both comparisons ignore the sign bit of
                // each 32-bit half.
                val animatable = receiver as AnimatedValue<Bounds, *>
                // Animate only when both packed values are valid and their low halves differ; otherwise snap.
                if (
                    ((animatable.currentValue() as Bounds).packed and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    (position and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    Float.fromBits(((animatable.currentValue() as Bounds).packed and 0xffffffffL).toInt()) !=
                    Float.fromBits((position and 0xffffffffL).toInt())
                ) {
                    (delegate as CoroutineScope).launch(
                        block = SuspendLambdaImpl(
                            animatable,
                            position,
                            null,
                            2,
                        ),
                    )
                } else {
                    animatable.snapTo(next)
                }
            }
            15 -> startIfPositive((p as Number).toInt())
            else -> {
                val index = p as Int?
                val state = delegate as State<*>
                // The same rule applies here: with 50 items, index 42 or higher requests more, as
                // long as nothing is loading, there is no error and more can be loaded.
                if (index != null && index >= (state.value as ListState).items.size - 8)
                    if (!(state.value as ListState).isLoading &&
                        (state.value as ListState).error == null &&
                        (state.value as ListState).canLoadMore
                    )
                        (receiver as ListController).loadMore()
            }
        }
    }
}
