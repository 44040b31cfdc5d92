package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.velsaren.R

/** The fixed button labels of the comment thread (CommentThreadContent). */
object CommentLabels {
    @JvmField val author: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.comment_creator_author)) }
    @JvmField val reply: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.comment_reply)) }
    @JvmField val moreReplies: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.comment_more_replies)) }
    @JvmField val retry: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.common_retry)) }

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
