/*
 * Animates an anchored draggable from its current offset to the anchor position of a target value.
 * It returns without animating when that value has no anchor, which positionOf reports as NaN.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.gestures.AnchoredDragScope
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import kotlin.jvm.internal.Ref.FloatRef

class ScaleAnimationJob(
    private val animation: AnchoredDraggableState<Any?>,
    private val threshold: Float,
    private val spring: AnimationSpec<Float>,
) {
    suspend operator fun invoke(render: AnchoredDragScope, source: DraggableAnchors<Any?>, context: Any?) {
        val scaleValue = source.positionOf(context)

        if (scaleValue.isNaN()) return

        val extracted = FloatRef()
        // A NaN current offset is replaced by 0, so the animation always starts from a number.
        extracted.element = if (animation.offset.isNaN()) 0f else animation.offset

        // The block gets the same FloatRef that supplies the start value, so the block and this
        // job share one offset holder while the animation runs.
        val animationState = DragToBlock(render, extracted, 1)

        BagBridge.animateValue(
            extracted.element,
            scaleValue,
            threshold,
            spring,
            animationState,
        )
    }
}
