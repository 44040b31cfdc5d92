/*
 * Moves an elevation Animatable to a new Dp target. It picks a tween from the incoming interaction
 * or, if there is none, from the resting elevation being left. A second call with the same target
 * does nothing. When disabled, or when no spec matches, the value jumps at once through snapTo.
 * Every instance shares the three TweenSpec values at the end of the file.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope

class AnimateValueContinuation(
    val animatable: Animatable<Dp, *>,
    val target: Float,
    val enabled: Boolean,
    val elevation: Dp,
    val targetEvent: Interaction?
) {
    suspend fun invoke(scope: CoroutineScope) {
        val targetValue = Dp(target)

        // This compares against the animatable's targetValue, not its current value, so a running
        // animation toward the same Dp is left alone instead of restarting.
        if (animatable.targetValue == targetValue) {
            return
        }

        if (!enabled) {
            animatable.snapTo(targetValue)
            return
        }

        // The previous target stands for the state being left: 0 dp maps to a press, and the
        // elevation field maps to hover entering. Any other value gives null.
        val currentPosition = animatable.targetValue
        val lastEvent =
            when {
                currentPosition == Dp(0.0f) -> PressInteraction.Press(Offset.Zero)
                currentPosition == elevation -> HoverInteraction.Enter()
                currentPosition == Dp(0.0f) -> FocusInteraction.Focus()
                else -> null
            }

        val spec =
            when {
                // A non-null targetEvent decides on its own, and lastEvent is never consulted. An
                // incoming press, drag start, hover or focus gets the 120 ms snappingEase, while
                // any other interaction type yields null and snaps.
                targetEvent != null -> {
                    when (targetEvent) {
                        is PressInteraction.Press, is DragInteraction.Start, is HoverInteraction.Enter, is FocusInteraction.Focus -> snappingEase
                        else -> null
                    }
                }

                lastEvent != null -> {
                    // Ease do close
                    when (lastEvent) {
                        is PressInteraction.Press, is DragInteraction.Start -> easeSlow
                        is HoverInteraction.Enter -> easeIn
                        is FocusInteraction.Focus -> easeSlow
                        else -> null
                    }
                }

                else -> null
            }
        // A null spec makes the change instant. For example, with targetEvent null, a previous
        // target of 4 dp and elevation at 2 dp, no branch matches and snapTo runs.
        if (spec != null) {
            animatable.animateTo(targetValue, spec)
        } else {
            animatable.snapTo(targetValue)
        }
    }
}

// material3's elevation specs (private in the library): incoming, default outgoing, hovered outgoing
private val snappingEase = TweenSpec<Dp>(durationMillis = 120, easing = FastOutSlowInEasing)
/**
 * easeSlow and easeIn use the same curve and differ only in duration, 150 ms against 120 ms.
 */
private val easeSlow = TweenSpec<Dp>(durationMillis = 150, easing = CubicBezierEasing(0.40f, 0.00f, 0.60f, 1.00f))
private val easeIn = TweenSpec<Dp>(durationMillis = 120, easing = CubicBezierEasing(0.40f, 0.00f, 0.60f, 1.00f))
