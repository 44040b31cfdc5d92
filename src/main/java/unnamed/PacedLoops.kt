package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow

// What StateFetchContinuation's producer cases (1 and 2) name and no first-commit file holds. No first-commit file
// launches those two cases.

/** A model whose state paces a producer ([PacedState]). */
interface PacedModel {
    val state: StateFlow<*>
}

/** The pace: [interval] in tenths of a second (case 2 uses a fixed 100 ms), and the [mode] passed on with it. */
class PacedState(@JvmField val interval: Int, @JvmField val mode: Int)

/** One step of a paced producer: sends the model's current state into the producer's channel. */
class LoopAction(private val scope: ProducerScope<Any?>, private val model: PacedModel, private val kind: Int) : suspend (Int) -> Unit {
    override suspend fun invoke(id: Int) {
        scope.send(model.state.value)
    }
}

object MessagingSessionKt {
    /** Runs [block] for [id] every [intervalMs] ms until the producer is cancelled; [mode] is passed on as given. */
    @JvmStatic fun runUpdateDrama(block: suspend (Int) -> Unit, id: Int, intervalMs: Int, mode: Int, completion: Continuation<*>): Any? =
        callSuspend(completion) {
            while (true) {
                block(id)
                delay(intervalMs.toLong())
            }
        }
}
