package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope

class AnimateValueContinuation(
    val animatable: Animatable<Dp, *>,
    val target: Float,
    val enabled: Boolean,
    val elevation: ut,
    val targetEvent: ElevationEvent?
) {
    suspend fun invoke(scope: CoroutineScope) {
        val targetValue = Dp(target)

        // Already heading to this target, so a running animation is not restarted.
        if (animatable.targetValue == targetValue) {
            return
        }

        // When disabled, the value jumps without animating.
        if (!enabled) {
            animatable.snapTo(targetValue)
            return
        }

        val currentPosition = animatable.targetValue
        val lastEvent =
            when {
                currentPosition == Dp(0.0f) -> PressEvent(0L)
                currentPosition == elevation.a -> HoverEvent()
                currentPosition == Dp(0.0f) -> FocusEvent()
                else -> null
            }

        // The event being entered picks the spec. Failing that, the state being left, inferred
        // from the previous target, picks it. With neither, the value snaps.
        val spec =
            when {
                targetEvent != null -> {
                    when (targetEvent) {
                        is PressEvent, is DragEvent, is HoverEvent, is FocusEvent -> snappingEase
                        else -> null
                    }
                }

                lastEvent != null -> {
                    // Ease do close
                    when (lastEvent) {
                        is PressEvent, is DragEvent -> easeSlow
                        is HoverEvent -> easeIn
                        is FocusEvent -> easeSlow
                        else -> null
                    }
                }

                else -> null
            }
        if (spec != null) {
            animatable.animateTo(targetValue, spec)
        } else {
            animatable.snapTo(targetValue)
        }
    }
}
