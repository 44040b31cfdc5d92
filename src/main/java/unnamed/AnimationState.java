package unnamed;

public final class AnimationState implements ReadOnlyState
{
	public final AudioAttributeKey converter;
	public final StateHolder2 valueHolder;
	public AnimationVector velocityVector;
	public boolean isRunning;
	public long lastFrameTimeNanos;
	public long finishedTimeNanos;

	public AnimationState(AudioAttributeKey converter, Object initialValue, AnimationVector initialVelocityVector, long lastFrameTimeNanos, long finishedTimeNanos, boolean isRunning)
	{
		this.converter = converter;
		this.valueHolder = Scope.E(initialValue);
		// A given velocity goes through VectorConverter.k. Without one, converter.a builds a
		// vector from initialValue and d() is then applied to it.
		this.velocityVector = initialVelocityVector != null ? VectorConverter.k(initialVelocityVector) : (AnimationVector) converter.a.b(initialValue);

		if (initialVelocityVector == null)
		{
			this.velocityVector.d();
		}

		this.lastFrameTimeNanos = lastFrameTimeNanos;
		this.finishedTimeNanos = finishedTimeNanos;
		this.isRunning = isRunning;
	}

	public AnimationState(AudioAttributeKey converter, Object initialValue, AnimationVector initialVelocityVector, int i)
	{
		// When i has the 4 bit set, the given velocity is dropped. Both timestamps start at
		// Long.MIN_VALUE and the state starts not running.
		this(converter, initialValue, (i & 4) != 0 ? null : initialVelocityVector, Long.MIN_VALUE, Long.MIN_VALUE, false);
	}

	/**
	 * Converted through converter.b on every call, toString included.
	 */
	public final Object getVelocity()
	{
		return this.converter.b.b(this.velocityVector);
	}

	@Override
	public final Object getValue()
	{
		return this.valueHolder.getValue();
	}

	@Override
	public final String toString()
	{
		String value = "AnimationState(value=" + this.valueHolder.getValue() + ", velocity=" + this.getVelocity() + ", isRunning=" + this.isRunning + ", lastFrameTimeNanos=" + this.lastFrameTimeNanos + ", finishedTimeNanos=" + this.finishedTimeNanos + ")";
		return value;
	}
}
