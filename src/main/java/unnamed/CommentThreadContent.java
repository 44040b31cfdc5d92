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
 * Body of a composable column lambda that draws a comment thread. It shows a vertically scrolling
 * list of top-level comments with their replies and status rows, then the title, the selection
 * row, the input row and the error label. All inputs are fixed at construction, and the
 * MutableState fields are read here and handed to the action lambdas.
 */
public final class CommentThreadContent implements Function3 {
    public final ScrollState composeScope;
    public final boolean collapsed;
    public final String title;
    public final Function1 replyTarget;
    public final String label;
    public final List comments;
    public final boolean loading;
    public final String footer;
    public final int maxVisible;
    public final Function0 loadMore;
    public final String author;
    public final Integer count;
    public final CoroutineScope replyState;
    public final String subtitle;
    public final Function1 onReply;
    public final MutableState selected;
    public final MutableState expanded;
    public final MutableState replies;
    public final MutableState repliesPage;
    public final MutableState replyCounts;
    public final Function0 emptyAction;
    public final String body;
    public final boolean expandable;
    public final Function0 bodyAction;
    public final Function2 scrollState;

    public CommentThreadContent(ScrollState composeScope, boolean z, String str, Function1 function1, String str2, List list, boolean z2, String str3, int i, Function0 callback2, String str4, Integer num, CoroutineScope coroutineScope, String str5, Function1 function12, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, Function0 callback22, String str6, boolean z3, Function0 callback23, Function2 function2) {
        this.composeScope = composeScope;
        this.collapsed = z;
        this.title = str;
        this.replyTarget = function1;
        this.label = str2;
        this.comments = list;
        this.loading = z2;
        this.footer = str3;
        this.maxVisible = i;
        this.loadMore = callback2;
        this.author = str4;
        this.count = num;
        this.replyState = coroutineScope;
        this.subtitle = str5;
        this.onReply = function12;
        this.selected = mutableState;
        this.expanded = mutableState2;
        this.replies = mutableState3;
        this.repliesPage = mutableState4;
        this.replyCounts = mutableState5;
        this.emptyAction = callback22;
        this.body = str6;
        this.expandable = z3;
        this.bodyAction = callback23;
        this.scrollState = function2;
    }

