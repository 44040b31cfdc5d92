/*
 * Suspend callback that prepares the held media3 Player when mode is 0 and releases it for any
 * other mode.
 */
package unnamed

import kotlin.Unit
import androidx.media3.common.Player

class PlayerLoadContinuation(
    private val session: Player,
    private val mode: Int
) : suspend (Any?) -> Unit {

    override suspend fun invoke(scope: Any?) {
        when (mode) {
            0 -> session.prepare()
            else -> session.release()
        }
    }
}
