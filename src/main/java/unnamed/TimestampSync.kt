/*
 * Keeps video, audio and position timestamps for a controller in long states, setting them once at
 * construction when a controller is given. It also wraps the controller in an AssetFileOpener, and
 * runSync suspends on that opener's observe.
 */
package unnamed

class TimestampSync(
    syncController: CoroutineScopeSource?,
    scope: CoroutineScope,
) {
    val videoTimestamp = MutableLongState(0L)
    val audioTimestamp = MutableLongState(0L)
    /**
     * The same sentinel that resetTimestamps writes when the position can't be read.
     */
    val positionTimestamp = MutableLongState(-9223372036854775807L)
    val asyncSync: AssetFileOpener? = syncController?.let {
        AssetFileOpener(
            it,
            scope,
            TimestampCallback(this, it),
            TimestampCallback(it),
            SharedCallback(this, 12, it),
        )
    }

    init {
        syncController?.let { resetTimestamps(it) }
    }

    suspend fun runSync(): Nothing? = asyncSync?.observe()

    // Snaps the value to a multiple of 300, rounding up only when within 10 of the next step.
    fun alignToFrame(scope: CoroutineScopeSource, syncController: ContentFunction0): Long {
        val roundedFrame = (syncController.invoke(scope) as Number).toLong()
        if (roundedFrame % 300L == 0L) {
            return roundedFrame
        }
        // For example, 595 gives (605 / 300) * 300 = 600, while 580 gives 590 / 300 = 1 and so
        // 300.
        return ((roundedFrame + 10L) / 300L) * 300L
    }

    fun resetTimestamps(source: CoroutineScopeSource) {
        val videoFrame = alignToFrame(source, VideoFrame.position)
        videoTimestamp.setLongValue(videoFrame)
        val audioFrame = alignToFrame(source, AudioFrame.position)
        audioTimestamp.setLongValue(audioFrame)
        val holder = source as TimestampHolder
        // The position is read only when command 16 is available; otherwise the sentinel is
        // stored.
        val timestamp = if (holder.isCommandAvailable(16)) holder.readTimestamp() else -9223372036854775807L
        positionTimestamp.setLongValue(timestamp)
    }
}
