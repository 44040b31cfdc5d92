// Pieces that the copies of library coroutine blocks name and that the libraries keep package-private: the
// produceState scope of ScopedCollector2.kt (the runtime's ProduceStateScopeImpl), implementing the public
// ProduceStateScope over the produced state and the caller's coroutine context; and the interaction collector of
// ListCollectingTask.kt (foundation's collectIsPressedAsState/collectIsFocusedAsState collectors), over the public
// Interaction types; and the animate block of AnimationContinuation.kt (foundation's animateScrollBy, whose block
// is private), over the public ScrollScope.scrollBy; and the drag block of ScaleAnimationJob.kt (foundation's private
// AnchoredDraggableKt.animateTo step) and of SmoothScrollCoroutine2.kt (material3's, whose block is private too), over
// the AnchoredDragScope.dragTo of foundation and material3.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.CoroutineContext

class StateProducerScope(state: MutableState<Any?>, override val coroutineContext: CoroutineContext) :
    ProduceStateScope<Any?>, MutableState<Any?> by state {

    /** Suspends until the producer is cancelled, then runs [onDispose]. */
    override suspend fun awaitDispose(onDispose: () -> Unit): Nothing =
        try {
            suspendCancellableCoroutine<Nothing> { }
        } finally {
            onDispose()
        }
}

/**
 * Keeps [list] of the presses (mode 0) or focuses (mode 1) still in force and sets [state] to whether there is one.
 */
class InteractionListCollector(
    private val list: MutableList<Any?>,
    private val state: MutableState<Boolean>?,
    private val mode: Int,
) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        when (value) {
            is PressInteraction.Press -> if (mode == 0) list.add(value)
            is PressInteraction.Release -> if (mode == 0) list.remove(value.press)
            is PressInteraction.Cancel -> if (mode == 0) list.remove(value.press)
            is FocusInteraction.Focus -> if (mode == 1) list.add(value)
            is FocusInteraction.Unfocus -> if (mode == 1) list.remove(value.focus)
        }
        state?.value = list.isNotEmpty()
    }
}

/** The animate block of AnimationContinuation (foundation's animateScrollBy): scrolls by the step since the last frame. */
class AnimationUpdate(private val previous: kotlin.jvm.internal.Ref.FloatRef, kind: Int, private val scope: androidx.compose.foundation.gestures.ScrollScope?) :
    (Float, Float) -> Unit {
    override fun invoke(value: Float, velocity: Float) {
        previous.element += scope!!.scrollBy(value - previous.element)
    }
}

/** The animate block of ScaleAnimationJob (AnchoredDraggableKt.animateTo's): drags to each value, keeping the last one. */
class DragToBlock(private val scope: androidx.compose.foundation.gestures.AnchoredDragScope, private val previous: kotlin.jvm.internal.Ref.FloatRef, kind: Int) :
    (Float, Float) -> Unit {
    override fun invoke(value: Float, velocity: Float) {
        scope.dragTo(value, velocity)
        previous.element = value
    }
}

/** The animate block of SmoothScrollCoroutine2 (material3's AnchoredDraggableKt.animateTo): drags to each value. */
class FrameStepCallback(private val scope: androidx.compose.material3.internal.AnchoredDragScope?, private val previous: kotlin.jvm.internal.Ref.FloatRef, kind: Int) :
    (Float, Float) -> Unit {
    override fun invoke(value: Float, velocity: Float) {
        scope!!.dragTo(value, velocity)
        previous.element = value
    }
}
