/*
 * Holds one of two feed actions, chosen by which constructor ran: the first (kind 0) resolves a
 * comment, like or favorite action for a given item and episode, and the second (kind 1) posts a
 * comment. Each constructor fills only the fields its path reads and leaves the other path's
 * lateinit fields unset. invoke dispatches on kind, so only initialised fields are ever read. Both
 * paths report back through Compose MutableState and MutableIntState holders rather than through
 * return values.
 */
package unnamed

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException

class LikeCommentContinuation : suspend (CoroutineScope) -> Unit {
    private val kind: Int
    private val action: String
    private val item: FeedItem?
    private val episode: Int
    /**
     * Shared by both paths; its current value is checked for a usable token, or compared with a
     * captured token to detect a sign-out or account change.
     */
    private val tokenState: MutableState<String?>

    // Used when handling a pending action (kind 0).
    private var itemId = 0
    private lateinit var callback: () -> Unit
    private lateinit var repository: FeedViewModel
    private lateinit var showComments: MutableState<Boolean>
    private lateinit var focusInput: MutableState<Boolean>
    private lateinit var selectedId: MutableIntState
    private lateinit var selectedEpisode: MutableIntState

    // Used when submitting a comment (kind 1).
    private lateinit var token: String
    private lateinit var currentItem: FeedItem
    private lateinit var loading: MutableState<Boolean>
    private lateinit var result: MutableState<String?>
    private lateinit var commentText: MutableState<String>
    private lateinit var count: MutableIntState

    constructor(
        action: String,
        item: FeedItem?,
        itemId: Int,
        episode: Int,
        callback: () -> Unit,
        repository: FeedViewModel,
        tokenState: MutableState<String?>,
        showComments: MutableState<Boolean>,
        focusInput: MutableState<Boolean>,
        selectedId: MutableIntState,
        selectedEpisode: MutableIntState,
    ) {
        kind = 0
        this.action = action
        this.item = item
        this.itemId = itemId
        this.episode = episode
        this.callback = callback
        this.repository = repository
        this.tokenState = tokenState
        this.showComments = showComments
        this.focusInput = focusInput
        this.selectedId = selectedId
        this.selectedEpisode = selectedEpisode
    }

    /**
     * For kind 1, content is stored in action as the comment body, and completion is ignored.
     */
    constructor(
        item: FeedItem,
        content: String,
        episode: Int,
        token: String,
        currentItem: FeedItem,
        loading: MutableState<Boolean>,
        result: MutableState<String?>,
        tokenState: MutableState<String?>,
        commentText: MutableState<String>,
        count: MutableIntState,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) {
        kind = 1
        this.item = item
        this.action = content
        this.episode = episode
        this.token = token
        this.currentItem = currentItem
        this.loading = loading
        this.result = result
        this.tokenState = tokenState
        this.commentText = commentText
        this.count = count
    }

    /** As a coroutine block (ActionRunner kind 2 launches the comment's submit). */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        when (kind) {
            0 -> updateFavoriteAttribute()
            else -> submitComment()
        }
    }

    private suspend fun updateFavoriteAttribute() {
        val item = item
        // A blank action or a null item ends the path without calling callback.
        if (action.isBlank() || item == null) return
        // A matching id and version runs the action, and a mismatch calls callback straight away
        // without acting.
        if (item.id == itemId && item.version == episode) {
            val tokenValue = tokenState.value
            // With a matching item but no non-blank token, nothing runs and callback is not
            // called.
            if (tokenValue != null && !tokenValue.isBlank()) {
                when (action) {
                    "comment" -> {
                        showComments.value = true
                        focusInput.value = true
                        selectedId.intValue = itemId
                        selectedEpisode.intValue = episode
                    }

                    "like", "favorite" -> {
                        val currentToken = tokenState.value
                        // callback runs only when submitLike returns true, and a false result
                        // returns early; any other action string falls through to callback.
                        if (!((action == "like" || action == "favorite") &&
                                repository.submitLike(action, currentToken, true))
                        ) {
                            return
                        }
                    }
                }
                callback()
            }
        } else {
            callback()
        }
    }

    private suspend fun submitComment() {
        // item is non-null here because the kind-1 constructor takes a non-null FeedItem.
        val dramaId = item!!.id
        loading.value = true
        result.value = null
        try {
            val response = ServiceLocator.api.postComment(
                CommentCreateRequest("drama", dramaId, action, episode),
                "Bearer $token",
            )
            // Success is applied only if the token is unchanged and currentItem still has the same
            // drama id, so a reply that arrives after a sign-out or a switch to another item does
            // not clear the wrong input or bump its count.
            if (response.code == 0 && tokenState.value == token && currentItem.id == dramaId) {
                commentText.value = ""
                count.intValue = count.intValue + 1
            } else if (tokenState.value == token) {
                result.value = messageFor(response.code, response.message ?: "")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (tokenState.value == token) result.value = localizedMessage(toErrorBody(e))
        } finally {
            // Runs on success, failure and cancellation alike, so loading never stays true after
            // the call.
            loading.value = false
        }
    }
}
