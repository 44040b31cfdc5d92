package unnamed

import kotlin.Unit

class PlayerLoadContinuation(
    private val session: PlayerSession,
    private val mode: Int
) : suspend (Any?) -> Unit {

    override suspend fun invoke(scope: Any?) {
        // Mode 0 prepares; any other mode releases.
        when (mode) {
            0 -> session.prepare()
            else -> session.release()
        }
    }
}
