package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.velsaren.R

/**
 * The comment thread's fixed button labels (CommentThreadContent): the composable singletons, which no file holds, over the
 * first-commit ContentLambdas kinds 14 to 20 (19: the comment sheet's close).
 */
object CommentLabels {
    /** The label of ContentLambdas kind [kind] in the button's row. */
    private fun label(kind: Int): @Composable RowScope.() -> Unit = { ContentLambdas(kind).invoke(this, currentComposer, 0) }

    @JvmField val author = label(14)
    @JvmField val reply = label(15)
    @JvmField val nestedAuthor = label(16)
    @JvmField val nestedReply = label(17)
    @JvmField val moreReplies = label(18)
    @JvmField val retry = label(20)
    @JvmField val close = label(19)

    /** A label from a string resource (the expand / collapse and cancel-reply buttons). */
    @JvmStatic @Composable fun Label(resId: Int) = Text(stringResource(resId))

    /** "View n replies" under a comment. */
    @JvmStatic @Composable fun RepliesLabel(count: Int) = Text(stringResource(R.string.comment_replies, count))

    /** The comment input's decoration: the hint while the draft is empty, under the text field. */
    @JvmStatic @Composable fun FieldDecoration(body: String, innerTextField: @Composable () -> Unit) {
        Box {
            if (body.isEmpty()) Text(stringResource(R.string.drama_detail_comment_hint), color = Color(LOCAL_COLORS.current.textSecondary.toULong()))
            innerTextField()
        }
    }
}
