/*
 * Produces a float result from a velocity. compute and computeScaled run duration.approach inside
 * jg5.X on dispatcher, then read the outcome. interpolate instead picks between a scaler-driven
 * step and a settings-driven step and returns its final state.
 */
package unnamed

import kotlin.math.abs

class ScaledFloatSource(
    val duration: DualSource,
    val scaler: Scaler,
    val direction: Settings,
) : FloatSource {
    val dispatcher = u34.c

    override suspend fun compute(
        scope: OffsetContext,
        velocity: Float,
    ): Float = computeScaled(scope, velocity, Callbacks.NO_OP)

    suspend fun computeAsync(
        scope: OffsetScope,
        velocity: Float,
        onRemaining: FloatConsumer,
    ): StepResult {
        val result = jg5.X(dispatcher) {
            duration.approach(scope, velocity, onRemaining)
        }
        // This runs after jg5.X returns, so the consumer's last report is 0 whatever
        // result.remaining holds.
        onRemaining.accept(0f)
        return result
    }

    suspend fun computeScaled(
        scope: OffsetScope,
        velocity: Float,
        onRemaining: FloatConsumer,
    ): Float {
        val result = computeAsync(scope, velocity, onRemaining)
        val remaining = result.remaining
        // A zero remaining yields 0f. Otherwise the state's value is returned.
        return if (remaining != 0f) result.state.value else 0f
    }

    suspend fun interpolate(
        scope: OffsetScope,
        offset: Float,
        velocity: Float,
        listener: StepListener,
    ): AnimState {
        // When offset or velocity is zero, no step runs and the initial state is returned
        // directly.
        if (abs(offset) == 0f || abs(velocity) == 0f) {
            return AnimStates.create(offset, velocity)
        }
        val scaler = this.scaler
        // Picks the step strategy by comparing the estimated travel with the offset.
        val step = if (abs(DecayEstimator(scaler.config).estimate(FloatVector(0f), FloatVector(velocity)).value) >= abs(offset)) {
            // With an estimated travel of 300 and an offset of 200, ScalerStep is used. An offset
            // of 400 selects SettingsStep.
            ScalerStep(17, scaler)
        } else {
            SettingsStep(13, direction)
        }
        return step.perform(scope, offset, velocity, listener).state
    }

    override fun equals(other: Any?) =
        other is ScaledFloatSource && other.direction == direction && other.scaler == scaler && other.duration == duration

    /**
     * The hash combines the same three fields that equals compares, so equal instances hash
     * equally.
     */
    override fun hashCode() = 31 * (31 * direction.hashCode() + scaler.hashCode()) + duration.hashCode()

}
