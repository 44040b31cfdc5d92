package unnamed

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The action lambdas of the comment thread (CommentThreadContent). Replies load three a page; replies holds the loaded
// replies of each parent id, repliesPage the last page loaded, replyCounts the pages shown (three replies a page).

/** The "Author" badge of a creator's comment: hands the comment to [onAuthor]. */
class ChapterActionLambda(private val chapter: ChapterInfo, private val onAuthor: (ChapterInfo) -> Unit, private val kind: Int) : () -> Unit {
    override fun invoke() = onAuthor(chapter)
}

/** "Reply": the comment becomes the one the next post answers. */
class ChapterRemoveLambda(private val chapter: ChapterInfo, private val selected: MutableState<ChapterInfo?>, private val kind: Int) : () -> Unit {
    override fun invoke() { selected.value = chapter }
}

/** Expands or collapses a long comment. */
class ExpandToggleLambda(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { expanded.value = !expanded.value }
}

/** Cancels the reply: the next post is a top-level comment again. */
class DialogLambda(private val onValueChange: (String) -> Unit, private val kind: Int, private val selected: MutableState<ChapterInfo?>) : () -> Unit {
    override fun invoke() { selected.value = null }
}

/** Names a control for accessibility by its text. */
class TextLambda(private val text: String, private val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) { receiver.contentDescription = text }
}

/** The keyboard's send action: posts the draft unless it is blank or a post is running. */
class FieldLambda(private val body: String, private val sending: Boolean, private val submit: () -> Unit, private val kind: Int) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) { if (!sending && body.isNotBlank()) submit() }
}

/** The send button: posts [body] as a reply to the selected comment, or as a top-level comment. */
class ScopeImpl(
    private val submit: () -> Unit,
    private val selected: MutableState<ChapterInfo?>,
    private val onSend: (String, ChapterInfo?) -> Unit,
    private val body: String,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() = onSend(body.trim(), selected.value)
}

/** Opens or closes a comment's replies; the first opening loads their first page. */
class RepliesLambda(
    private val open: Boolean,
    private val chapter: ChapterInfo,
    private val authorization: String?,
    private val targetId: Int?,
    private val scope: CoroutineScope,
    private val expanded: MutableState<Set<Int>>,
    private val replies: MutableState<Map<Int, List<ChapterInfo>>>,
    private val targetType: String,
    private val repliesPage: MutableState<Map<Int, Int>>,
) : () -> Unit {
    override fun invoke() {
        if (open) {
            expanded.value = expanded.value - chapter.id
            return
        }
        expanded.value = expanded.value + chapter.id
        if (replies.value[chapter.id] == null && targetId != null) {
            scope.launch { loadReplies(chapter, 1, authorization, targetId, targetType, replies, repliesPage) }
        }
    }
}

/** "More replies": loads the next page of three and shows it. */
class MoreRepliesLambda(
    private val scope: CoroutineScope,
    private val chapter: ChapterInfo,
    private val authorization: String?,
    private val targetId: Int?,
    private val targetType: String,
    private val repliesPage: MutableState<Map<Int, Int>>,
    private val replies: MutableState<Map<Int, List<ChapterInfo>>>,
    private val replyCounts: MutableState<Map<Int, Int>>,
) : () -> Unit {
    /** InviteClaimCoroutine case 2: the next page after the last loaded one, then one more page shown. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (targetId == null) return
        scope.launch(block = InviteClaimCoroutine(chapter, targetType, targetId, authorization, repliesPage as MutableState<Any?>,
            replies as MutableState<Any?>, replyCounts as MutableState<Any?>, null) as suspend CoroutineScope.() -> Unit)
    }
}

/** GET interactions/comments with parentId: one page of three replies, added after those loaded. */
private suspend fun loadReplies(
    chapter: ChapterInfo, page: Int, authorization: String?, targetId: Int, targetType: String,
    replies: MutableState<Map<Int, List<ChapterInfo>>>, repliesPage: MutableState<Map<Int, Int>>,
) {
    val items = runCatching { ServiceLocator.api.getComments(targetType, targetId, page, 3, "latest", authorization, chapter.id) }
        .getOrNull()?.takeIf { it.code == 0 }?.data?.items ?: return
    val known = replies.value[chapter.id].orEmpty()
    replies.value = replies.value + (chapter.id to known + items.filter { r -> known.none { it.id == r.id } })
    repliesPage.value = repliesPage.value + (chapter.id to page)
}
