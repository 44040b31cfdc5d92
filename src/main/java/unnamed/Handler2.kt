/*
 * Keeps the state of a value that is dragged between anchor positions: the current value, an
 * optional target value, an offset animatable that starts as NaN, and an anchor map held in state.
 * animateTo and animateToValue run their block through ItemCard.runScoped together with the given
 * priority and the mutex. In a finally step they then set currentValue to the closest anchor if
 * the offset lies within 0.5 of it and confirmValueChange approves. computeDestination picks a
 * landing value from the offset, the velocity and the threshold, and computeOffsetAfterDelta keeps
 * a drag delta within the anchor range.
 */
package unnamed

import kotlin.math.abs

internal class Handler2(
    initialValue: AnchorValue,
    val decaySpec: DecaySpec,
    val positionalThreshold: Action,
    val velocityThreshold: InitTask,
    val confirmValueChange: ValueFunction
) {

    val mutex: AtomicState = AtomicState()
    val anchorHolder: AnchorHolder = AnchorHolder()

    init {
        // The holder gets this instance as owner and an AnchorListener bound to it before the
        // derived states below are built.
        anchorHolder.owner = this
        anchorHolder.listener = AnchorListener(this)
    }

    /**
     * Starts at initialValue and is written only through setCurrentValue, including from the
     * finally steps of both animate methods.
     */
    val currentValue: StateHolder2<Any?> = Scope.stateOf(initialValue)

    val animationScope: DerivedValue = StateDerivation.derive(HandlerLambda(this, 0))

    init {
        StateDerivation.derive(HandlerLambda(this, 1))
    }

    /**
     * NaN means the offset has not been set yet; getOffset reports that case, while
     * computeOffsetAfterDelta reads it as 0.
     */
    val offsetState: ValueAnimatable = ValueAnimatable(Float.NaN)

    init {
        IntState(0)
        RecordHolder(StateRegistry.current().token())
    }

    val anchorOffset: ValueAnimatable = ValueAnimatable(0f)
    /**
     * Null means no target; animateToValue sets it back to null when it finishes.
     */
    val targetValue: StateHolder2<Any?> = Scope.stateOf(null)

    @JvmField
    val anchors: StateHolder2<AnimationSource> = Scope.stateOf(AnimationSource(EmptyAnchorMap.instance))

    val anchorsUpdater: Frame = Frame(this)

    // ── Drag under the mutex, then settle on the closest anchor ──────────

    suspend fun animateTo(
        priority: DragPriority,
        block: DragBlock
    ) {
        // The finally step runs even when the block throws or is cancelled, so the settle check
        // happens on every exit.
        try {
            ItemCard.runScoped(
                SuspendTask2(priority, mutex, AnimateToLambda(this, block, null, 0), null, 3)
            )
        } finally {
            // Example: an offset of 99.7 with the closest anchor at 100 is 0.3 away, so that
            // anchor becomes current if confirmed; at 98 the gap is 2 and currentValue stays
            // unchanged.
            val closestValue = getAnchors().closest(offsetState.read())
            if (closestValue != null &&
                abs(offsetState.read() - getAnchors().positionOf(closestValue)) <= 0.5f &&
                confirmValueChange.call(closestValue) as Boolean
            ) {
                setCurrentValue(closestValue)
            }
        }
    }

    suspend fun animateToValue(
        targetValue: Any?,
        priority: DragPriority,
        animationBlock: SuspendCallLambda
    ) {
        // A value with no anchor position is set directly, without animating or taking the mutex.
        if (!getAnchors().positions.containsKey(targetValue)) {
            this.setCurrentValue(targetValue)
            return
        }

        try {
            ItemCard.runScoped(
                SuspendTask2(
                    priority,
                    mutex,
                    DispatchingSuspendLambda(this, targetValue, animationBlock, null, 0),
                    null,
                    3
                )
            )
        } finally {
            // The target is cleared before settling, so it never outlives the call, even on
            // failure.
            this.setTargetValue(null)
            val closestValue = getAnchors().closest(offsetState.read())
            if (closestValue != null &&
                abs(offsetState.read() - getAnchors().positionOf(closestValue)) <= 0.5f &&
                confirmValueChange.call(closestValue) as Boolean
            ) {
                setCurrentValue(closestValue)
            }
        }
    }

    // ── Compute where the animation should land ───────────────────────────

    fun computeDestination(currentOffset: Float, velocity: Float, targetValue: Any?): Any? {
        val anchors = this.getAnchors()
        val target = anchors.positionOf(targetValue)
        val isTargetNaN = target.isNaN()
        // The threshold is read anew on every call and is only compared against velocity.
        val threshold = (positionalThreshold.perform() as Number).toFloat()

        // If the target has no position (NaN) or already equals the offset, targetValue is
        // returned unchanged.
        if (target != currentOffset && !isTargetNaN) {
            return if (target < currentOffset) {
                // Fast enough: jump straight to the next anchor
                if (velocity >= threshold) {
                    // The !! throws if there is no anchor in that direction.
                    anchors.closestInDirection(currentOffset, true)!!
                } else {
                    val lowerAnchor = anchors.closestInDirection(currentOffset, true)!!
                    val lowerOffset = anchors.positionOf(lowerAnchor)
                    val decayDistance = abs((decaySpec.calculate(abs(lowerOffset - target)) as Number).toFloat())
                    val bound = abs(decayDistance + target)
                    // Example: with target 0 and a decay distance of 30, the bound is 30; an
                    // offset of 40 gives lowerAnchor and an offset of 20 keeps targetValue.
                    if (!(currentOffset < bound)) lowerAnchor else targetValue
                }
            } else {
                // Fast enough: jump straight to the next anchor
                if (velocity <= -threshold) {
                    anchors.closestInDirection(currentOffset, false)!!
                } else {
                    val upperAnchor = anchors.closestInDirection(currentOffset, false)!!
                    val upperOffset = anchors.positionOf(upperAnchor)
                    val decayDistance = abs((decaySpec.calculate(abs(target - upperOffset)) as Number).toFloat())
                    val bound = abs(target - decayDistance)
                    // Negative offsets are compared by size. Example: with target 100 and a decay
                    // distance of 20, the bound is 80; an offset of 70 is not above 80, so
                    // upperAnchor is chosen.
                    val shouldGoUp = if (currentOffset < 0f) {
                        !(abs(currentOffset) < bound)
                    } else {
                        !(currentOffset > bound)
                    }
                    if (shouldGoUp) upperAnchor else targetValue
                }
            }
        }
        return targetValue
    }

    /**
     * This is a fresh state read each time, so methods that call it more than once read it again
     * each time.
     */
    fun getAnchors(): AnimationSource = anchors.value

    // ── Clamp a delta movement to the valid offset range ─────────────────

    fun computeOffsetAfterDelta(delta: Float): Float {
        // An offset that was never set counts as 0, so the first drag delta starts from 0.
        val currentOffset = offsetState.read().let { if (it.isNaN()) 0f else it }
        val newOffset = currentOffset + delta
        val minOffset = getAnchors().minPosition()
        // The upper bound is the largest anchor position, or NaN when the map is empty. Example:
        // anchors ending at 300, offset 280 and delta 50 pass 330 to clamp with a max of 300.
        val maxOffset = getAnchors().positions.values.map { it.toFloat() }.maxOrNull() ?: Float.NaN
        return MathUtils.clamp(newOffset, minOffset, maxOffset)
    }

    // ── Getters / Setters ─────────────────────────────────────────────────

    fun getOffset(): Float {
        val stored = offsetState.read()
        return if (!stored.isNaN()) stored else {
            // If Logger2.fail returns, the caller gets 0 in place of the unset offset.
            Logger2.fail("The offset was read before being initialized. Did you access the offset in a phase before layout, like effects or composition?")
            0f
        }
    }

    fun setCurrentValue(newValue: Any?) {
        currentValue.value = newValue
    }

    fun setTargetValue(newValue: Any?) {
        targetValue.value = newValue
    }
}
