/*
 * Holds the search screen's profile state and loads a user's profile through the repository and
 * the API. reloadProfile cancels any previous job and starts a fresh load for the logged-in user.
 * A reload requested during a load is instead sent to a conflated channel, which a loop started in
 * init drains by loading lastQuery again. The loading flag decides which path reload takes, and
 * lastQuery decides which load may clear that flag.
 */
package unnamed

import kotlin.Unit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SearchViewModel(internal val repository: ContentCacheStore) : ViewModel() {
    @JvmField
    internal val _state = MutableStateFlow(SearchState())
    val state: StateFlow<SearchState> = _state

    /**
     * CONFLATED keeps at most one pending signal, so several refresh requests during one load
     * produce a single extra load.
     */
    val _events = Channel<Unit>(Channel.CONFLATED)
    @JvmField
    var pendingJob: Job? = null
    @JvmField
    var lastQuery: String? = null

    init {
        // This loop runs for the life of viewModelScope and reloads whatever lastQuery holds when
        // each signal arrives; it does nothing while lastQuery is null.
        viewModelScope.launch { for (event in _events) lastQuery?.let { loadWithRetry(it) } }
    }

    fun requestRefresh() {
        // A refresh is queued only while a load is running.
        if (!_state.value.loading) return
        _events.trySend(Unit)
    }

    suspend fun loadWithRetry(query: String) {
        // The profile seen at the start is kept so that a replacement made during the request can
        // be detected by identity.
        val oldPro = _state.value.profile
        _state.value = _state.value.copy(loading = true)
        try {
            val token = repository.fetchSessionState(query)
            // A null session state ends the load without touching the profile or the message.
            if (token != null) {
                val resp = ServiceLocator.api.getProfile(token)
                // If the coroutine was cancelled while the request ran, this throws, so the
                // response is never written.
                coroutineContext.ensureActive()
                val data = resp.data
                val newState = if (resp.code == 0 && data != null) {
                    val current = _state.value.profile
                    // The profile was replaced while loading: keep its details if it is the same one
                    val merged = if (current !== oldPro && current != null && current.id == data.id) {
                        data.copy(nickname = current.nickname)
                    } else {
                        data
                    }
                    _state.value.copy(profile = merged, message = null)
                } else {
                    _state.value.copy(message = messageFor(resp.code, resp.message ?: ""))
                }
                _state.value = newState
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A failure that arrives after cancellation throws here instead of writing an error
            // message.
            coroutineContext.ensureActive()
            _state.value = _state.value.copy(message = errorMessage(e))
        } finally {
            // A cancelled load, or one for a query other than lastQuery, leaves loading set, so a
            // stale load cannot clear a newer one's flag.
            if (lastQuery == query && coroutineContext.isActive) {
                _state.value = _state.value.copy(loading = false)
            }
        }
    }

    /** Loads the profile of the logged-in user; a guest gets an empty state. */
    fun reloadProfile() {
        // Cancelling the previous job leaves only the newest load writing to the state.
        pendingJob?.cancel()
        pendingJob = viewModelScope.launch {
            val userId = repository.loggedInUserId.first()
            lastQuery = userId
            if (userId == null) _state.value = SearchState() else {
                // The current profile is kept only if its id, as text, equals userId, so a
                // different user's profile is not shown while the new one loads.
                _state.value = _state.value.copy(loggedIn = true, profile = _state.value.profile?.takeIf { it.id.toString() == userId })
                loadWithRetry(userId)
            }
        }
    }

    /**
     * While a load is running, reload queues a refresh instead of restarting the load.
     */
    fun reload() = if (_state.value.loading) requestRefresh() else reloadProfile()

    fun showNicknameDialog() {
        _state.value = _state.value.copy(nicknameDialogVisible = true, nicknameError = null)
    }

    fun hideNicknameDialog() {
        _state.value = _state.value.copy(nicknameDialogVisible = false, nicknameSaving = false, nicknameError = null)
    }
}
