package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import com.velsaren.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Button contents of the comment thread (CommentThreadContent): kind 5 expands / collapses a long comment, kind 6 cancels a reply. */
final class StateContentLambda implements Function3 {
    private final MutableState state;
    private final int kind;

    StateContentLambda(MutableState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        int resId = kind == 5 ? (Boolean.TRUE.equals(state.getValue()) ? R.string.drama_detail_collapse : R.string.drama_detail_expand) : R.string.common_cancel;
        CommentLabels.Label(resId, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}

/** "View n replies" of a comment. */
final class ChapterLambda implements Function3 {
    private final ChapterInfo chapter;

    ChapterLambda(ChapterInfo chapter, int kind) {
        this.chapter = chapter;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        CommentLabels.RepliesLabel(chapter.replyCount, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}

/** The comment input's decoration box: the hint while the draft is empty. */
final class CommentFieldDecoration implements Function3 {
    private final String body;

    CommentFieldDecoration(String body) {
        this.body = body;
    }

    @Override
    public Object invoke(Object innerTextField, Object composer, Object changed) {
        CommentLabels.FieldDecoration(body, (Function2) innerTextField, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
