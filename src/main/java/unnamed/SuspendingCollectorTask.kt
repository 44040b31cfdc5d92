/*
 * Implements a FlowCollector that reacts to each emitted value with one of seventeen behaviours
 * chosen by mode, using receiver and delegate as the state or target for that behaviour. Several
 * modes keep state across emissions in the objects they were given: a BooleanRef, an ObjectRef
 * holding the previous snapshot, or a list of active interactions, so those objects carry over
 * from one value to the next. Modes 2 and 3 end collection early by throwing AbortFlowException
 * with this collector as owner. Other modes forward filtered or remapped values to a downstream
 * collector, drive Compose interaction indicators and ripples, or request paging when an index
 * nears the end of a list.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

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
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material3.IndicatorLineNode
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * Collector whose behaviour is selected by [mode]; [receiver] and [delegate]
 * hold the values captured for that mode.
 */
class SuspendingCollectorTask(
    val receiver: Any?,
    val mode: Int,
    val delegate: Any?,
) : FlowCollector<Any?> {

    /** Emits [SharingCommand.START] to the delegate the first time [count] is positive. */
    suspend fun startIfPositive(count: Int) {
        // Counts of zero or less do nothing; the BooleanRef makes START go out only once, however
        // many positive counts arrive.
        if (count > 0) {
            val started = receiver as BooleanRef
            if (!started.element) {
                started.element = true
                (delegate as FlowCollector<Any?>).emit(SharingCommand.START)
            }
        }
    }

    override suspend fun emit(p: Any?) {
        when (mode) {
            // A true value sets the flag state and resets the float state to 0; false leaves both
            // untouched.
            0 -> if (p as Boolean) {
                (receiver as MutableState<Boolean>).value = true
                (delegate as MutableFloatState).setFloat(0f)
            }
            1 -> {
                val snapshot = p as ListSnapshot
                val controller = delegate as PreloadController
                val receiverState = receiver as ObjectRef<Any?>
                val old = receiverState.element as ListSnapshot
                // Episodes are compared by identity, so a new list instance counts as changed even
                // with equal contents; a different session id also counts.
                val changed =
                    snapshot.episodes !== old.episodes || snapshot.sessionId != old.sessionId
                // An explicit iterator lets holders whose episode vanished be removed during the
                // loop without a ConcurrentModificationException.
                val iterator = controller.holders.entries.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    val index = (entry.key as Number).toInt()
                    val holder = entry.value as PlayerCallback
                    // Holders are matched to episodes by id, where the map key is the episode id
                    // stored as a Number.
                    val comic =
                        snapshot.episodes.firstOrNull { item -> (item as DownloadItem).id == index } as DownloadItem?
                    if (comic == null) {
                        // A holder with no matching episode has its item, player state and
                        // availability cleared before it is dropped from the map.
                        holder.setItem(null)
                        holder.playerState.value = null
                        holder.setAvailable(null)
                        iterator.remove()
                    } else {
                        if (changed) {
                            holder.configState.value =
                                controller.buildInfo(snapshot, comic)
                        }
                        // receiverState still holds the previous snapshot here, so
                        // updateHolderState gets both the new and the old one.
                        PreloadController.updateHolderState(
                            holder,
                            index,
                            snapshot,
                            receiverState.element as ListSnapshot,
                        )
                    }
                }
                // Storing the snapshot last keeps the old one readable during the loop; the next
                // emission compares against this one.
                receiverState.element = snapshot
            }
            2 -> {
                // Values pass downstream while the predicate holds; the first failing value ends
                // collection, as takeWhile does.
                val predicate = receiver as Function2<*, *, *>
                if (!predicate.test(p)) {
                    throw AbortFlowException(this)
                }
                (delegate as FlowCollector<Any?>).emit(p)
            }
            3 -> {
                // The first value matching the predicate is stored in the ObjectRef and collection
                // stops, so later values are never seen; with no match the ref keeps its prior
                // value.
                val predicate = receiver as Function2<*, *, *>
                if (predicate.test(p)) {
                    (delegate as ObjectRef<Any?>).element = p
                    throw AbortFlowException(this)
                }
            }
            4 -> {
                val event = p as Interaction
                val pressed = receiver as ArrayList<Any?>
                // Unfocus removes the Focus it refers to, so the list holds only focuses not yet
                // ended; other interaction types change nothing but still reach the check below.
                when (event) {
                    is FocusInteraction.Focus -> pressed.add(event)
                    is FocusInteraction.Unfocus -> pressed.remove(event.focus)
                }
                val expanded = pressed.isNotEmpty()
                val holder = delegate as IndicatorLineNode
                // Animations launch only when expanded flips; a second Focus while already focused
                // keeps expanded true and does nothing.
                if (expanded != holder.expanded) {
                    holder.expanded = expanded
                    holder.launchAnimations()
                }
            }
            5 -> {
                val event = p as Interaction
                val controller = delegate as InteractionCounter
                val items = receiver as MutableVector<Interaction>
                // Start-type events are added and their matching end events remove the start they
                // reference; any other interaction leaves the vector unchanged.
                if (event !is HoverInteraction.Enter && event !is FocusInteraction.Focus && event !is PressInteraction.Press) {
                    when (event) {
                        is HoverInteraction.Exit -> items.remove(event.enter)
                        is FocusInteraction.Unfocus -> items.remove(event.focus)
                        is PressInteraction.Release -> items.remove(event.press)
                        is PressInteraction.Cancel -> items.remove(event.press)
                    }
                } else {
                    items.add(event)
                }
                val content = items.content
                val size = items.size
                // One bit per kind of active interaction still in the list.
                var flags = 0
                // With one hover Enter and one Press active the mask is 2 or 4 = 6; with only a
                // Focus it is 1; an empty vector gives 0.
                for (i in 0 until size) {
                    when (content[i]) {
                        is HoverInteraction.Enter -> flags = flags or 2
                        is FocusInteraction.Focus -> flags = flags or 1
                        is PressInteraction.Press -> flags = flags or 4
                    }
                }
                // The mask is pushed on every event, even when it has not changed.
                controller.flags.update(flags)
            }
            6 -> {
                val controller = delegate as InteractionMapper
                val remapped = controller.mapped
                val collector = receiver as FlowCollector<Any?>
                // A Press is rebuilt at its position combined with the controller offset and
                // recorded, so the matching Cancel or Release can be rebuilt around the same
                // remapped Press; an end event with no record is passed through as received.
                val out =
                    when (val event = p as Interaction) {
                        is PressInteraction.Press -> {
                            val mapped =
                                PressInteraction.Press(
                                    BagBridge.combine(event.pressPosition, controller.offset),
                                )
                            remapped[event] = mapped
                            mapped
                        }
                        is PressInteraction.Cancel -> (remapped.remove(event.press) as PressInteraction.Press?)
                            ?.let { PressInteraction.Cancel(it) } ?: event
                        is PressInteraction.Release -> (remapped.remove(event.press) as PressInteraction.Press?)
                            ?.let { PressInteraction.Release(it) } ?: event
                        else -> event
                    }
                collector.emit(out)
            }
            7 -> {
                // Every emitted value shows the same toast text taken from delegate; the value
                // itself is ignored.
                Toast.makeText(receiver as Context, delegate as String, Toast.LENGTH_LONG)
                    .show()
            }
            8 -> {
                val collector = receiver as FlowCollector<Any?>
                // Only strings equal to the delegate string are forwarded downstream.
                if ((p as String) == (delegate as String)) {
                    collector.emit(p)
                }
            }
            9 -> {
                val net = receiver as BooleanRef
                // The first emission after the flag is set only clears it; every later emission
                // resets the bandwidth meter and advances the generation.
                if (net.element) {
                    net.element = false
                } else {
                    val preloader = (delegate as MetadataCache).preloader
                    val meter = preloader.bandwidthMeter
                    (meter.samples as java.util.ArrayDeque<*>).clear()
                    meter.bytes = 0L
                    meter.durationMs = 0L
                    // The generation count is increased while holding the lock on the generation
                    // object, so other code locking that object sees the update whole.
                    val generation = preloader.generation
                    synchronized(generation) {
                        generation.count += 1L
                    }
                    // The preload level is recomputed only after the meter and generation have
                    // been reset.
                    preloader.updatePreloadLevel()
                }
            }
            10 -> {
                // The phase is stored before the callback runs, so the callback reads the new
                // phase.
                val phase = p as Int
                (receiver as MetadataCache).phase = phase
                (delegate as Function0<*>).invoke()
            }
            11 -> {
                val collector = receiver as FlowCollector<Any?>
                // Only the first element of the pair is used, and a blank string is treated as
                // null.
                var email = (p as Pair<*, *>).first as String?
                if (email != null && BagBridge.isBlank(email)) {
                    email = null
                }
                // Without an email the collector receives null and the repository is not called.
                val token =
                    if (email != null) {
                        (delegate as SearchViewModel).repository.fetchSessionState(email) as String?
                    } else {
                        null
                    }
                collector.emit(token)
            }
            12 -> {
                val index = p as Int?
                val state = delegate as State<*>
                // More is loaded when the index is within 8 of the end, so with 20 items any index
                // of 12 or above qualifies, provided no load is running, no error is set and more
                // items remain.
                if (index != null && index >= (state.value as StarPostUiState).items.size - 8)
                    if (!(state.value as StarPostUiState).isLoadingMore &&
                        (state.value as StarPostUiState).loadMoreError == null &&
                        (state.value as StarPostUiState).hasMore
                    )
                        (receiver as ReaderViewModel).loadMore()
            }
            13 -> {
                val event = p as Interaction
                val ripple = receiver as RippleNode
                // Press events go straight to the ripple once its size is known; until then they
                // are queued.
                if (event is PressInteraction) {
                    if (ripple.privateHasValidSize) ripple.privateHandlePress(event) else ripple.privatePendingInteractions.add(event)
                } else {
                    val job = delegate as CoroutineScope
                    // The state layer is created on the first non-press event and stored on the
                    // ripple, so later events reuse it.
                    val calculation =
                        ripple.privateStateLayer
                            ?: CacheEditor()
                                .also { created ->
                                    created.bounded = ripple.privateBounded
                                    created.alphaSource = ripple.privateRippleAlpha
                                    created.animatedAlpha = BagBridge.animatable(0f)
                                    created.interactions = ArrayList()
                                    BagBridge.refresh(ripple)
                                    ripple.privateStateLayer = created
                                }
                    val interactions = calculation.interactions as ArrayList<Interaction>
                    // Interactions outside these pairs return early, before the current target is
                    // compared or changed.
                    when (event) {
                        is HoverInteraction.Enter -> interactions.add(event)
                        is HoverInteraction.Exit -> interactions.remove(event.enter)
                        is FocusInteraction.Focus -> interactions.add(event)
                        is FocusInteraction.Unfocus -> interactions.remove(event.focus)
                        is DragInteraction.Start -> interactions.add(event)
                        is DragInteraction.Stop -> interactions.remove(event.start)
                        is DragInteraction.Cancel -> interactions.remove(event.start)
                        else -> return
                    }
                    // The most recently added interaction still active decides the layer; after
                    // Hover then Focus it is Focus, and after Unfocus it falls back to Hover.
                    val target =
                        interactions.lastOrNull()
                    // Animations start only when that topmost interaction changes.
                    if (calculation.current != target) {
                        if (target != null) {
                            (calculation.alphaSource as Function0<*>).invoke()
                            // Hover targets 0.08, Focus 0.1 and Drag 0.16; the value is handed to
                            // RippleRunner together with the chosen spec.
                            val alpha =
                                when (target) {
                                    is HoverInteraction.Enter -> 0.08F
                                    is DragInteraction.Start -> 0.16F
                                    is FocusInteraction.Focus -> 0.1F
                                    else -> 0F
                                }

                            // Focus and drag fade in over 45 ms, while hover snaps.
                            val animation =
                                when (target) {
                                    is HoverInteraction.Enter -> BagBridge.snapSpec
                                    is FocusInteraction.Focus ->
                                        TweenSpec(45, 0, BagBridge.linearEasing)
                                    is DragInteraction.Start ->
                                        TweenSpec(45, 0, BagBridge.linearEasing)
                                    else -> BagBridge.snapSpec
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
                            // With nothing left active, the fade-out spec comes from the
                            // interaction being ended: a drag fades over 150 ms and the others
                            // snap.
                            val previous = calculation.current
                            val animation =
                                when (previous) {
                                    is HoverInteraction.Enter -> BagBridge.snapSpec
                                    is FocusInteraction.Focus -> BagBridge.snapSpec
                                    is DragInteraction.Start ->
                                        TweenSpec(150, 0, BagBridge.linearEasing)
                                    else -> BagBridge.snapSpec
                                }

                            job.launch(
                                block = RippleFadeAction(
                                    calculation,
                                    animation,
                                    null,
                                    11,
                                ) as suspend CoroutineScope.() -> Unit,
                            )
                        }
                        // Recording the new target makes the next event compare against it.
                        calculation.current = target
                    }
                }
            }
            14 -> {
                val next = p as Offset
                val position = next.packedValue
                val animatable = receiver as Animatable<Offset, *>
                // Animate only when both packed values are valid and their low halves differ; otherwise snap.
                if (
                    ((animatable.currentValue() as Offset).packedValue and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    (position and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    Float.fromBits(((animatable.currentValue() as Offset).packedValue and 0xffffffffL).toInt()) !=
                    Float.fromBits((position and 0xffffffffL).toInt())
                ) {
                    (delegate as CoroutineScope).launch(
                        block = AnimateToBlock(
                            animatable,
                            position,
                            null,
                            2,
                        ),
                    )
                } else {
                    // snapTo suspends, so this emission completes only after the new value is
                    // applied.
                    animatable.snapTo(next)
                }
            }
            // The number is converted with toInt, so a Long or Double count is truncated before
            // the check.
            15 -> startIfPositive((p as Number).toInt())
            else -> {
                val index = p as Int?
                val state = delegate as State<*>
                // The rule matches mode 12 but reads ListUiState: the index must be within 8 of
                // the end, with no load running, no error message and more items remaining.
                if (index != null && index >= (state.value as ListUiState).items.size - 8)
                    if (!(state.value as ListUiState).isLoading &&
                        (state.value as ListUiState).errorMessage == null &&
                        (state.value as ListUiState).hasMoreItems
                    )
                        (receiver as ListViewModel).loadMore()
            }
        }
    }
}
