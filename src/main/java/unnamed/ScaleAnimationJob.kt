package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ScaleAnimationJob(
    private val animation: Animation,
    private val threshold: Float,
    private val spring: ScaleSpec,
) {
    suspend operator fun invoke(render: Frame, source: AnimationSource, context: AnimationEvent) {
        val scaleValue = source.valueAt(context)

        // A NaN target skips the animation entirely.
        if (scaleValue.isNaN()) return

        val extracted = FloatRef()
        // A NaN current value starts the animation from zero, so NaN never reaches animateValue.
        extracted.element = if (animation.holder.current.floatValue().isNaN()) 0f else animation.holder.current.floatValue()

        val animationState = ContinuationImpl(render, extracted, 1)

        SuspendHelpers.animateValue(
            extracted.element,
            scaleValue,
            threshold,
            spring,
            animationState,
        )
    }
}
