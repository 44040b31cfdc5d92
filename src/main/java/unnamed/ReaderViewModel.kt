package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** State of the star detail screen: profile, posts, appearances (dramas) and messages. */
data class StarPostUiState(
    val detail: Star? = null,
    val isDetailLoading: Boolean = true,
    val detailError: String? = null,
    /** Whether the user follows the star. */
    val isMarked: Boolean = false,
    @JvmField val followPending: Boolean = false,
    val pages: List<StarDetailState> = emptyList(),
    val isLoadingMeta: Boolean = false,
    val pageError: String? = null,
    val items: List<CollectionItem> = emptyList(),
    val page: Int = 0,
    val hasMore: Boolean = true,
    val isLoadingMore: Boolean = false,
    val loadMoreError: String? = null,
    val messages: List<StarMessage> = emptyList(),
    val text: String = "",
    val errorMessage: String? = null,
    /** The messages' load (StateFetchContinuation case 6) is running / failed. */
    val messagesLoading: Boolean = false,
    val messagesError: String? = null,
) {
    companion object {
        /**
         * A copy as StateFetchContinuation case 6 makes it (the first commit's state has 18 fields): each field
         * whose bit is set in [mask] keeps its value; of its positions this state holds 4 (the messages), 10 (their
         * load running), 11 (its error), 13 (the message draft) and 15 (a follow pending: CoroutineAction's follow command).
         */
        @JvmStatic fun copyWithDefaults(
            state: StarPostUiState, p0: Any?, p1: Boolean, p2: Any?, p3: Any?, messages: List<*>?, p5: Any?, p6: Int, p7: Boolean,
            p8: Boolean, p9: Any?, messagesLoading: Boolean, messagesError: String?, p12: Int, p13: Any?, p14: Boolean, p15: Boolean,
            p16: Boolean, p17: Any?, mask: Int,
        ): StarPostUiState {
            @Suppress("UNCHECKED_CAST")
            return state.copy(
                messages = if (mask and (1 shl 4) != 0) state.messages else messages as List<StarMessage>,
                messagesLoading = if (mask and (1 shl 10) != 0) state.messagesLoading else messagesLoading,
                messagesError = if (mask and (1 shl 11) != 0) state.messagesError else messagesError,
                text = if (mask and (1 shl 13) != 0) state.text else p13 as String,
                followPending = if (mask and (1 shl 15) != 0) state.followPending else p15,
            )
        }
    }
}

/** The star detail view model (route star/{starId}), built by EpisodeViewModelFactory. */
class ReaderViewModel(val repository: ContentCacheStore, val id: Int) : ViewModel() {
    val api: ApiService2 = ServiceLocator.api
    @JvmField
    val state = MutableStateFlow(StarPostUiState())
    val pageState: MutableStateFlow<StarPostUiState> get() = state
    val starId: Int get() = id

    init {
        reload()
    }

    /** Loads the profile, the first page of posts and dramas, and the messages afresh. */
    fun reload() {
        state.value = StarPostUiState(text = state.value.text)
        viewModelScope.launch { loadPages(true) }
        viewModelScope.launch { loadPages(false) }
        loadMore()
        loadMessages()
    }

    /** Loads the next page of the star's dramas (20 a page). */
    fun loadMore() {
        val s = state.value
        if (s.isLoadingMore || !s.hasMore) return
        state.value = s.copy(isLoadingMore = true, loadMoreError = null)
        viewModelScope.launch { StarPostFetcher(this@ReaderViewModel, s.page + 1, 2).fetch(this) }
    }

    /** A post action as ActionHandler sends it: "unlock", "like" or "favorite". */
    fun postAction(action: String, postId: Int) = when (action) {
        "unlock" -> unlockPost(postId)
        "like" -> likePost(postId)
        else -> favoritePost(postId)
    }

    fun favoritePost(postId: Int) = post(postId, 0)
    fun likePost(postId: Int) = post(postId, 1)
    /** Unlocks a paid post with coins; the screen reloads on success. */
    fun unlockPost(postId: Int) = post(postId, 3)

    private fun post(postId: Int, kind: Int) {
        viewModelScope.launch { StarPostFetcher(this@ReaderViewModel, postId, kind).fetch(this) }
    }

    /** Follows the star, or unfollows it when already followed. */
    fun toggleFollow() {
        val s = state.value
        if (s.followPending) return
        state.value = s.copy(followPending = true)
        viewModelScope.launch { sendFollow() }
    }

    /**
     * The follow request of the follow button: the first commit's toggle (UpdateCheckLambda case 2): the request, the flag
     * and the follower count. (CoroutineAction's pending "follow" command follows through RippleFadeAction kind 8.)
     */
    suspend fun sendFollow() {
        UpdateCheckLambda(2, this, false).invoke(null)
    }

    /** The star's messages, every page of 20: the first commit's StateFetchContinuation case 6. */
    @Suppress("UNCHECKED_CAST")
    fun loadMessages() {
        viewModelScope.launch(block = StateFetchContinuation(this, null, 6) as suspend CoroutineScope.() -> Unit)
    }

    fun updateText(text: String) = state.update { it.copy(text = text) }

    /** Sends the drafted message to the star: the first commit's RippleFadeAction kind 9 (on success the draft clears and the page reloads). */
    @Suppress("UNCHECKED_CAST")
    fun sendMessage() {
        val text = state.value.text.trim()
        if (text.isEmpty()) return
        viewModelScope.launch(block = RippleFadeAction(this, text, null, 9) as suspend CoroutineScope.() -> Unit)
    }

    fun clearError() = state.update { it.copy(errorMessage = null) }
}
