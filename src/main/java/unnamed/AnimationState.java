/*
 * Holds the live state of an animation of any value type. The value lives in snapshot MutableState
 * and is read through getValue. The velocity is kept as an AnimationVector and turned back into
 * the value type by the converter on each read. The velocity, the running flag and the two frame
 * timestamps are plain public fields that can be changed directly.
 */
package unnamed;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.AnimationVectorsKt;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

public final class AnimationState implements State
{
	public final TwoWayConverter converter;
	/**
	 * Uses the structural equality policy, so setting a value equal to the current one does not
	 * count as a change.
	 */
	public final MutableState valueHolder;
	public AnimationVector velocityVector;
	public boolean isRunning;
	public long lastFrameTimeNanos;
	public long finishedTimeNanos;

	/**
	 * A non-null initialVelocityVector is used as the template for the stored velocity; otherwise
	 * a vector of the value's own shape is built.
	 */
	public AnimationState(TwoWayConverter converter, Object initialValue, AnimationVector initialVelocityVector, long lastFrameTimeNanos, long finishedTimeNanos, boolean isRunning)
	{
		this.converter = converter;
		this.valueHolder = SnapshotStateKt.mutableStateOf(initialValue, SnapshotStateKt.structuralEqualityPolicy());
		// A given velocity is copied. Without one, the converter builds a vector from
		// initialValue and it is then reset to zero.
		this.velocityVector = initialVelocityVector != null ? AnimationVectorsKt.copy(initialVelocityVector) : (AnimationVector) converter.getConvertToVector().invoke(initialValue);

		if (initialVelocityVector == null)
		{
			this.velocityVector.reset$animation_core();
		}

		this.lastFrameTimeNanos = lastFrameTimeNanos;
		this.finishedTimeNanos = finishedTimeNanos;
		this.isRunning = isRunning;
	}

	/**
	 * If bit 4 of i is set, the given velocity is ignored and a zero vector is built. Both
	 * timestamps start at Long.MIN_VALUE and isRunning starts false. Example: i = 4 gives zero
	 * velocity whatever is passed.
	 */
	public AnimationState(TwoWayConverter converter, Object initialValue, AnimationVector initialVelocityVector, int i)
	{
		this(converter, initialValue, (i & 4) != 0 ? null : initialVelocityVector, Long.MIN_VALUE, Long.MIN_VALUE, false);
	}

	/**
	 * Converted back through the converter on every call, toString included.
	 */
	public final Object getVelocity()
	{
		return this.converter.getConvertFromVector().invoke(this.velocityVector);
	}

	@Override
	public final Object getValue()
	{
		// Reads through the snapshot state, so reads inside a snapshot observer are tracked.
		return this.valueHolder.getValue();
	}

	@Override
	public final String toString()
	{
		String value = "AnimationState(value=" + this.valueHolder.getValue() + ", velocity=" + this.getVelocity() + ", isRunning=" + this.isRunning + ", lastFrameTimeNanos=" + this.lastFrameTimeNanos + ", finishedTimeNanos=" + this.finishedTimeNanos + ")";
		return value;
	}
}
