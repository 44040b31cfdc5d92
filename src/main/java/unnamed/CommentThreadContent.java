/*
 * Draws a comment thread inside a Compose column. A scrolling list comes first: each top-level
 * comment gets a row with avatar, author, optional badge, caption, clipped text, reply button and
 * timestamp, followed by pages of its loaded replies when its thread is open; then a spinner, an
 * empty message, a footer with retry and a load-more button, as the list's state calls for. Below
 * the list sit an optional title, a cancel-reply button while a comment is selected, the input row
 * with its send button, and an optional label. Shared MutableState fields carry selection, open
 * threads, loaded replies and page counts between recompositions and the click lambdas.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import com.velsaren.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Composable content for a ColumnScope. The twenty-five constructor values are final and read on
 * each invocation, so a plain value can only change through a new instance, while the MutableState
 * fields change through their own state.
 */
public final class CommentThreadContent implements Function3 {
    /**
     * ScrollState handed to verticalScroll for the comment list.
     */
    public final ScrollState composeScope;
    /**
     * Read three ways: when false the title may show; it is the text field's enabled flag; and
     * send stays disabled while it is false.
     */
    public final boolean collapsed;
    /**
     * Shown above the input row only when collapsed is false and this is non-null.
     */
    public final String title;
    /**
     * Receives text-field edits as onValueChange, and is also handed to the cancel-reply lambda.
     */
    public final Function1 replyTarget;
    /**
     * Accent-colored small text drawn under the input row when non-null.
     */
    public final String label;
    /**
     * Every comment, replies included; top-level entries are those with a null parent. Its size
     * and emptiness also decide the spinner, the empty text and the load-more button.
     */
    public final List comments;
    /**
     * While true, load-more is disabled and, on an empty list, the spinner shows and the empty
     * text is hidden.
     */
    public final boolean loading;
    /**
     * When non-null, shown in accent color with a retry button under it, and the empty message is
     * suppressed.
     */
    public final String footer;
    /**
     * Load-more appears only while the comment count is below this value.
     */
    public final int maxVisible;
    public final Function0 loadMore;
    /**
     * Together with count, replyState and subtitle, passed into the open-replies and more-replies
     * lambdas and used as their remember keys.
     */
    public final String author;
    public final Integer count;
    /**
     * Coroutine scope handed to both reply-loading lambdas.
     */
    public final CoroutineScope replyState;
    public final String subtitle;
    /**
     * Passed, with the comment or reply, into each badge button's lambda.
     */
    public final Function1 onReply;
    /**
     * Holds a ChapterInfo or null; Reply button lambdas receive it, a non-null value shows a
     * button above the input, and the send lambda receives it as well.
     */
    public final MutableState selected;
    /**
     * Set of parent comment ids whose replies are open.
     */
    public final MutableState expanded;
    /**
     * Map from parent id to its loaded replies; a missing id reads as an empty list.
     */
    public final MutableState replies;
    /**
     * Handed to both reply-loading lambdas and not read here directly.
     */
    public final MutableState repliesPage;
    /**
     * Map from parent id to pages loaded; a missing id counts as one page of three.
     */
    public final MutableState replyCounts;
    /**
     * Click handler of the retry button that shows with a non-null footer.
     */
    public final Function0 emptyAction;
    /**
     * Current input text; also a remember key for both send actions and the input to the field
     * decoration.
     */
    public final String body;
    /**
     * While true the send button is disabled and its content changes; the keyboard send action
     * captures it too.
     */
    public final boolean expandable;
    /**
     * Send action captured by both the keyboard send lambda and the send button's lambda.
     */
    public final Function0 bodyAction;
    /**
     * Passed only into the send button's lambda.
     */
    public final Function2 scrollState;

    /**
     * Stores each reference as given, with no checks; comments, body and each comment's text must
     * be non-null by the time invoke reads them.
     */
    public CommentThreadContent(ScrollState composeScope, boolean collapsed, String title, Function1 replyTarget, String label, List comments, boolean loading, String footer, int maxVisible, Function0 loadMore, String author, Integer count, CoroutineScope replyState, String subtitle, Function1 onReply, MutableState selected, MutableState expanded, MutableState replies, MutableState repliesPage, MutableState replyCounts, Function0 emptyAction, String body, boolean expandable, Function0 bodyAction, Function2 scrollState) {
        this.composeScope = composeScope;
        this.collapsed = collapsed;
        this.title = title;
        this.replyTarget = replyTarget;
        this.label = label;
        this.comments = comments;
        this.loading = loading;
        this.footer = footer;
        this.maxVisible = maxVisible;
        this.loadMore = loadMore;
        this.author = author;
        this.count = count;
        this.replyState = replyState;
        this.subtitle = subtitle;
        this.onReply = onReply;
        this.selected = selected;
        this.expanded = expanded;
        this.replies = replies;
        this.repliesPage = repliesPage;
        this.replyCounts = replyCounts;
        this.emptyAction = emptyAction;
        this.body = body;
        this.expandable = expandable;
        this.bodyAction = bodyAction;
        this.scrollState = scrollState;
    }

