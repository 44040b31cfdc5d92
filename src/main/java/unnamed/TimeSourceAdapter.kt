/*
 * Passes leftover scroll and fling amounts to a ScrollFlingController while enabled and reports
 * what it consumed; when disabled, both callbacks consume nothing.
 */
package unnamed

class TimeSourceAdapter(
    val timeSource: ScrollFlingController,
    var enabled: Boolean,
) : FrameDispatch2Placeholder {
    override suspend fun onPostFling(
        time: Long,
        delta: Long,
    ): VelocityValue {
        val op = if (enabled) {
            // While the controller is running, the fling part is 0 and only delta is combined.
            VelocityValue.combine(delta, if (timeSource.running) 0L else timeSource.fling(delta).packed)
        } else {
            0L
        }
        return VelocityValue(op)
    }

    override fun onPostScroll(anchorType: Int, velocity: Long, time: Long): Long {
        return if (enabled && !timeSource.scrollableState.isScrollInProgress()) {
            timeSource.let {
                it.toOffset(it.reverseIfNeeded(it.scrollableState.dispatchRawDelta(it.reverseIfNeeded(it.toFloat(time)))))
            }
        } else {
            0L
        }
    }
}
