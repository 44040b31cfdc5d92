/*
 * Shows a target's comments and lets the user post and reply. The list, total and last loaded page
 * live in state remembered per episode. A LaunchedEffect reloads page 1 whenever the episode,
 * sort, auth header or reload counter changes. The state and callbacks go to CommentThreadContent,
 * which draws the thread. Posting takes one of two paths: in the player (queue given and target
 * "episode") store.syncEpisode does the work over the sheet's own state holders; otherwise the
 * sheet posts directly. Both paths bump reload afterwards. Drafts, reply targets and posted
 * comments are maps keyed by episode id, and they survive an episode change.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.velsaren.R
import kotlinx.coroutines.launch

/** Comments of an episode a page holds (GET interactions/comments pageSize). */
private const val COMMENT_PAGE = 20

/**
 * The player's comment sheet (and the drama page's comments with [targetType] "drama"): the episode's comments, hot or latest, in the first-commit thread (CommentThreadContent:
 * replies three at a time, reply to a comment, post). Posting needs a login ([onLogin]); the draft is kept per episode
 * while the player lives. The "Author" badge opens the creator ([onAuthor]). In the player ([queue]) a post goes through
 * the first-commit SyncEpisodeContinuation (syncEpisode), over the sheet's state in the forms it keeps.
 */