    /**
     * Compose calls this with the column scope, the composer and the $changed bit flags, and the
     * result is always Unit.
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope columnScope = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        Alignment.Horizontal recoveryStateM0 = Alignment.Companion.getStart();
        Arrangement.Vertical columnArrangement = Arrangement.INSTANCE.getTop();
        Alignment.Vertical recoveryStateM02 = Alignment.Companion.getCenterVertically();
        Arrangement.Horizontal rowArrangement = Arrangement.INSTANCE.getStart();
        Alignment.Horizontal recoveryStateM03 = Alignment.Companion.getCenterHorizontally();
        // Fails with a NullPointerException when the scope is null, before any group or node is
        // opened.
        columnScope.getClass();
        // When bits 2 and 4 are both clear the caller did not say whether the scope changed, so it
        // is compared here: 4 marks it changed, 2 unchanged.
        if ((intValue & 6) == 0) {
            intValue |= composer.changed(columnScope) ? 4 : 2;
        }
        // A masked value of 18 means the scope is unchanged and composition may be skipped; any
        // other value, such as bit 1 set, runs the body.
        if (composer.shouldExecute((intValue & 0x13) != 18, intValue & 1)) {
            Modifier modifierCompanion = Modifier.Companion;
            // The list takes the remaining height of the outer column and scrolls vertically; the
            // rows after its closing node stay outside the scroll.
            Modifier modifierApplyPagerLayout = ScrollKt.verticalScroll(SizeKt.fillMaxWidth(columnScope.weight(modifierCompanion, 1.0F, true), 1.0F), this.composeScope, true, null, false);
            MeasurePolicy measureScopeimplRememberMeasurePolicy = ColumnKt.columnMeasurePolicy(columnArrangement, recoveryStateM0, composer, 0);
            // The composite key hash is derived from the composition id and is stored on each node
            // created below.
            int iHashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap currentComposition = composer.getCurrentCompositionLocalMap();
            Modifier modifier2Materialize = ComposedModifierKt.materializeModifier(composer, modifierApplyPagerLayout);
            Function0 layoutNodeFactory = ComposeUiNode.Companion.getConstructor();
            // Each layout node is created on the first composition and reused on later ones; the
            // setters below then refresh its measure policy, locals, key hash and modifier.
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(layoutNodeFactory);
            } else {
                composer.useNode();
            }
            ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measureScopeimplRememberMeasurePolicy);
            ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, currentComposition);
            ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(iHashCode));
            ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, modifier2Materialize);
            // Group for the comment loop, closed after the loop and before the loading and empty
            // rows.
            composer.startReplaceableGroup(715101130);
            // Only top-level comments are listed here; replies are shown under their parent.
            ArrayList arrayList = new ArrayList<>();
            List comments = this.comments;
            Iterator it = comments.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                if (((ChapterInfo) next).parent == null) {
                    arrayList.add(next);
                }
            }
            Iterator it2 = arrayList.iterator();
            MutableState selected;
            Object empty;
            // selected and empty are assigned before the exit test so both hold values even when
            // no top-level comment exists; they are used again after the loop.
            while (true) {
                boolean hasNext = it2.hasNext();
                selected = this.selected;
                empty = Composer.Companion.getEmpty();
                if (!hasNext) {
                    break;
                }
                ChapterInfo chapterInfo2 = (ChapterInfo) it2.next();
                Modifier modifier2AdjustSelection = ComposeBridge.padding(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), 0.0F, 8.0F);
                MeasurePolicy columnRowMeasure2 = RowKt.rowMeasurePolicy(rowArrangement, Alignment.Companion.getTop(), composer, 48);
                int iHashCode3 = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap currentComposition3 = composer.getCurrentCompositionLocalMap();
                Modifier modifier2Materialize3 = ComposedModifierKt.materializeModifier(composer, modifier2AdjustSelection);
                Function0 rowNodeFactory = ComposeUiNode.Companion.getConstructor();
                composer.startNode();
                if (composer.getInserting()) {
                    composer.createNode(rowNodeFactory);
                } else {
                    composer.useNode();
                }
                Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                ComposeBridge.set(setMeasurePolicy, composer, columnRowMeasure2);
                Function2 setCompositionLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                ComposeBridge.set(setCompositionLocals, composer, currentComposition3);
                Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                ComposeBridge.set(setCompositeKeyHash, composer, Integer.valueOf(iHashCode3));
                Function1 onNodeUpdate = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
                ComposeBridge.reconcile(composer, onNodeUpdate);
                Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                ComposeBridge.set(setModifier, composer, modifier2Materialize3);
                ChapterLabel chapterLabel = chapterInfo2.label;
                int i9 = chapterInfo2.replyCount;
                boolean z2 = chapterInfo2.simulated;
                String text = chapterInfo2.text;
                int i10 = chapterInfo2.id;
                String str13 = chapterLabel.title;
                String str14 = chapterLabel.subtitle;
                ProfileUi.Avatar(str13, str14, 36.0F, composer, 0);
                Modifier modifier2PaddingBy2 = ComposeBridge.padding(new LayoutWeightElement(1.0F, true), 10.0F, 0.0F, 0.0F, 0.0F);
                MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(columnArrangement, recoveryStateM0, composer, 0);
                int iHashCode4 = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap currentComposition4 = composer.getCurrentCompositionLocalMap();
                Modifier modifier2Materialize4 = ComposedModifierKt.materializeModifier(composer, modifier2PaddingBy2);
                composer.startNode();
                if (composer.getInserting()) {
                    composer.createNode(rowNodeFactory);
                } else {
                    composer.useNode();
                }
                ComposeBridge.set(setMeasurePolicy, composer, columnMeasurePolicy);
                ComposeBridge.set(setCompositionLocals, composer, currentComposition4);
                ComposeBridge.set(setCompositeKeyHash, composer, iHashCode4);
                ComposeBridge.reconcile(composer, onNodeUpdate);
                ComposeBridge.set(setModifier, composer, modifier2Materialize4);
                MeasurePolicy rowMeasurePolicy2 = RowKt.rowMeasurePolicy(rowArrangement, recoveryStateM02, composer, 48);
                int iHashCode5 = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap currentComposition5 = composer.getCurrentCompositionLocalMap();
                Modifier modifier2Materialize5 = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
                composer.startNode();
                if (composer.getInserting()) {
                    composer.createNode(rowNodeFactory);
                } else {
                    composer.useNode();
                }
                ComposeBridge.set(setMeasurePolicy, composer, rowMeasurePolicy2);
                ComposeBridge.set(setCompositionLocals, composer, currentComposition5);
                ComposeBridge.set(setCompositeKeyHash, composer, iHashCode5);
                ComposeBridge.reconcile(composer, onNodeUpdate);
                ComposeBridge.set(setModifier, composer, modifier2Materialize5);
                String str15 = chapterInfo2.label.subtitle;
                Typography typographySet5 = MaterialTheme.INSTANCE.getTypography(composer, 6);
                TextStyle titleStyle = (TextStyle) typographySet5.getTitleSmall();
                TextStyle captionStyle = (TextStyle) typographySet5.getBodySmall();
                CompositionLocal contentColorKey = AppThemeKt.LOCAL_COLORS;
                TextDialogKt.text(str15, null, ((ColorPalette) composer.consume(contentColorKey)).textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 131066);
                Integer num = chapterInfo2.badge;
                Function1 onReply = this.onReply;
                // Each branch opens a group under its own key and one endReplaceableGroup closes
                // whichever was opened, so a badge appearing or vanishing does not shift later
                // slots.
                if (num != null) {
                    composer.startReplaceableGroup(371765565);
                    boolean zChanged5 = composer.changedInstance(chapterInfo2) | composer.changed(onReply);
                    Object obj10 = composer.rememberedValue();
                    if (zChanged5 || obj10 == empty) {
                        obj10 = new ChapterActionLambda(chapterInfo2, onReply, 3);
                        composer.updateRememberedValue(obj10);
                    }
                    ButtonKt.TextButton((Function0) obj10, null, false, null, null, null, null, null, null, CommentLabels.author, composer, 805306368, 510);
                } else {
                    composer.startReplaceableGroup(-1360046363);
                }
                composer.endReplaceGroup();
                // Closes the name row; the two closes after the timestamp end the text column and
                // then the comment row.
                composer.endNode();
                // A simulated comment gets this caption and loses both the per-comment action and
                // the replies section below.
                if (z2) {
                    composer.startReplaceableGroup(-2068453377);
                    TextDialogKt.text(StringResources_androidKt.stringResource(R.string.comment_simulated, composer, 0), null, ((ColorPalette) composer.consume(contentColorKey)).textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 131066);
                } else {
                    composer.startReplaceableGroup(-2068328447);
                }
                composer.endReplaceGroup();
                // Expanded flag for the long-text toggle, remembered per comment id, so a
                // different id at this position starts collapsed again.
                boolean zChanged6 = composer.changed(i10);
                Object obj12 = composer.rememberedValue();
                if (zChanged6 || obj12 == empty) {
                    obj12 = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                    composer.updateRememberedValue(obj12);
                }
                MutableState mutableState4 = (MutableState) obj12;
                // Long comments are cut at 240 characters until expanded.
                String str5;
                if (text.length() > 240 && !(Boolean) mutableState4.getValue()) {
                    // A text of exactly 240 characters is shown whole with no toggle; at 241 it is
                    // cut and ends in an ellipsis.
                    str5 = StringsKt.take(text, 240).concat("\u2026");
                } else {
                    str5 = text;
                }
                TextStyle bodyStyle = (TextStyle) typographySet5.getBodyMedium();
                TextDialogKt.text(str5, null, ((ColorPalette) composer.consume(contentColorKey)).onBackground, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 131066);
                // Must use the same threshold as the cut above, or the toggle would appear for
                // text that is never shortened.
                if (text.length() > 240) {
                    composer.startReplaceableGroup(1595859182);
                    boolean zChanged7 = composer.changed(mutableState4);
                    Object obj13 = composer.rememberedValue();
                    if (zChanged7 || obj13 == empty) {
                        obj13 = new ExpandToggleLambda(mutableState4);
                        composer.updateRememberedValue(obj13);
                    }
                    ButtonKt.TextButton((Function0) obj13, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1738394226, true, new StateContentLambda(mutableState4, 5), composer, 0), composer, 805306368, 510);
                } else {
                    composer.startReplaceableGroup(-2067837407);
                }
                composer.endReplaceGroup();
                // Offered only for non-simulated comments; the lambda receives the selected state.
                if (!z2) {
                    composer.startReplaceableGroup(1595865281);
                    boolean zChanged8 = composer.changedInstance(chapterInfo2);
                    Object obj14 = composer.rememberedValue();
                    if (zChanged8 || obj14 == empty) {
                        obj14 = new ChapterRemoveLambda(chapterInfo2, selected, 0);
                        composer.updateRememberedValue(obj14);
                    }
                    ButtonKt.TextButton((Function0) obj14, null, false, null, null, null, null, null, null, CommentLabels.reply, composer, 805306368, 510);
                } else {
                    composer.startReplaceableGroup(-2067691583);
                }
                composer.endReplaceGroup();
                String str16 = UiHelpers.formatIsoTimestamp(chapterInfo2.timestamp, composer, 2);
                long j5 = ((ColorPalette) composer.consume(contentColorKey)).textSecondary;
                TextDialogKt.text(str16, null, j5, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 131066);
                composer.endNode();
                composer.endNode();
                // Replies appear only when the comment reports at least one and is not simulated;
                // replyCount comes from the comment, not from the loaded list.
                if (i9 > 0 && !z2) {
                    composer.startReplaceableGroup(1455920045);
                    MutableState expanded = this.expanded;
                    // expanded holds the ids of the parents whose replies are open.
                    boolean zContains = ((Set) expanded.getValue()).contains(i10);
                    String strJ = StringResources_androidKt.stringResource(R.string.comment_replies, new Object[]{i9}, composer, 0);
                    String author = this.author;
                    Integer count = this.count;
                    CoroutineScope replyState = this.replyState;
                    String subtitle = this.subtitle;
                    // The toggle lambda is rebuilt when the open state, the comment, or any of
                    // author, count, replyState or subtitle changes.
                    boolean zChanged11 = composer.changed(zContains) | composer.changedInstance(chapterInfo2) | composer.changed(author) | composer.changed(count) | composer.changedInstance(replyState) | composer.changed(subtitle);
                    Object obj15 = composer.rememberedValue();
                    MutableState replies = this.replies;
                    MutableState repliesPage = this.repliesPage;
                    if (zChanged11 || obj15 == empty) {
                        obj15 = new RepliesLambda(zContains, chapterInfo2, author, count, replyState, expanded, replies, subtitle, repliesPage);
                        composer.updateRememberedValue(obj15);
                    }
                    boolean zChanged12 = composer.changed(strJ);
                    Object obj16 = composer.rememberedValue();
                    if (zChanged12 || obj16 == empty) {
                        obj16 = new TextLambda(strJ, 20);
                        composer.updateRememberedValue(obj16);
                    }
                    ButtonKt.TextButton((Function0) obj15, SemanticsModifierKt.semantics(modifierCompanion, false, (Function1) obj16), false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1144345565, true, new ChapterLambda(chapterInfo2, 1), composer, 0), composer, 805306368, 508);
                    if (zContains) {
                        composer.startReplaceableGroup(1457344650);
                        // A parent with no entry in replies gets an empty list, so no reply rows
                        // are drawn and iMin is 0.
                        List list2 = (List) ((Map) replies.getValue()).get(i10);
                        if (list2 == null) {
                            list2 = CollectionsKt.emptyList();
                        }
                        int size = list2.size();
                        MutableState replyCounts = this.replyCounts;
                        // A missing page count counts as one page. For example, 10 loaded replies
                        // and 2 pages give min(10, 6) = 6 rows, and 4 loaded replies give 4.
                        Integer num2 = (Integer) ((Map) replyCounts.getValue()).get(i10);
                        // Three replies are shown per loaded page.
                        int iMin = Math.min(size, (num2 != null ? num2.intValue() : 1) * 3);
                        // Replies are indented 24 dp under their parent.
                        Modifier modifier2PaddingBy3 = ComposeBridge.padding(modifierCompanion, 24.0F, 0.0F, 0.0F, 0.0F);
                        MeasurePolicy measureScopeimplRememberMeasurePolicy2 = ColumnKt.columnMeasurePolicy(columnArrangement, recoveryStateM0, composer, 0);
                        int iHashCode6 = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap currentComposition6 = composer.getCurrentCompositionLocalMap();
                        Modifier modifier2Materialize6 = ComposedModifierKt.materializeModifier(composer, modifier2PaddingBy3);
                        composer.startNode();
                        if (composer.getInserting()) {
                            composer.createNode(rowNodeFactory);
                        } else {
                            composer.useNode();
                        }
                        ComposeBridge.set(setMeasurePolicy, composer, measureScopeimplRememberMeasurePolicy2);
                        ComposeBridge.set(setCompositionLocals, composer, currentComposition6);
                        ComposeBridge.set(setCompositeKeyHash, composer, iHashCode6);
                        ComposeBridge.reconcile(composer, onNodeUpdate);
                        ComposeBridge.set(setModifier, composer, modifier2Materialize6);
                        composer.startReplaceableGroup(1004678616);
                        // Only the first iMin loaded replies are drawn; the rest wait until
                        // another page raises the limit.
                        for (ChapterInfo chapterInfo3 : (List<ChapterInfo>) CollectionsKt.take(list2, iMin)) {
                            MeasurePolicy rowMeasurePolicy3 = RowKt.rowMeasurePolicy(rowArrangement, recoveryStateM02, composer, 48);
                            int iHashCode7 = Long.hashCode(composer.getCompositeKeyHashCode());
                            CompositionLocalMap currentComposition7 = composer.getCurrentCompositionLocalMap();
                            Modifier modifier2Materialize7 = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
                            Function0 replyNodeFactory = ComposeUiNode.Companion.getConstructor();
                            composer.startNode();
                            if (composer.getInserting()) {
                                composer.createNode(replyNodeFactory);
                            } else {
                                composer.useNode();
                            }
                            ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, rowMeasurePolicy3);
                            ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, currentComposition7);
                            ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(iHashCode7));
                            ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                            ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, modifier2Materialize7);
                            String str17 = chapterInfo3.label.subtitle;
                            String str18 = chapterInfo3.mention;
                            // The reply header is the name alone, or "name · @handle" when a
                            // mention is set.
                            String str19 = str17 + (str18 != null ? " \u00b7 @".concat(str18) : "");
                            Typography replyTypography = MaterialTheme.INSTANCE.getTypography(composer, 6);
                            TextStyle replyNameStyle = (TextStyle) replyTypography.getTitleSmall();
                            CompositionLocal replyColorKey = AppThemeKt.LOCAL_COLORS;
                            TextDialogKt.text(str19, null, ((ColorPalette) composer.consume(replyColorKey)).textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, replyNameStyle, composer, 0, 0, 131066);
                            if (chapterInfo3.badge != null) {
                                composer.startReplaceableGroup(374633966);
                                boolean zChanged13 = composer.changedInstance(chapterInfo3) | composer.changed(onReply);
                                Object obj17 = composer.rememberedValue();
                                if (zChanged13 || obj17 == empty) {
                                    obj17 = new ChapterActionLambda(chapterInfo3, onReply, 2);
                                    composer.updateRememberedValue(obj17);
                                }
                                ButtonKt.TextButton((Function0) obj17, null, false, null, null, null, null, null, null, CommentLabels.nestedAuthor, composer, 805306368, 510);
                            } else {
                                composer.startReplaceableGroup(-1271127854);
                            }
                            composer.endReplaceGroup();
                            composer.endNode();
                            TextStyle replyBodyStyle = (TextStyle) replyTypography.getBodyMedium();
                            TextDialogKt.text(chapterInfo3.text, null, ((ColorPalette) composer.consume(replyColorKey)).onBackground, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, replyBodyStyle, composer, 0, 0, 131066);
                            // Same rule as for top-level comments: simulated replies get no
                            // action.
                            if (!chapterInfo3.simulated) {
                                composer.startReplaceableGroup(-3627022);
                                boolean zChanged14 = composer.changedInstance(chapterInfo3);
                                Object obj19 = composer.rememberedValue();
                                if (zChanged14 || obj19 == empty) {
                                    obj19 = new ChapterRemoveLambda(chapterInfo3, selected, 1);
                                    composer.updateRememberedValue(obj19);
                                }
                                ButtonKt.TextButton((Function0) obj19, null, false, null, null, null, null, null, null, CommentLabels.nestedReply, composer, 805306368, 510);
                            } else {
                                composer.startReplaceableGroup(-112347346);
                            }
                            composer.endReplaceGroup();
                        }
                        composer.endReplaceGroup();
                        // Compared with the parent's replyCount rather than the loaded size, so
                        // this stays while fewer than replyCount replies are shown. A replyCount
                        // of 5 with 3 shown keeps it; 5 shown removes it.
                        if (iMin < i9) {
                            composer.startReplaceableGroup(1081166607);
                            // Rebuilt when the request inputs or the parent change; the three
                            // state holders are passed along for the lambda to read and write.
                            boolean zChanged15 = composer.changedInstance(replyState) | composer.changedInstance(chapterInfo2) | composer.changed(author) | composer.changed(count) | composer.changed(subtitle);
                            Object obj20 = composer.rememberedValue();
                            if (zChanged15 || obj20 == empty) {
                                obj20 = new MoreRepliesLambda(replyState, chapterInfo2, author, count, subtitle, repliesPage, replies, replyCounts);
                                composer.updateRememberedValue(obj20);
                            }
                            ButtonKt.TextButton((Function0) obj20, null, false, null, null, null, null, null, null, CommentLabels.moreReplies, composer, 805306368, 510);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceableGroup(1082154515);
                            composer.endReplaceGroup();
                        }
                        // Closes the indented reply column, then the group for the open state.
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
            // Closes the loop group opened before the top-level filter.
            composer.endReplaceGroup();
            boolean loading = this.loading;
            // The spacer shows only while loading with nothing received yet; a load on a non-empty
            // list instead disables the load-more action.
            if (loading && comments.isEmpty()) {
                composer.startReplaceableGroup(698749592);
                ComposeBridge.circularProgressIndicator(ComposeBridge.size(new HorizontalAlignElement(recoveryStateM03), 28.0F), composer, 0);
            } else {
                composer.startReplaceableGroup(698830316);
            }
            composer.endReplaceGroup();
            // comments is the unfiltered list, so replies count toward emptiness here and toward
            // maxVisible below.
            boolean isEmpty = comments.isEmpty();
            String footer = this.footer;
            // The empty message is suppressed while loading and whenever a footer is set, so the
            // footer takes its place.
            if (isEmpty && !loading && footer == null) {
                composer.startReplaceableGroup(698901771);
                TextDialogKt.text(StringResources_androidKt.stringResource(R.string.drama_detail_comments_empty, composer, 0), ComposeBridge.padding(new HorizontalAlignElement(recoveryStateM03), 24.0F), ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262136);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceableGroup(699087244);
                composer.endReplaceGroup();
            }
            if (footer == null) {
                composer.startReplaceableGroup(699117995);
                composer.endReplaceGroup();
            } else {
                // The footer is drawn in error color with the emptyAction control beneath it.
                composer.startReplaceableGroup(699117996);
                TextDialogKt.text(footer, ComposeBridge.padding(new HorizontalAlignElement(recoveryStateM03), 8.0F), ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).accent, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262136);
                Modifier emptyActionModifier = ComposeBridge.heightIn(new HorizontalAlignElement(recoveryStateM03), 48.0F, Float.NaN);
                Function3 emptyActionContent = CommentLabels.retry;
                ButtonKt.TextButton(this.emptyAction, emptyActionModifier, false, null, null, null, null, null, null, emptyActionContent, composer, 805306368, 508);
                composer.endReplaceGroup();
            }
            // Shown only while fewer than maxVisible comments, replies included, are loaded and at
            // least one exists; it stays visible but is disabled while loading.
            if (comments.size() < this.maxVisible && !comments.isEmpty()) {
                composer.startReplaceableGroup(699552647);
                Modifier loadMoreModifier = ComposeBridge.heightIn(new HorizontalAlignElement(recoveryStateM03), 48.0F, Float.NaN);
                Function3 loadMoreContent = (Function3) ComposableLambdaKt.rememberComposableLambda(852735430, true, new ComposeSwitchLambda(1, loading), composer, 0);
                ButtonKt.TextButton(this.loadMore, loadMoreModifier, !loading, null, null, null, null, null, null, loadMoreContent, composer, 805306368, 504);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceableGroup(699817356);
                composer.endReplaceGroup();
            }
            // Closes the scrolled column; everything below is laid out in the outer column and
            // does not scroll.
            composer.endNode();
            boolean collapsed = this.collapsed;
            String title;
            // The title row shows only when not collapsed and a title is set.
            if (!collapsed && (title = this.title) != null) {
                composer.startReplaceableGroup(1671758434);
                Modifier modifier2PaddingBy = ComposeBridge.padding(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), 0.0F, 8.0F, 0.0F, 0.0F);
                boolean zChanged = composer.changed(title);
                Object obj6 = composer.rememberedValue();
                if (zChanged || obj6 == empty) {
                    obj6 = new TextLambda(title, 21);
                    composer.updateRememberedValue(obj6);
                }
                TextDialogKt.text(title, SemanticsModifierKt.semantics(modifier2PaddingBy, false, (Function1) obj6), ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, (TextStyle) MaterialTheme.INSTANCE.getTypography(composer, 6).getBodySmall(), composer, 0, 0, 131064);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceableGroup(1672054422);
                composer.endReplaceGroup();
            }
            ChapterInfo chapterInfo = (ChapterInfo) selected.getValue();
            Function1 replyTarget = this.replyTarget;
            // Shown only while selected holds a comment; the lambda is keyed on replyTarget alone.
            if (chapterInfo != null) {
                composer.startReplaceableGroup(1672095156);
                boolean zChanged2 = composer.changed(replyTarget);
                Object obj7 = composer.rememberedValue();
                if (zChanged2 || obj7 == empty) {
                    obj7 = new DialogLambda(replyTarget, 6, selected);
                    composer.updateRememberedValue(obj7);
                }
                ButtonKt.TextButton((Function0) obj7, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1215117667, true, new StateContentLambda(selected, 6), composer, 0), composer, 805306368, 510);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceableGroup(1672312342);
                composer.endReplaceGroup();
            }
            Modifier modifierPaddingBy = ComposeBridge.padding(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), 0.0F, 8.0F, 0.0F, 0.0F);
            MeasurePolicy inputRowMeasure = RowKt.rowMeasurePolicy(rowArrangement, recoveryStateM02, composer, 48);
            int iHashCode2 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap currentComposition2 = composer.getCurrentCompositionLocalMap();
            Modifier modifier2Materialize2 = ComposedModifierKt.materializeModifier(composer, modifierPaddingBy);
            Function0 inputNodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(inputNodeFactory);
            } else {
                composer.useNode();
            }
            ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, inputRowMeasure);
            ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, currentComposition2);
            ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(iHashCode2));
            ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, modifier2Materialize2);
            KeyboardOptions i7 = ComposeBridge.keyboardOptions(4);
            String str10 = this.body;
            boolean zChanged = composer.changed(str10);
            boolean expandable = this.expandable;
            boolean zChanged3 = zChanged | composer.changed(expandable);
            Function0 bodyAction = this.bodyAction;
            boolean zChangedAction = zChanged3 | composer.changed(bodyAction);
            Object obj8 = composer.rememberedValue();
            // Rebuilt when the body text, expandable or bodyAction changes.
            if (zChangedAction || obj8 == empty) {
                obj8 = new FieldLambda(str10, expandable, bodyAction, 2);
                composer.updateRememberedValue(obj8);
            }
            Function1 function1 = (Function1) obj8;
            KeyboardActions g1Config = new KeyboardActions(null, null, null, null, null, function1);
            Typography typographySet3 = MaterialTheme.INSTANCE.getTypography(composer, 6);
            TextStyle inputBaseStyle = (TextStyle) typographySet3.getBodyMedium();
            CompositionLocal inputColorKey = AppThemeKt.LOCAL_COLORS;
            TextStyle inputStyle = ComposeBridge.copy(inputBaseStyle, ((ColorPalette) composer.consume(inputColorKey)).onBackground);
            BasicTextFieldKt.BasicTextField(str10, replyTarget,
                    ComposeBridge.padding(ComposeBridge.background(ClipKt.clip(ComposeBridge.heightIn(new LayoutWeightElement(1.0F, true), 48.0F, Float.NaN),
                    ComposeBridge.roundedCornerShape(24.0F)), ((ColorPalette) composer.consume(inputColorKey)).surface, RectangleShapeKt.getRectangleShape()), 14.0F, 14.0F), collapsed, false, inputStyle, i7, g1Config, true, 0, 0, null, null,
                    null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-414729013, true, new CommentFieldDecoration(str10), composer, 0), composer, 102236160, 196608, 32272);
            // The action at the end of the input row is enabled only when collapsed is set, the
            // body holds non-blank text and expandable is false.
            boolean z = collapsed && !StringsKt.isBlank(str10) && !expandable;
            Modifier modifierPaddingStart = ComposeBridge.heightIn(modifierCompanion, 48.0F, Float.NaN);
            Function2 scrollState = this.scrollState;
            // Rebuilt when scrollState, the body or bodyAction changes; selected is captured as it
            // is.
            boolean zChanged4 = composer.changed(scrollState) | composer.changed(str10) | composer.changed(bodyAction);
            Object obj9 = composer.rememberedValue();
            if (zChanged4 || obj9 == empty) {
                obj9 = new ScopeImpl(bodyAction, selected, scrollState, str10, 10);
                composer.updateRememberedValue(obj9);
            }
            ButtonKt.TextButton((Function0) obj9, modifierPaddingStart, z, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(700579723, true, new ComposeSwitchLambda(0, expandable), composer, 0), composer, 805306416, 504);
            // Closes the input row.
            composer.endNode();
            String str9 = this.label;
            // The label appears in error color under the input row only when it is non-null; both
            // branches share the close below.
            if (str9 == null) {
                composer.startReplaceableGroup(1673943158);
            } else {
                composer.startReplaceableGroup(1673943159);
                TextDialogKt.text(str9, null, ((ColorPalette) composer.consume(inputColorKey)).accent, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, (TextStyle) typographySet3.getBodySmall(), composer, 0, 0, 131066);
            }
            composer.endReplaceGroup();
        } else {
            // Keeps the slot table aligned when the body is skipped.
            composer.skipCurrentGroup();
        }
        return Unit.INSTANCE;
    }
}
