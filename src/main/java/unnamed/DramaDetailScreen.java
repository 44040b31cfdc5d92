/*
 * Emits one lazy-list item of a drama detail page as a Compose column. The column holds a top
 * spacer, the title, a creator row, an optional error panel with retry, an optional offline retry
 * line, a summary with an expand toggle, and a scrolling cast row. Each layout node is opened with
 * startReusableNode, set up through the ComposeUiNode setters, and closed with endNode. Each
 * optional branch opens and closes a replace group with its own key, so the slot layout stays
 * aligned across recompositions. Callbacks and state are cached with rememberedValue and rebuilt
 * only when their inputs change or the slot is still empty.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.material3.Typography;
import kotlin.text.StringsKt;
import com.velsaren.R;

import java.util.ArrayList;
import java.util.List;

public final class DramaDetailScreen implements Function3 {
    public final CollectionItem drama;
    public final DramaDetailState uiState;
    /**
     * Given the creator episode through CreatorClick when the creator row is clicked.
     */
    public final Function1 onCreatorClick;
    /**
     * Source of the loadDrama retry on the error panel and of the offline retry action.
     */
    public final PricingViewModel viewModel;
    /**
     * True shows the whole summary and the collapse label; false limits it to two lines and shows
     * the expand label.
     */
    public final boolean expanded;
    /**
     * Called from the summary toggle box, which is clickable only while the summary overflows or
     * is expanded.
     */
    public final Function0 onCastClick;
    /**
     * Receives a cast member's usId when a cast item that has a usId is clicked.
     */
    public final Function1 onAvatarClick;

    public DramaDetailScreen(CollectionItem drama, DramaDetailState uiState, Function1 onCreatorClick, PricingViewModel viewModel, boolean expanded, Function0 onCastClick, Function1 onAvatarClick) {
        this.drama = drama;
        this.uiState = uiState;
        this.onCreatorClick = onCreatorClick;
        this.viewModel = viewModel;
        this.expanded = expanded;
        this.onCastClick = onCastClick;
        this.onAvatarClick = onAvatarClick;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LazyItemScope scope = (LazyItemScope) obj;
        Composer composer = (Composer) obj2;
        // Compose change bits for this call; bits 0 and 4 feed the skip test below.
        int changedMask = (Integer) obj3;
        Arrangement.Vertical arrangement = ComposeBridge.defaultVertical;
        // Null check on the scope; a null scope throws NullPointerException.
        scope.getClass();
        // Runs the body only when the change bits in changedMask require it. Otherwise skipToGroupEnd
        // keeps the previously emitted content, so nothing here may have side effects that must
        // run on every call.
        if (composer.shouldExecute((changedMask & 17) != 16, changedMask & 1)) {
            float screenPadding = Dimens.horizontalPadding;
            Modifier companion = Modifier.Companion;
            Modifier columnModifier = ComposeBridge.paddingSymmetric(companion, screenPadding, 0.0f, 2);
            MeasurePolicy columnPolicy = ComposeBridge.columnMeasurePolicy(arrangement, Alignment.Companion.getStart(), composer, 0);
            // The key hash, composition locals and materialized modifier are read at this position
            // before the node is opened, then applied to it through the setters.
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
            // The same node constructor serves the outer column, the creator row and the summary
            // box.
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            // Opens the outer column node. It is closed by the composer.endNode() at the very end;
            // every node started below needs its own matching end(true).
            composer.startReusableNode();
            // On first composition a new node is created; on recomposition the node already in
            // this slot is reused and only its properties are updated.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // These setter references are held in locals and reused for the creator row and
            // summary box; the cast section fetches them again.
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeBridge.set(setMeasurePolicy, composer, columnPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeBridge.set(setLocals, composer, locals);
            Integer keyHashValue = keyHash;
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeBridge.set(setKeyHash, composer, keyHashValue);
            Function1 applyDeferred = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
            ComposeBridge.reconcile(composer, applyDeferred);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeBridge.set(setModifier, composer, materialized);
            // Top spacer of spacingLarge before the title.
            SpacerKt.Spacer(ComposeBridge.height(companion, Dimens.spacingLarge), composer, 0);
            CollectionItem drama = this.drama;
            DramaDetailContent.titleSection(drama.title, composer, 0);
            DramaDetailState uiState = this.uiState;
            // The creator may be null, which leaves the row unclickable and gives the anonymous
            // label below.
            Episode episode = uiState.creator;
            Modifier creatorRowSize = ComposeBridge.height(SizeKt.fillMaxWidth(companion, 1.0F), 40.0F);
            // The marker rememberedValue returns when a slot holds nothing yet; each remember
            // block below compares against it.
            Object emptyMarker = Composer.Companion.getEmpty();
            Modifier creatorModifier;
            // The clickable and plain branches use different group keys, so switching between them
            // replaces the group instead of misreading its slots.
            if (episode != null) {
                composer.startReplaceGroup(1756573074);
                Role role = ComposeBridge.role(0);
                Function1 onCreatorClick = this.onCreatorClick;
                // Bitwise or rather than ||, so both changed checks run and update their slots on
                // every pass.
                boolean changed = composer.changed(onCreatorClick) | composer.changedInstance(episode);
                Object remembered = composer.rememberedValue();
                if (changed || remembered == emptyMarker) {
                    remembered = new CreatorClick(onCreatorClick, episode);
                    composer.updateRememberedValue(remembered);
                }
                creatorModifier = ComposeBridge.clickableWithRole(companion, null, false, null, role, (Function0) remembered, 7);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1756575320);
                composer.endReplaceGroup();
                creatorModifier = companion;
            }
            // Creator row: full width and 40 tall, with the click modifier chained after the size,
            // then 0 horizontal and 6 vertical padding.
            Modifier rowModifier = ComposeBridge.paddingSymmetric(creatorRowSize.then(creatorModifier), 0.0F, 6.0F, 1);
            Alignment.Vertical rowAlignment = Alignment.Companion.getCenterVertically();
            float itemGap = Dimens.spacingSmall;
            // Avatar and name are spaced by spacingSmall and centered vertically.
            MeasurePolicy rowPolicy = ComposeBridge.rowMeasurePolicy(ComposeBridge.spacedBy(itemGap), rowAlignment, composer, 48);
            int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeBridge.set(setMeasurePolicy, composer, rowPolicy);
            ComposeBridge.set(setLocals, composer, rowLocals);
            // One call that does both the key-hash set and the reconcile step the outer column ran
            // as two separate calls.
            ComposeBridge.setKeyHash(rowKeyHash, composer, setKeyHash, composer, applyDeferred);
            ComposeBridge.set(setModifier, composer, rowMaterialized);
            // The 28-size avatar is drawn even when episode is null.
            CreatorComposables.showCreatorAvatar(episode, 28.0F, null, composer, 48);
            String nickname;
            if (episode != null) {
                nickname = episode.nickname;
            } else {
                nickname = null;
            }
            // A missing creator or nickname falls back to the localized anonymous string inside
            // group 113825227; the other branch opens an empty group with another key, so both
            // paths keep the same group count.
            if (nickname == null) {
                nickname = ComposeBridge.groupString(composer, 113825227, R.string.drama_detail_anonymous_creator, composer, false);
            } else {
                composer.startReplaceGroup(113824576);
                composer.endReplaceGroup();
            }
            Typography typography = AppThemeKt.APP_TYPOGRAPHY;
            TextStyle labelLarge = (TextStyle) typography.getLabelLarge();
            TextStyle bodySmall = (TextStyle) typography.getBodySmall();
            // Density lets sp and dp be compared in pixels: at density 2 and font scale 2, 12sp is
            // 48px and 20dp is 40px, so the name is set at 40px, which is 10sp.
            Density density = (Density) composer.consume(ComposeBridge.density);
            // Creator name: 12sp, but never larger than 20dp
            long fontSize = ComposeBridge.spOfPx(density, Math.min(ComposeBridge.pxOfSp(density, TextUnitKt.getSp(12)), ComposeBridge.toPx(density, 20.0F)));
            // Line height 1.33 packed with unit type 8589934592, which TextUnit reads as em.
            long lineHeight = ComposeBridge.pack(1.33F, 8589934592L);
            ProvidableCompositionLocal colorsLocal = AppThemeKt.LOCAL_COLORS;
            // The nickname is drawn in the palette's textSecondary color with labelLarge as the
            // base style.
            TextDialogKt.text(nickname, null, ((ColorPalette) composer.consume(colorsLocal)).textSecondary, fontSize, null, 0L, null, lineHeight, 2, false, 1, 0, null, labelLarge, composer, 0, 25008, 108522);
            // Closes the creator row; the outer column stays open.
            composer.endNode();
            String error = uiState.error;
            PricingViewModel viewModel = this.viewModel;
            // With an error, a message panel shows it with a retry that calls viewModel.loadDrama.
            if (error == null) {
                composer.startReplaceGroup(-1379922209);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1379922208);
                boolean changed = composer.changedInstance(viewModel);
                Object remembered = composer.rememberedValue();
                if (changed || remembered == emptyMarker) {
                    // The method reference is remembered per viewModel instance, so recompositions
                    // reuse it until the instance changes.
                    MethodReference loadDrama = new MethodReference(0, viewModel, PricingViewModel.class, "loadDrama", "loadDrama()V", 0, 4);
                    composer.updateRememberedValue(loadDrama);
                    remembered = loadDrama;
                }
                HomeUi.messagePanel(0, 7, (Function0) (FunctionReferenceImpl) remembered, composer, null, error);
                composer.endReplaceGroup();
            }
            // Offline notice: a full-width clickable line of text that runs ViewModelAction for
            // this viewModel.
            if (uiState.offline) {
                composer.startReplaceGroup(-1379752607);
                String retryText = StringResources_androidKt.stringResource(R.string.offline_cached_retry, composer, 0);
                Modifier fullWidth = SizeKt.fillMaxWidth(companion, 1.0F);
                boolean changed = composer.changedInstance(viewModel);
                Object remembered = composer.rememberedValue();
                if (changed || remembered == emptyMarker) {
                    remembered = new ViewModelAction(viewModel, 2);
                    composer.updateRememberedValue(remembered);
                }
                // Padding is chained after clickable, so the vertical itemGap padding lies inside
                // the touch area.
                TextDialogKt.text(retryText, ComposeBridge.paddingSymmetric(ComposeBridge.clickable(fullWidth, false, null, null, (Function0) remembered, 15), 0.0F, itemGap, 1), ((ColorPalette) composer.consume(colorsLocal)).accent, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, bodySmall, composer, 0, 0, 131064);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1379414862);
                composer.endReplaceGroup();
            }
            // Every "**" is removed from the summary, and a null or then-blank result hides the
            // whole summary block; for example "** **" becomes " ", which is blank.
            String rawSummary = drama.summary;
            String summary;
            if (rawSummary == null || StringsKt.isBlank(summary = ComposeBridge.replace(rawSummary, "**", ""))) {
                summary = null;
            }
            // On every path this ends up as Modifier.Companion; the cast section builds its
            // modifiers on it.
            Modifier baseModifier;
            if (summary == null) {
                composer.startReplaceGroup(-1379221547);
                composer.endReplaceGroup();
                baseModifier = companion;
            } else {
                composer.startReplaceGroup(-1379221546);
                SpacerKt.Spacer(ComposeBridge.height(companion, itemGap), composer, 0);
                // The overflow flag is keyed on the summary text, so a new summary starts out as
                // not overflowing.
                boolean summaryChanged = composer.changed(summary);
                Object remembered = composer.rememberedValue();
                if (summaryChanged || remembered == emptyMarker) {
                    remembered = ComposeBridge.stateOf(Boolean.FALSE);
                    composer.updateRememberedValue(remembered);
                }
                // Set by the text layout callback when the summary does not fit
                MutableState overflowing = (MutableState) remembered;
                long textColor = ((ColorPalette) composer.consume(colorsLocal)).onBackground;
                boolean expanded = this.expanded;
                // Collapsed shows at most 2 lines; expanded uses Integer.MAX_VALUE, which leaves
                // the line count effectively unlimited.
                int maxLines = expanded ? Integer.MAX_VALUE : 2;
                // Bitwise or again, so both changed checks always run.
                boolean changed = composer.changed(expanded) | composer.changed(overflowing);
                Object onTextLayout = composer.rememberedValue();
                if (changed || onTextLayout == emptyMarker) {
                    // The callback holds the state and the expanded flag so the text layout result
                    // can update overflowing.
                    onTextLayout = new TextLayoutCallback(1, overflowing, expanded);
                    composer.updateRememberedValue(onTextLayout);
                }
                TextDialogKt.text(summary, null, textColor, 0L, null, 0L, null, 0L, 2, false, maxLines, 2, (Function1) onTextLayout, bodySmall, composer, 0, 196992, 12282);
                // The toggle box is at least 48 tall; NaN leaves the maximum height unset.
                Modifier toggleSize = ComposeBridge.heightIn(companion, 48.0F, Float.NaN);
                Modifier toggleClick;
                // The toggle is clickable only when the text overflows or is already expanded.
                // overflowing is read during composition, so a change from the layout callback
                // triggers recomposition.
                if (!(Boolean) overflowing.getValue() && !expanded) {
                    composer.startReplaceGroup(938545937);
                    composer.endReplaceGroup();
                    toggleClick = companion;
                    baseModifier = toggleClick;
                } else {
                    composer.startReplaceGroup(938544807);
                    Function0 onCastClick = this.onCastClick;
                    boolean handlerChanged = composer.changed(onCastClick);
                    Object clickAction = composer.rememberedValue();
                    if (handlerChanged || clickAction == emptyMarker) {
                        clickAction = new SwitchTask(10, onCastClick);
                        composer.updateRememberedValue(clickAction);
                    }
                    toggleClick = ComposeBridge.clickable(companion, false, null, null, (Function0) clickAction, 15);
                    baseModifier = companion;
                    composer.endReplaceGroup();
                }
                Modifier toggleModifier = toggleSize.then(toggleClick);
                MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                int boxKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, toggleModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                ComposeBridge.set(setMeasurePolicy, composer, boxPolicy);
                ComposeBridge.set(setLocals, composer, boxLocals);
                ComposeBridge.setKeyHash(boxKeyHash, composer, setKeyHash, composer, applyDeferred);
                ComposeBridge.set(setModifier, composer, boxMaterialized);
                // Same test as above, read again to decide whether the box holds a label.
                if (!(Boolean) overflowing.getValue() && !expanded) {
                    composer.startReplaceGroup(-1107052545);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-1107359786);
                    // Expanded shows the collapse string, collapsed shows expand.
                    String toggleLabel = StringResources_androidKt.stringResource(expanded ? R.string.drama_detail_collapse : R.string.drama_detail_expand, composer, 0);
                    TextStyle toggleStyle = (TextStyle) typography.getLabelLarge();
                    TextDialogKt.text(toggleLabel, null, ((ColorPalette) composer.consume(colorsLocal)).accent, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, toggleStyle, composer, 0, 0, 131066);
                    composer.endReplaceGroup();
                }
                // Closes the toggle box node; the next line closes the summary group.
                composer.endNode();
                composer.endReplaceGroup();
            }
            // Uses the structured cast list when present and otherwise builds one from castNames.
            List cast = drama.cast;
            if (cast == null) {
                // Fall back to the comma-separated names (ASCII or full-width comma)
                String castNames = drama.castNames;
                // For example "A, B，,C" splits on both comma kinds into "A", " B", "" and "C";
                // trimming drops the empty part, leaving three name-only members. A null castNames
                // splits "" and gives an empty list.
                Iterable names = ComposeBridge.split(castNames == null ? "" : castNames, new char[]{',', '\uff0c'});
                ArrayList destination = new ArrayList<>();
                cast = destination;
                for (String name : (Iterable<String>) names) {
                    String trimmed = StringsKt.trim(name).toString();
                    if (trimmed.length() <= 0) {
                        trimmed = null;
                    }
                    CastMember member;
                    if (trimmed != null) {
                        member = new CastMember(trimmed, null, null, null);
                    } else {
                        member = null;
                    }
                    if (member != null) {
                        destination.add(member);
                    }
                }
            }
            // An empty cast list, from either source, skips the section and opens only an empty
            // group.
            if (!cast.isEmpty()) {
                composer.startReplaceGroup(-1377439790);
                SpacerKt.Spacer(ComposeBridge.height(baseModifier, Dimens.spacingLarge), composer, 0);
                String castHeader = StringResources_androidKt.stringResource(R.string.drama_detail_cast, composer, 0);
                // Full-width row that scrolls with a remembered scroll state.
                Modifier scrollModifier = ComposeUtil.scroll(SizeKt.fillMaxWidth(baseModifier, 1.0F), ComposeUtil.rememberScroll(composer), false);
                boolean headerChanged = composer.changed(castHeader);
                Object remembered = composer.rememberedValue();
                if (headerChanged || remembered == emptyMarker) {
                    // Semantics block built from the localized cast header, remembered per header
                    // string.
                    remembered = ComposeUtilPartsKt.DescriptionSemantics(castHeader, 6);
                    composer.updateRememberedValue(remembered);
                }
                Modifier castRowModifier = ComposeBridge.semantics(scrollModifier, false, (Function1) remembered);
                // Cast items are spaced by 10 and aligned to the top.
                MeasurePolicy castRowPolicy = ComposeBridge.rowMeasurePolicy(ComposeBridge.spacedBy(10.0F), Alignment.Companion.getTop(), composer, 6);
                int castKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap castLocals = composer.getCurrentCompositionLocalMap();
                Modifier castMaterialized = ComposedModifierKt.materializeModifier(composer, castRowModifier);
                Function0 castFactory = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(castFactory);
                } else {
                    composer.useNode();
                }
                ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, castRowPolicy);
                ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, castLocals);
                Integer castKeyHashValue = castKeyHash;
                ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, castKeyHashValue);
                ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, castMaterialized);
                // The loop runs inside its own replace group, so a changing number of members
                // stays within that one group.
                composer.startReplaceGroup(-2125575883);
                for (CastMember member : (List<CastMember>) cast) {
                    Integer usId = member.usId;
                    // Each member is a 52 by 68 column.
                    Modifier itemSize = ComposeBridge.height(ComposeBridge.width(baseModifier, 52.0F),
                            68.0F);
                    Modifier itemClick;
                    // Only members with a usId are clickable; the click passes usId to
                    // onAvatarClick.
                    if (usId != null) {
                        composer.startReplaceGroup(2020875193);
                        Function1 onAvatarClick = this.onAvatarClick;
                        // Keyed on both the handler and usId, so each member keeps its own cached
                        // click action.
                        boolean changed = composer.changed(onAvatarClick) | composer.changed(usId);
                        Object clickAction = composer.rememberedValue();
                        if (changed || clickAction == emptyMarker) {
                            clickAction = new CastMemberClick(onAvatarClick, usId, 0);
                            composer.updateRememberedValue(clickAction);
                        }
                        itemClick = ComposeBridge.clickable(baseModifier, false, null, null, (Function0) clickAction, 15);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(2021001115);
                        composer.endReplaceGroup();
                        itemClick = baseModifier;
                    }
                    Modifier itemModifier = itemSize.then(itemClick);
                    MeasurePolicy itemPolicy = ComposeBridge.columnMeasurePolicy(arrangement, Alignment.Companion.getCenterHorizontally(), composer, 48);
                    int itemKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap itemLocals = composer.getCurrentCompositionLocalMap();
                    Modifier itemMaterialized = ComposedModifierKt.materializeModifier(composer, itemModifier);
                    Function0 itemFactory = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(itemFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, itemPolicy);
                    ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, itemLocals);
                    Integer itemKeyHashValue = itemKeyHash;
                    ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, itemKeyHashValue);
                    ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, itemMaterialized);
                    String avatarUrl = member.avatar;
                    // A 44-size avatar clipped to a circle, with a surfaceVariant background
                    // behind the image.
                    Modifier avatarModifier = ComposeBridge.clip(ComposeBridge.size(baseModifier, 44.0F), ComposeBridge.circle);
                    ProvidableCompositionLocal itemColors = AppThemeKt.LOCAL_COLORS;
                    ComposeBridge.avatarImage(avatarUrl, null, ComposeBridge.background(avatarModifier, ((ColorPalette) composer.consume(itemColors)).surfaceVariant, ComposeBridge.rect), ComposeBridge.defaultScale, composer, 3120, 0);
                    SpacerKt.Spacer(ComposeBridge.height(baseModifier, 8.0F), composer, 0);
                    String name = member.name;
                    // The name style is labelLarge with 11sp and 16sp values substituted.
                    TextStyle nameStyle = ComposeBridge.copy((TextStyle) AppThemeKt.APP_TYPOGRAPHY.getLabelLarge(), 0L, TextUnitKt.getSp(11), null, null, 0L, 0, TextUnitKt.getSp(16), null, null, 16646141);
                    TextDialogKt.text(name, null, ((ColorPalette) composer.consume(itemColors)).textSecondary, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, nameStyle, composer, 0, 24960, 110586);
                    // Closes this member's column before the next member.
                    composer.endNode();
                }
                composer.endReplaceGroup();
                // Closes the cast row; the trailing spacer belongs to the outer column.
                composer.endNode();
                SpacerKt.Spacer(ComposeBridge.height(baseModifier, Dimens.spacingLarge), composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1375379406);
                composer.endReplaceGroup();
            }
            // Closes the outer column opened at the top.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