@Composable
fun EpisodeCommentSheet(episodeId: Int, store: ContentCacheStore, onLogin: () -> Unit, onAuthor: (Int) -> Unit, onClose: (() -> Unit)?, modifier: Modifier,
                        targetType: String = "episode", queue: QueueViewModel? = null) {
    val auth by store.authorizationHeader.collectAsState(null)
    val scope = rememberCoroutineScope()
    val colors = LOCAL_COLORS.current
    var sort by remember { mutableStateOf("hot") }
    var reload by remember { mutableIntStateOf(0) }
    // Kept as a holder as well as a delegate, because syncEpisode writes to commentsState
    // directly; keyed on episodeId so another episode starts with an empty list.
    val commentsState = remember(episodeId) { mutableStateOf(emptyList<ChapterInfo>()) }
    var comments by commentsState
    val totalState = remember(episodeId) { mutableIntStateOf(0) }
    var total by totalState
    // Starts at 0, so the first "load more" (load(page + 1)) asks for page 1.
    var page by remember(episodeId) { mutableIntStateOf(0) }
    var loading by remember { mutableStateOf(false) }
    var loadError by remember { mutableStateOf<String?>(null) }
    // Per episode: the draft, the comment a reply answers and the comment posted last (syncEpisode's maps).
    val drafts = remember { mutableStateMapOf<Int, String>() }
    val replyTargets = remember { mutableStateMapOf<Int, Int>() }
    val posted = remember { mutableStateMapOf<Int, ChapterInfo>() }
    val draft = drafts[episodeId] ?: ""
    var sending by remember { mutableStateOf(false) }
    val postErrorState = remember { mutableStateOf<String?>(null) }
    var postError by postErrorState
    val token by store.accessToken.collectAsState(null)
    val owner by store.progressOwner.collectAsState("guest")
    val activeId = remember(episodeId) { mutableStateOf<Int?>(episodeId) }
    val stats = remember(episodeId) { mutableStateOf<PageProgress?>(null) }
    // The episode a post's outcome belongs to, the new top-level comments, the posts answered without a comment, and
    // the episode being posted for.
    val postedFor = remember { mutableIntStateOf(0) }
    val unread = remember { mutableIntStateOf(0) }
    val sequence = remember { mutableIntStateOf(0) }
    val sendingFor = remember { mutableIntStateOf(0) }
    val selected = remember(episodeId) { mutableStateOf<ChapterInfo?>(null) }
    val expanded = remember(episodeId) { mutableStateOf(emptySet<Int>()) }
    val replies = remember(episodeId) { mutableStateOf(emptyMap<Int, List<ChapterInfo>>()) }
    val repliesPage = remember(episodeId) { mutableStateOf(emptyMap<Int, Int>()) }
    val replyCounts = remember(episodeId) { mutableStateOf(emptyMap<Int, Int>()) }
    val scroll = rememberScrollState()

    suspend fun load(next: Int) {
        loading = true
        loadError = null
        try {
            val data = requireData(ServiceLocator.api.getComments(targetType, episodeId, next, COMMENT_PAGE, sort, auth, null), "interactions/comments")
            // Page 1 replaces the list; later pages append only ids not already shown. If the list
            // holds ids 1 to 20 and page 2 returns 20 to 39, only 21 to 39 are added, so a comment
            // shifted by new posts appears once.
            comments = if (next == 1) data.items else comments + data.items.filter { c -> comments.none { it.id == c.id } }
            // Without a server total, the count falls back to the comments loaded so far.
            total = data.total ?: comments.size
            page = next
        } catch (e: Exception) {
            // Cancellation is rethrown so a restarted effect does not show an error.
            if (e is kotlinx.coroutines.CancellationException) throw e
            loadError = errorMessage(e)
        } finally {
            loading = false
        }
    }
    // Any key change cancels the running load and starts over at page 1.
    LaunchedEffect(episodeId, sort, auth, reload) {
        // Expanded threads and loaded replies belong to the old list, so they are cleared before
        // it is replaced.
        expanded.value = emptySet(); replies.value = emptyMap(); repliesPage.value = emptyMap(); replyCounts.value = emptyMap()
        load(1)
    }
    // POST interactions/comment: a reply answers the selected comment; the list is read again after it.
    val send: (String, ChapterInfo?) -> Unit = send@{ text, replyTo ->
        val header = auth ?: return@send onLogin()
        // Blank text is ignored. So is a second post while either path is still posting for this
        // episode.
        if (text.isBlank() || sending || sendingFor.intValue == episodeId) return@send
        if (queue != null && targetType == "episode") {
            val t = token ?: return@send onLogin()
            // The target is removed when this is not a reply, so an earlier reply target does not
            // carry over into a top-level post.
            if (replyTo != null) replyTargets[episodeId] = replyTo.id else replyTargets.remove(episodeId)
            // While sendingFor equals this episode, the send button is shown busy (see the flag
            // passed at the thread) and further sends are refused.
            sendingFor.intValue = episodeId
            postError = null
            stats.value = AnalyticsTracker.applyOverrides(owner, episodeId, null)
            scope.launch {
                store.syncEpisode(queue, episodeId, t, text, replyTargets, drafts, posted, owner, activeId, stats, totalState, postedFor,
                    commentsState, unread, sequence, postErrorState, sendingFor)
                // The list is read again for the replies' counts.
                if (postErrorState.value == null) {
                    selected.value = null
                    reload++
                }
            }
            return@send
        }
        scope.launch {
            sending = true
            postError = null
            try {
                requireData(ServiceLocator.api.postComment(CommentCreateRequest(targetType, episodeId, text, replyTo?.id), header), "interactions/comment")
                // The draft is dropped only if it still matches the posted text, so anything typed
                // during the post is kept.
                if ((drafts[episodeId] ?: "").trim() == text) drafts.remove(episodeId)
                selected.value = null
                reload++
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                postError = errorMessage(e)
            } finally {
                sending = false
            }
        }
    }
    // "Load more" asks for the page after the last loaded one. The author badge calls onAuthor
    // only when the comment has a badge. The busy flag covers both posting paths. The second-last
    // callback sends the trimmed draft to the selected comment. The last one is send itself, for
    // callers that give their own text and target.
    val thread = CommentThreadContent(
        scroll, auth != null, stringResource(R.string.comment_login), { text: String -> drafts[episodeId] = text }, postError, comments, loading,
        loadError, total, { scope.launch { load(page + 1) } }, auth, episodeId, scope, targetType, { c: ChapterInfo -> c.badge?.let(onAuthor) },
        selected, expanded, replies, repliesPage, replyCounts, { reload++ }, draft, sending || sendingFor.intValue == episodeId, { send(draft.trim(), selected.value) }, send,
    )
    Column(modifier.background(Color(colors.surface.toULong())).padding(horizontal = 12.dp).testTag("episode_comments")) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Tapping a sort changes the effect's key and reloads the list. The active sort is
            // drawn in the accent colour.
            for ((key, label) in listOf("hot" to R.string.comment_sort_hot, "latest" to R.string.comment_sort_latest)) {
                TextButton(onClick = { sort = key }, modifier = Modifier.testTag("comments_sort_$key")) {
                    Text(stringResource(label), color = Color((if (sort == key) colors.accent else colors.textSecondary).toULong()))
                }
            }
            Spacer(Modifier.weight(1f))
            // The login button appears only while there is no auth header.
            if (auth == null) TextButton(onClick = onLogin) { Text(stringResource(R.string.login_button)) }
            // The close button appears only when onClose is given.
            if (onClose != null) TextButton(onClick = onClose, content = CommentLabels.close)
        }
        // The thread content is invoked inside the Column's scope, so it stacks under the header
        // row.
        rememberComposableLambda(0x636d74, true, thread).invoke(this, currentComposer, 0)
    }
}