    /**
     * Composes the thread: scopeArg is the enclosing ColumnScope, composerArg the Composer, and
     * changedArg Compose's bit flags telling which arguments are known changed or unchanged.
     * Always returns Unit.
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        ColumnScope columnScope = (ColumnScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int dirty = (Integer) changedArg;
        // Alignments and arrangements shared by the columns and rows built below.
        Alignment.Horizontal startAlignment = Alignment.Companion.getStart();
        Arrangement.Vertical columnArrangement = Arrangement.INSTANCE.getTop();
        Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
        Arrangement.Horizontal rowArrangement = Arrangement.INSTANCE.getStart();
        Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
        // Throws NullPointerException on a null scope before anything is emitted.
        columnScope.getClass();
        // When the caller left the scope's two flag bits (mask 6) unset, the composer is asked
        // instead: 4 marks the scope changed, 2 marks it unchanged.
        if ((dirty & 6) == 0) {
            dirty |= composer.changed(columnScope) ? 4 : 2;
        }
        // The body runs when the flags under mask 0x13 differ from 18, meaning the scope may have
        // changed or bit 0 forces it; otherwise the composer may reuse the last output through
        // skipCurrentGroup below.
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            Modifier modifierCompanion = Modifier.Companion;
            // Weight 1 with fill true gives the list all the height the parent column has left
            // after the rows placed under it, and verticalScroll lets it scroll within that height
            // using composeScope.
            Modifier listModifier = ScrollKt.verticalScroll(SizeKt.fillMaxWidth(columnScope.weight(modifierCompanion, 1.0F, true), 1.0F), this.composeScope, true, null, false);
            // Top-to-bottom column aligned to the start edge.
            MeasurePolicy listMeasurePolicy = ColumnKt.columnMeasurePolicy(columnArrangement, startAlignment, composer, 0);
            // Key hash, locals and the materialized modifier are gathered before startNode and
            // written into the node right after it.
            int listKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap listLocals = composer.getCurrentCompositionLocalMap();
            Modifier listMaterialized = ComposedModifierKt.materializeModifier(composer, listModifier);
            Function0 layoutNodeFactory = ComposeUiNode.Companion.getConstructor();
            // On first composition the node is created from the factory; on recomposition the
            // existing node is reused. The set calls that follow then push measure policy, locals,
            // key hash and modifier into it.
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(layoutNodeFactory);
            } else {
                composer.useNode();
            }
            ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, listMeasurePolicy);
            ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, listLocals);
            ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(listKeyHash));
            ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, listMaterialized);
            // One group wraps the whole loop, so the varying number of comment rows stays
            // contained in it.
            composer.startReplaceableGroup(715101130);
            // Only top-level comments are listed here; replies are shown under their parent.
            ArrayList topLevelComments = new ArrayList<>();
            List comments = this.comments;
            Iterator commentIterator = comments.iterator();
            while (commentIterator.hasNext()) {
                Object next = commentIterator.next();
                // A null parent marks a top-level comment; the order of comments is kept.
                if (((ChapterInfo) next).parent == null) {
                    topLevelComments.add(next);
                }
            }
            Iterator topLevelIterator = topLevelComments.iterator();
            MutableState selected;
            Object empty;
            // selected and empty are assigned on each pass, before the exit check, so both hold
            // values even for an empty list; code after the loop reads them.
            while (true) {
                boolean hasNext = topLevelIterator.hasNext();
                selected = this.selected;
                // Sentinel that rememberedValue returns for a slot with nothing stored yet.
                empty = Composer.Companion.getEmpty();
                if (!hasNext) {
                    break;
                }
                ChapterInfo comment = (ChapterInfo) topLevelIterator.next();
                // The comment row spans the full list width.
                Modifier commentRowModifier = ComposeBridge.padding(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), 0.0F, 8.0F);
                // Children align to the row's top edge.
                MeasurePolicy commentRowMeasurePolicy = RowKt.rowMeasurePolicy(rowArrangement, Alignment.Companion.getTop(), composer, 48);
                int commentRowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap commentRowLocals = composer.getCurrentCompositionLocalMap();
                Modifier commentRowMaterialized = ComposedModifierKt.materializeModifier(composer, commentRowModifier);
                Function0 rowNodeFactory = ComposeUiNode.Companion.getConstructor();
                composer.startNode();
                if (composer.getInserting()) {
                    composer.createNode(rowNodeFactory);
                } else {
                    composer.useNode();
                }
                // Node setters are fetched once per comment and reused for the nested nodes built
                // below.
                Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                ComposeBridge.set(setMeasurePolicy, composer, commentRowMeasurePolicy);
                Function2 setCompositionLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                ComposeBridge.set(setCompositionLocals, composer, commentRowLocals);
                Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                ComposeBridge.set(setCompositeKeyHash, composer, Integer.valueOf(commentRowKeyHash));
                Function1 onNodeUpdate = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
                ComposeBridge.reconcile(composer, onNodeUpdate);
                Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                ComposeBridge.set(setModifier, composer, commentRowMaterialized);
                ChapterLabel chapterLabel = comment.label;
                int replyCount = comment.replyCount;
                boolean simulated = comment.simulated;
                String text = comment.text;
                int commentId = comment.id;
                String labelTitle = chapterLabel.title;
                String labelSubtitle = chapterLabel.subtitle;
                // Avatar at size 36 from the label's title and subtitle, the row's first child,
                // placed before the text column.
                ProfileUi.Avatar(labelTitle, labelSubtitle, 36.0F, composer, 0);
                // The text column takes the row width left after the avatar through weight 1.
                Modifier textColumnModifier = ComposeBridge.padding(new LayoutWeightElement(1.0F, true), 10.0F, 0.0F, 0.0F, 0.0F);
                MeasurePolicy textColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(columnArrangement, startAlignment, composer, 0);
                int textColumnKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap textColumnLocals = composer.getCurrentCompositionLocalMap();
                Modifier textColumnMaterialized = ComposedModifierKt.materializeModifier(composer, textColumnModifier);
                composer.startNode();
                if (composer.getInserting()) {
                    // The same ComposeUiNode constructor serves rows and columns; only the measure
                    // policy set below differs.
                    composer.createNode(rowNodeFactory);
                } else {
                    composer.useNode();
                }
                ComposeBridge.set(setMeasurePolicy, composer, textColumnMeasurePolicy);
                ComposeBridge.set(setCompositionLocals, composer, textColumnLocals);
                ComposeBridge.set(setCompositeKeyHash, composer, textColumnKeyHash);
                ComposeBridge.reconcile(composer, onNodeUpdate);
                ComposeBridge.set(setModifier, composer, textColumnMaterialized);
                // Name row holding the author text and optional badge, centered vertically.
                MeasurePolicy nameRowMeasurePolicy = RowKt.rowMeasurePolicy(rowArrangement, centerVertically, composer, 48);
                int nameRowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap nameRowLocals = composer.getCurrentCompositionLocalMap();
                // Plain Modifier, so the name row wraps its content.
                Modifier nameRowMaterialized = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
                composer.startNode();
                if (composer.getInserting()) {
                    composer.createNode(rowNodeFactory);
                } else {
                    composer.useNode();
                }
                ComposeBridge.set(setMeasurePolicy, composer, nameRowMeasurePolicy);
                ComposeBridge.set(setCompositionLocals, composer, nameRowLocals);
                ComposeBridge.set(setCompositeKeyHash, composer, nameRowKeyHash);
                ComposeBridge.reconcile(composer, onNodeUpdate);
                ComposeBridge.set(setModifier, composer, nameRowMaterialized);
                // The label's subtitle serves as the displayed author name, the same value given
                // to the avatar.
                String authorName = comment.label.subtitle;
                // Typography is read once per comment and reused for the title, caption and body
                // styles.
                Typography commentTypography = MaterialTheme.INSTANCE.getTypography(composer, 6);
                TextStyle titleStyle = (TextStyle) commentTypography.getTitleSmall();
                // Caption style is shared by the simulated note and the timestamp.
                TextStyle captionStyle = (TextStyle) commentTypography.getBodySmall();
                // LOCAL_COLORS is consumed for each colored text and cast to ColorPalette.
                CompositionLocal contentColorKey = AppThemeKt.LOCAL_COLORS;
                TextDialogKt.text(authorName, null, ((ColorPalette) composer.consume(contentColorKey)).textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 131066);
                Integer badge = comment.badge;
                Function1 onReply = this.onReply;
                // Badge button only for a non-null badge. Each branch opens a group with its own
                // key, so the slot layout stays consistent when a badge appears or goes away.
                if (badge != null) {
                    composer.startReplaceableGroup(371765565);
                    // The lambda is rebuilt when the comment instance or onReply changes;
                    // otherwise the remembered one is reused.
                    boolean zChanged5 = composer.changedInstance(comment) | composer.changed(onReply);
                    Object onBadgeClick = composer.rememberedValue();
                    if (zChanged5 || onBadgeClick == empty) {
                        // Variant 3 of ChapterActionLambda carries the comment and onReply;
                        // replies use variant 2.
                        onBadgeClick = new ChapterActionLambda(comment, onReply, 3);
                        composer.updateRememberedValue(onBadgeClick);
                    }
                    ButtonKt.TextButton((Function0) onBadgeClick, null, false, null, null, null, null, null, null, CommentLabels.author, composer, 805306368, 510);
                } else {
                    composer.startReplaceableGroup(-1360046363);
                }
                // Closes whichever group the branch opened; the next line closes the name row
                // node.
                composer.endReplaceGroup();
                composer.endNode();
                // Simulated comments get a caption here, and below they get no Reply button and no
                // replies section.
                if (simulated) {
                    composer.startReplaceableGroup(-2068453377);
                    TextDialogKt.text(StringResources_androidKt.stringResource(R.string.comment_simulated, composer, 0), null, ((ColorPalette) composer.consume(contentColorKey)).textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 131066);
                } else {
                    composer.startReplaceableGroup(-2068328447);
                }
                composer.endReplaceGroup();
                // The expanded flag is remembered under the comment id, so a different comment
                // landing at this position in the loop starts collapsed instead of inheriting the
                // old flag.
                boolean zChanged6 = composer.changed(commentId);
                Object rememberedTextExpanded = composer.rememberedValue();
                if (zChanged6 || rememberedTextExpanded == empty) {
                    rememberedTextExpanded = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                    composer.updateRememberedValue(rememberedTextExpanded);
                }
                MutableState textExpanded = (MutableState) rememberedTextExpanded;
                // Long comments are cut at 240 characters until expanded.
                String shownText;
                // Example: a 300-character text shows its first 240 characters plus an ellipsis,
                // 241 in all, until expanded; a text of exactly 240 shows in full and gets no
                // toggle.
                if (text.length() > 240 && !(Boolean) textExpanded.getValue()) {
                    shownText = StringsKt.take(text, 240).concat("\u2026");
                } else {
                    shownText = text;
                }
                TextStyle bodyStyle = (TextStyle) commentTypography.getBodyMedium();
                TextDialogKt.text(shownText, null, ((ColorPalette) composer.consume(contentColorKey)).onBackground, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 131066);
                // The toggle appears for any text over 240 characters, expanded or not; its
                // content comes from StateContentLambda reading the same flag.
                if (text.length() > 240) {
                    composer.startReplaceableGroup(1595859182);
                    boolean zChanged7 = composer.changed(textExpanded);
                    Object onToggleExpand = composer.rememberedValue();
                    if (zChanged7 || onToggleExpand == empty) {
                        // Rebuilt only when the state object itself changes, which follows the
                        // comment id key above.
                        onToggleExpand = new ExpandToggleLambda(textExpanded);
                        composer.updateRememberedValue(onToggleExpand);
                    }
                    ButtonKt.TextButton((Function0) onToggleExpand, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1738394226, true, new StateContentLambda(textExpanded, 5), composer, 0), composer, 805306368, 510);
                } else {
                    composer.startReplaceableGroup(-2067837407);
                }
                composer.endReplaceGroup();
                // Reply button for non-simulated comments; its lambda gets the comment and the
                // shared selected state and is keyed only on the comment instance.
                if (!simulated) {
                    composer.startReplaceableGroup(1595865281);
                    boolean zChanged8 = composer.changedInstance(comment);
                    Object onReplyClick = composer.rememberedValue();
                    if (zChanged8 || onReplyClick == empty) {
                        onReplyClick = new ChapterRemoveLambda(comment, selected, 0);
                        composer.updateRememberedValue(onReplyClick);
                    }
                    ButtonKt.TextButton((Function0) onReplyClick, null, false, null, null, null, null, null, null, CommentLabels.reply, composer, 805306368, 510);
                } else {
                    composer.startReplaceableGroup(-2067691583);
                }
                composer.endReplaceGroup();
                // Timestamp formatted from the comment's timestamp and drawn last in the text
                // column.
                String timestamp = UiHelpers.formatIsoTimestamp(comment.timestamp, composer, 2);
                long timestampColor = ((ColorPalette) composer.consume(contentColorKey)).textSecondary;
                TextDialogKt.text(timestamp, null, timestampColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 131066);
                // Closes the text column, then the comment row; the replies section below sits
                // outside the row, under it in the list column.
                composer.endNode();
                composer.endNode();
                // The replies section needs a positive replyCount and a non-simulated comment;
                // with replyCount 0 no toggle shows, even if replies were loaded for its id.
                if (replyCount > 0 && !simulated) {
                    composer.startReplaceableGroup(1455920045);
                    MutableState expanded = this.expanded;
                    // Open state is read from the shared set each time, so any change to that set
                    // opens or closes the thread on recomposition. commentId is boxed to Integer
                    // for the lookup, so the set must hold Integer ids.
                    boolean repliesOpen = ((Set) expanded.getValue()).contains(commentId);
                    // Localized label formatted with replyCount, used for the button's semantics.
                    String repliesLabel = StringResources_androidKt.stringResource(R.string.comment_replies, new Object[]{replyCount}, composer, 0);
                    String author = this.author;
                    Integer count = this.count;
                    CoroutineScope replyState = this.replyState;
                    String subtitle = this.subtitle;
                    // repliesOpen is a key, so the toggle lambda is rebuilt whenever the thread
                    // opens or closes and always captures the current state.
                    boolean zChanged11 = composer.changed(repliesOpen) | composer.changedInstance(comment) | composer.changed(author) | composer.changed(count) | composer.changedInstance(replyState) | composer.changed(subtitle);
                    Object onToggleReplies = composer.rememberedValue();
                    MutableState replies = this.replies;
                    MutableState repliesPage = this.repliesPage;
                    if (zChanged11 || onToggleReplies == empty) {
                        // Besides the keyed values, the lambda also receives the expanded, replies
                        // and repliesPage state holders.
                        onToggleReplies = new RepliesLambda(repliesOpen, comment, author, count, replyState, expanded, replies, subtitle, repliesPage);
                        composer.updateRememberedValue(onToggleReplies);
                    }
                    boolean zChanged12 = composer.changed(repliesLabel);
                    Object repliesSemantics = composer.rememberedValue();
                    if (zChanged12 || repliesSemantics == empty) {
                        repliesSemantics = new TextLambda(repliesLabel, 20);
                        composer.updateRememberedValue(repliesSemantics);
                    }
                    // Button content comes from ChapterLambda variant 1 over the comment; the
                    // semantics block is the remembered TextLambda built from repliesLabel.
                    ButtonKt.TextButton((Function0) onToggleReplies, SemanticsModifierKt.semantics(modifierCompanion, false, (Function1) repliesSemantics), false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1144345565, true, new ChapterLambda(comment, 1), composer, 0), composer, 805306368, 508);
                    if (repliesOpen) {
                        composer.startReplaceableGroup(1457344650);
                        // A parent with no entry in replies gets an empty list, so no reply rows
                        // are drawn and visibleReplyCount is 0.
                        List loadedReplies = (List) ((Map) replies.getValue()).get(commentId);
                        if (loadedReplies == null) {
                            loadedReplies = CollectionsKt.emptyList();
                        }
                        int size = loadedReplies.size();
                        MutableState replyCounts = this.replyCounts;
                        Integer pageCount = (Integer) ((Map) replyCounts.getValue()).get(commentId);
                        // Three replies are shown per loaded page.
                        int visibleReplyCount = Math.min(size, (pageCount != null ? pageCount.intValue() : 1) * 3);
                        // Replies are indented from the start edge inside their own column.
                        Modifier replyColumnModifier = ComposeBridge.padding(modifierCompanion, 24.0F, 0.0F, 0.0F, 0.0F);
                        MeasurePolicy replyColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(columnArrangement, startAlignment, composer, 0);
                        int replyColumnKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap replyColumnLocals = composer.getCurrentCompositionLocalMap();
                        Modifier replyColumnMaterialized = ComposedModifierKt.materializeModifier(composer, replyColumnModifier);
                        composer.startNode();
                        if (composer.getInserting()) {
                            composer.createNode(rowNodeFactory);
                        } else {
                            composer.useNode();
                        }
                        ComposeBridge.set(setMeasurePolicy, composer, replyColumnMeasurePolicy);
                        ComposeBridge.set(setCompositionLocals, composer, replyColumnLocals);
                        ComposeBridge.set(setCompositeKeyHash, composer, replyColumnKeyHash);
                        ComposeBridge.reconcile(composer, onNodeUpdate);
                        ComposeBridge.set(setModifier, composer, replyColumnMaterialized);
                        // Group holding the varying number of reply entries.
                        composer.startReplaceableGroup(1004678616);
                        // Only the first visibleReplyCount loaded replies are drawn; the rest wait until
                        // another page raises the limit.
                        for (ChapterInfo reply : (List<ChapterInfo>) CollectionsKt.take(loadedReplies, visibleReplyCount)) {
                            // Each reply row holds only the header and optional badge; the reply
                            // text and its Reply button follow it directly in the reply column.
                            MeasurePolicy replyRowMeasurePolicy = RowKt.rowMeasurePolicy(rowArrangement, centerVertically, composer, 48);
                            int replyRowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                            CompositionLocalMap replyRowLocals = composer.getCurrentCompositionLocalMap();
                            Modifier replyRowMaterialized = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
                            Function0 replyNodeFactory = ComposeUiNode.Companion.getConstructor();
                            composer.startNode();
                            if (composer.getInserting()) {
                                composer.createNode(replyNodeFactory);
                            } else {
                                composer.useNode();
                            }
                            ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, replyRowMeasurePolicy);
                            ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, replyRowLocals);
                            ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(replyRowKeyHash));
                            ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                            ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, replyRowMaterialized);
                            String replyName = reply.label.subtitle;
                            String mention = reply.mention;
                            // Example: name "user1" with mention "user2" gives "user1 · @user2";
                            // with a null mention only the name shows.
                            String replyHeader = replyName + (mention != null ? " \u00b7 @".concat(mention) : "");
                            Typography replyTypography = MaterialTheme.INSTANCE.getTypography(composer, 6);
                            TextStyle replyNameStyle = (TextStyle) replyTypography.getTitleSmall();
                            CompositionLocal replyColorKey = AppThemeKt.LOCAL_COLORS;
                            TextDialogKt.text(replyHeader, null, ((ColorPalette) composer.consume(replyColorKey)).textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, replyNameStyle, composer, 0, 0, 131066);
                            if (reply.badge != null) {
                                composer.startReplaceableGroup(374633966);
                                // Keyed like the top-level badge, on the reply instance and
                                // onReply.
                                boolean zChanged13 = composer.changedInstance(reply) | composer.changed(onReply);
                                Object onReplyBadgeClick = composer.rememberedValue();
                                if (zChanged13 || onReplyBadgeClick == empty) {
                                    onReplyBadgeClick = new ChapterActionLambda(reply, onReply, 2);
                                    composer.updateRememberedValue(onReplyBadgeClick);
                                }
                                ButtonKt.TextButton((Function0) onReplyBadgeClick, null, false, null, null, null, null, null, null, CommentLabels.nestedAuthor, composer, 805306368, 510);
                            } else {
                                composer.startReplaceableGroup(-1271127854);
                            }
                            composer.endReplaceGroup();
                            composer.endNode();
                            TextStyle replyBodyStyle = (TextStyle) replyTypography.getBodyMedium();
                            TextDialogKt.text(reply.text, null, ((ColorPalette) composer.consume(replyColorKey)).onBackground, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, replyBodyStyle, composer, 0, 0, 131066);
                            // Simulated replies get no nested Reply button.
                            if (!reply.simulated) {
                                composer.startReplaceableGroup(-3627022);
                                boolean zChanged14 = composer.changedInstance(reply);
                                Object onNestedReplyClick = composer.rememberedValue();
                                if (zChanged14 || onNestedReplyClick == empty) {
                                    // Variant 1 of ChapterRemoveLambda, with the reply and the
                                    // shared selected state; top-level rows use variant 0.
                                    onNestedReplyClick = new ChapterRemoveLambda(reply, selected, 1);
                                    composer.updateRememberedValue(onNestedReplyClick);
                                }
                                ButtonKt.TextButton((Function0) onNestedReplyClick, null, false, null, null, null, null, null, null, CommentLabels.nestedReply, composer, 805306368, 510);
                            } else {
                                composer.startReplaceableGroup(-112347346);
                            }
                            composer.endReplaceGroup();
                        }
                        composer.endReplaceGroup();
                        // Compared with the comment's replyCount, not the loaded size. Example:
                        // replyCount 7 with 3 visible shows the button, and so does a page limit
                        // of 6 with only 3 loaded; once 7 are visible it goes.
                        if (visibleReplyCount < replyCount) {
                            composer.startReplaceableGroup(1081166607);
                            // Same keys as the open-replies lambda apart from repliesOpen.
                            boolean zChanged15 = composer.changedInstance(replyState) | composer.changedInstance(comment) | composer.changed(author) | composer.changed(count) | composer.changed(subtitle);
                            Object onMoreReplies = composer.rememberedValue();
                            if (zChanged15 || onMoreReplies == empty) {
                                // Gets the same context as the toggle plus replyCounts, the state
                                // behind the page count above.
                                onMoreReplies = new MoreRepliesLambda(replyState, comment, author, count, subtitle, repliesPage, replies, replyCounts);
                                composer.updateRememberedValue(onMoreReplies);
                            }
                            ButtonKt.TextButton((Function0) onMoreReplies, null, false, null, null, null, null, null, null, CommentLabels.moreReplies, composer, 805306368, 510);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceableGroup(1082154515);
                            composer.endReplaceGroup();
                        }
                        // Closes the reply column, then the open-thread group.
                        composer.endNode();
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceableGroup(1459525159);
                        composer.endReplaceGroup();
                    }
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceableGroup(1459543015);
                    composer.endReplaceGroup();
                }
            }
            // Closes the group around all comment rows.
            composer.endReplaceGroup();
            boolean loading = this.loading;
            // The spinner shows only while loading with no comments yet; once any comment exists,
            // loading shows only through the load-more button.
            if (loading && comments.isEmpty()) {
                composer.startReplaceableGroup(698749592);
                ComposeBridge.circularProgressIndicator(ComposeBridge.size(new HorizontalAlignElement(centerHorizontally), 28.0F), composer, 0);
            } else {
                composer.startReplaceableGroup(698830316);
            }
            composer.endReplaceGroup();
            boolean isEmpty = comments.isEmpty();
            String footer = this.footer;
            // Example: an empty list that is not loading and has no footer shows the empty
            // message; a footer replaces it.
            if (isEmpty && !loading && footer == null) {
                composer.startReplaceableGroup(698901771);
                TextDialogKt.text(StringResources_androidKt.stringResource(R.string.drama_detail_comments_empty, composer, 0), ComposeBridge.padding(new HorizontalAlignElement(centerHorizontally), 24.0F), ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262136);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceableGroup(699087244);
                composer.endReplaceGroup();
            }
            // The two branches use different keys, so switching between them is seen as a
            // different group.
            if (footer == null) {
                composer.startReplaceableGroup(699117995);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceableGroup(699117996);
                // Footer in accent color, with the retry button wired to emptyAction beneath it.
                TextDialogKt.text(footer, ComposeBridge.padding(new HorizontalAlignElement(centerHorizontally), 8.0F), ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).accent, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262136);
                Modifier emptyActionModifier = ComposeBridge.heightIn(new HorizontalAlignElement(centerHorizontally), 48.0F, Float.NaN);
                Function3 emptyActionContent = CommentLabels.retry;
                ButtonKt.TextButton(this.emptyAction, emptyActionModifier, false, null, null, null, null, null, null, emptyActionContent, composer, 805306368, 508);
                composer.endReplaceGroup();
            }
            // Example: maxVisible 20 with 12 comments shows load-more; with 20 comments, or none,
            // it is hidden.
            if (comments.size() < this.maxVisible && !comments.isEmpty()) {
                composer.startReplaceableGroup(699552647);
                Modifier loadMoreModifier = ComposeBridge.heightIn(new HorizontalAlignElement(centerHorizontally), 48.0F, Float.NaN);
                Function3 loadMoreContent = (Function3) ComposableLambdaKt.rememberComposableLambda(852735430, true, new ComposeSwitchLambda(1, loading), composer, 0);
                // Disabled while loading; its content also switches on loading through
                // ComposeSwitchLambda.
                ButtonKt.TextButton(this.loadMore, loadMoreModifier, !loading, null, null, null, null, null, null, loadMoreContent, composer, 805306368, 504);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceableGroup(699817356);
                composer.endReplaceGroup();
            }
            // Closes the scrolling list; everything after it lies beneath the list in the outer
            // column and does not scroll.
            composer.endNode();
            boolean collapsed = this.collapsed;
            String title;
            // The title needs collapsed to be false and a non-null title; its semantics come from
            // a TextLambda keyed on the title.
            if (!collapsed && (title = this.title) != null) {
                composer.startReplaceableGroup(1671758434);
                Modifier titleModifier = ComposeBridge.padding(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), 0.0F, 8.0F, 0.0F, 0.0F);
                boolean zChanged = composer.changed(title);
                Object titleSemantics = composer.rememberedValue();
                if (zChanged || titleSemantics == empty) {
                    titleSemantics = new TextLambda(title, 21);
                    composer.updateRememberedValue(titleSemantics);
                }
                TextDialogKt.text(title, SemanticsModifierKt.semantics(titleModifier, false, (Function1) titleSemantics), ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, (TextStyle) MaterialTheme.INSTANCE.getTypography(composer, 6).getBodySmall(), composer, 0, 0, 131064);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceableGroup(1672054422);
                composer.endReplaceGroup();
            }
            // A non-null selection shows a button above the input whose content reads the selected
            // state.
            ChapterInfo selectedComment = (ChapterInfo) selected.getValue();
            Function1 replyTarget = this.replyTarget;
            if (selectedComment != null) {
                composer.startReplaceableGroup(1672095156);
                boolean zChanged2 = composer.changed(replyTarget);
                Object onCancelReply = composer.rememberedValue();
                if (zChanged2 || onCancelReply == empty) {
                    // The lambda receives replyTarget and selected and is rebuilt only when
                    // replyTarget changes.
                    onCancelReply = new DialogLambda(replyTarget, 6, selected);
                    composer.updateRememberedValue(onCancelReply);
                }
                ButtonKt.TextButton((Function0) onCancelReply, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1215117667, true, new StateContentLambda(selected, 6), composer, 0), composer, 805306368, 510);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceableGroup(1672312342);
                composer.endReplaceGroup();
            }
            // Full-width input row with the text field and send button, centered vertically.
            Modifier inputRowModifier = ComposeBridge.padding(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), 0.0F, 8.0F, 0.0F, 0.0F);
            MeasurePolicy inputRowMeasure = RowKt.rowMeasurePolicy(rowArrangement, centerVertically, composer, 48);
            int inputRowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap inputRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier inputRowMaterialized = ComposedModifierKt.materializeModifier(composer, inputRowModifier);
            Function0 inputNodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(inputNodeFactory);
            } else {
                composer.useNode();
            }
            ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, inputRowMeasure);
            ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, inputRowLocals);
            ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(inputRowKeyHash));
            ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, inputRowMaterialized);
            KeyboardOptions keyboardOptions = ComposeBridge.keyboardOptions(4);
            String body = this.body;
            boolean zChanged = composer.changed(body);
            boolean expandable = this.expandable;
            boolean zChanged3 = zChanged | composer.changed(expandable);
            Function0 bodyAction = this.bodyAction;
            boolean zChangedAction = zChanged3 | composer.changed(bodyAction);
            Object rememberedSendAction = composer.rememberedValue();
            // The keyboard send action is rebuilt when body, expandable or bodyAction changes, so
            // it captures the current text.
            if (zChangedAction || rememberedSendAction == empty) {
                rememberedSendAction = new FieldLambda(body, expandable, bodyAction, 2);
                composer.updateRememberedValue(rememberedSendAction);
            }
            Function1 onKeyboardSend = (Function1) rememberedSendAction;
            // The lambda fills the sixth KeyboardActions slot, onSend; the other actions stay
            // null.
            KeyboardActions keyboardActions = new KeyboardActions(null, null, null, null, null, onKeyboardSend);
            Typography inputTypography = MaterialTheme.INSTANCE.getTypography(composer, 6);
            TextStyle inputBaseStyle = (TextStyle) inputTypography.getBodyMedium();
            CompositionLocal inputColorKey = AppThemeKt.LOCAL_COLORS;
            TextStyle inputStyle = ComposeBridge.copy(inputBaseStyle, ((ColorPalette) composer.consume(inputColorKey)).onBackground);
            // Shows body and reports edits to replyTarget; enabled only while collapsed is true.
            // Weight 1 gives it the row width left after the send button, and it is clipped to
            // rounded corners over the palette's surface color.
            BasicTextFieldKt.BasicTextField(body, replyTarget,
                    ComposeBridge.padding(ComposeBridge.background(ClipKt.clip(ComposeBridge.heightIn(new LayoutWeightElement(1.0F, true), 48.0F, Float.NaN),
                    ComposeBridge.roundedCornerShape(24.0F)), ((ColorPalette) composer.consume(inputColorKey)).surface, RectangleShapeKt.getRectangleShape()), 14.0F, 14.0F), collapsed, false, inputStyle, keyboardOptions, keyboardActions, true, 0, 0, null, null,
                    null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-414729013, true, new CommentFieldDecoration(body), composer, 0), composer, 102236160, 196608, 32272);
            // Example: collapsed true, body "hi" and expandable false enable send; a blank body
            // such as "  ", or expandable true, disables it.
            boolean sendEnabled = collapsed && !StringsKt.isBlank(body) && !expandable;
            Modifier sendModifier = ComposeBridge.heightIn(modifierCompanion, 48.0F, Float.NaN);
            Function2 scrollState = this.scrollState;
            // Keyed on scrollState, body and bodyAction; the shared selected state is passed in as
            // well.
            boolean zChanged4 = composer.changed(scrollState) | composer.changed(body) | composer.changed(bodyAction);
            Object onSendClick = composer.rememberedValue();
            if (zChanged4 || onSendClick == empty) {
                onSendClick = new ScopeImpl(bodyAction, selected, scrollState, body, 10);
                composer.updateRememberedValue(onSendClick);
            }
            // Content switches on expandable through ComposeSwitchLambda variant 0.
            ButtonKt.TextButton((Function0) onSendClick, sendModifier, sendEnabled, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(700579723, true, new ComposeSwitchLambda(0, expandable), composer, 0), composer, 805306416, 504);
            composer.endNode();
            String label = this.label;
            // A null label opens an empty group, so the slot layout matches either way; a non-null
            // one is drawn in accent color with the input typography's small body style.
            if (label == null) {
                composer.startReplaceableGroup(1673943158);
            } else {
                composer.startReplaceableGroup(1673943159);
                TextDialogKt.text(label, null, ((ColorPalette) composer.consume(inputColorKey)).accent, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, (TextStyle) inputTypography.getBodySmall(), composer, 0, 0, 131066);
            }
            composer.endReplaceGroup();
        } else {
            // Nothing changed: the composer reuses the tree this group emitted last time.
            composer.skipCurrentGroup();
        }
        return Unit.INSTANCE;
    }
}
