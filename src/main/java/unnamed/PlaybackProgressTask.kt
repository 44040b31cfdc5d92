/*
 * Performs one playback action picked by kind: it aims the progress animation at 1 or 0 from the
 * play state, moves it to the current position fraction, or toggles between play and pause.
 */
package unnamed

class PlaybackProgressTask(
    private val host: PlaybackHost,
    private val kind: Int /* 0 = follow play state, 1 = follow position, 2 = toggle playback */
) {
    suspend fun run() {
        when (kind) {
            0 -> {
                host.controller.progress.setTarget(if (host.playing) 1f else 0f)
            }
            1 -> {
                // The position target is set only when no animation is already running.
                if (!host.controller.progress.isRunning()) {
                    host.controller.progress.setTarget(host.position.read() / host.duration())
                }
            }
            else -> {
                if (!host.playing) {
                    host.play()
                } else {
                    host.pause()
                }
            }
        }
    }
}
