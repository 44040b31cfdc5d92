package unnamed

import androidx.compose.runtime.mutableStateOf

/**
 * State of a prompt that UpdateCheckContinuation kind 0 brings up 3 s after it is ready, unless it is already
 * shown or a choice was made meanwhile (no first-commit file holds the class).
 */
class PromptState {
    @JvmField
    val shown = mutableStateOf(false)
    private val choice = mutableStateOf<Any?>(null)
    private val pending = mutableStateOf(false)
    private val ready = mutableStateOf(false)

    fun selection(): Any? = choice.value

    fun setPending(value: Boolean) {
        pending.value = value
    }

    fun isReady(): Boolean = ready.value

    /** Brings the prompt back (SessionLambda kind 1, with pending set): not shown, no choice made. */
    fun refresh() {
        shown.value = false
        choice.value = null
    }
}
