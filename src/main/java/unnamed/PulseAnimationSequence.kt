/*
 * Plays one of three animations on the given Animatable, chosen by variant. Variant 0 pulses up to
 * 1.14 in 120 ms and back to 1.0 in 240 ms, 360 ms in total. Variant 1 snaps to 0 and then fills
 * linearly to 1.0 over 1000 ms. Any other value animates to 0 with the default spec.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

class PulseAnimationSequence(
    private val animator: Animatable<Float, AnimationVector1D>,
    private val variant: Int,
) {
    /**
     * Suspends until the chosen animation ends. Cancelling the caller stops it wherever the value
     * currently is.
     */
    suspend fun run() {
        when (variant) {
            0 -> {
                animator.animateTo(
                    targetValue = 1.14f,
                    animationSpec = tween(
                        durationMillis = 120,
                        easing = FastOutSlowInEasing,
                    ),
                )
                animator.animateTo(
                    targetValue = 1.0f,
                    animationSpec = tween(
                        durationMillis = 240,
                        easing = FastOutSlowInEasing,
                    ),
                )
            }
            1 -> {
                animator.snapTo(0.0f)
                animator.animateTo(
                    targetValue = 1.0f,
                    animationSpec = tween(
                        durationMillis = 1000,
                        easing = LinearEasing,
                    ),
                )
            }
            else -> {
                animator.animateTo(0.0f)
            }
        }
    }
}
