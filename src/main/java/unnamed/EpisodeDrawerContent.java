/*
 * Compose UI for an episode drawer: a header text for the current episode, a tab row built from an
 * isExtra value and a selection callback, the individual episode tiles, and a drawer whose body
 * receives a filtered, sorted and optionally reversed page list. Each composable records which
 * parameters changed with the composer, skips its body when nothing changed and skipping is
 * allowed, and registers an update object so the composer can restart it with the same arguments.
 * episodeDrawerTabs remembers the chosen extras flag and the reverse-order flag and hands the
 * prepared list to EpisodeDrawerBody. episodeItem relies on episodeStatusLabel for the status text
 * attached to each tile's semantics.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.LockKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.velsaren.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public abstract class EpisodeDrawerContent {
    /**
     * Rounded shape of size 9 used to clip each episode tile.
     */
    public static final RoundedCornerShape cornerSize = ComposeBridge.roundedCornerShape(9.0F);

    public static final void episodeIndexText(PageItem page, Modifier modifier, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(-327746247);
        // Each parameter adds change bits to dirty, 4 when the composer saw a new value and 2 when
        // it did not; a defaulted modifier is marked with 0x30 instead of being compared.
        int dirty = changed | (composer.changed(page) ? 4 : 2);
        int defaultModifier = defaults & 2;
        if (defaultModifier != 0) {
            dirty |= 0x30;
        } else {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        // The body runs unless the bits show both parameters unchanged, in which case the earlier
        // output is kept through skipToGroupEnd.
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (defaultModifier != 0) {
                modifier = Modifier.Companion;
            }
            String nameText = page.title;
            // A blank title counts as missing, so e.g. "  " falls back to the localized index
            // string built from page.number, using the extra wording when page.isExtra is set.
            if (nameText == null || StringsKt.isBlank(nameText)) {
                nameText = null;
            }
            if (nameText == null) {
                // The two branches open replace groups with distinct keys so the composer can tell
                // which branch produced the slots.
                composer.startReplaceGroup(-1431525835);
                nameText = StringResources_androidKt.stringResource(page.isExtra ? R.string.common_extra_index : R.string.common_episode_index, new Object[]{page.number}, composer, 0);
            } else {
                composer.startReplaceGroup(-1431527230);
            }
            composer.endReplaceGroup();
            // The movable group keyed by page.index ties the title's remembered scroll state to
            // that page.
            composer.startMovableGroup(-1431524407, page.index);
            // Join the parts of the title with single spaces
            StringBuilder builder = new StringBuilder();
            builder.append("");
            // lineSequence splits on line breaks, so a title "Part 1\nThe End" shows as "Part 1
            // The End"; the count check puts a space only before the second and later lines.
            Iterator iterator = StringsKt.lineSequence(nameText).iterator();
            int count = 0;
            while (iterator.hasNext()) {
                Object element = iterator.next();
                if (++count > 1) {
                    builder.append(" ");
                }
                StringsKt.appendElement(builder, element, null);
            }
            builder.append("");
            // The joined text is tagged episode.drawer.currentTitle and drawn in the theme's
            // onBackground color at 14sp.
            TextDialogKt.text(builder.toString(), ComposeUtil.scroll(ComposeBridge.testTag(modifier, "episode.drawer.currentTitle"),
                    ComposeUtil.rememberScroll(composer), false),
                    ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).onBackground, TextUnitKt.getSp(14), FontWeight.Companion.getNormal(),
                    0L, null, 0L, 0, false, 1, 0, null, null, composer, 1597440, 27648, 237480);
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The registered update lets the composer re-run this function alone with the same
            // arguments when its scope is invalidated.
            scope.updateScope(new EpisodeIndexUpdate(page, modifier, changed, defaults, 12));
        }
    }

    public static final void episodeTabs(boolean isExtra, Function1 onSelect, Modifier modifier, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(-268056930);
        int dirty = changed | (composer.changed(isExtra) ? 4 : 2) | (composer.changedInstance(onSelect) ? 32 : 16);
        int defaultModifier = defaults & 4;
        if (defaultModifier != 0) {
            dirty |= 0x180;
        } else {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        // Three parameters are tracked here, so the skip test checks the bits of all three.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (defaultModifier != 0) {
                modifier = Modifier.Companion;
            }
            ColorPalette colors = (ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS);
            // A 0.35 copy of the secondary text color is passed to the tab content together with
            // the full palette.
            long dimmedColor = ComposeBridge.copy(colors.textSecondary, 0.35F);
            float dp1 = 32.0F;
            // toDp converts 16sp using the current density and font scale; at font scale 1 this
            // gives 16 + 8 = 24, below 32, so 32 is kept, while at font scale 2 it gives 32 + 8 =
            // 40, which wins.
            float f = ComposeBridge.toDp((Density) composer.consume(CompositionLocalsKt.getLocalDensity()), TextUnitKt.getSp(16)) + 8.0F;
            float dp2 = f;
            // Tab height is at least 32dp, or one line of 16sp text plus padding
            if (Float.compare(dp1, dp2) < 0) {
                dp1 = dp2;
            }
            Modifier tabsModifier = ComposeBridge.testTag(SizeKt.fillMaxWidth(ComposeBridge.widthIn(modifier, Float.NaN, 216.0F), 1.0F), "episode.drawer.tabs");
            // The tab content lambda is remembered under a fixed key and receives isExtra,
            // onSelect, the computed height and the colors.
            EpisodeDrawerPartsKt.container(tabsModifier, 0.0F, (ComposableLambdaImpl) ComposableLambdaKt.rememberComposableLambda(1847313577, true, new EpisodeTabsContent(isExtra, onSelect, dp1, colors, dimmedColor), composer, 0), composer, 384);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new EpisodeTabsUpdate(isExtra, onSelect, modifier, changed, defaults));
        }
    }

    public static final void episodeItem(PageItem page, boolean isSelected, boolean isLocked, boolean isOffline, Function0 onClick, Composer composer, int changed) {
        int number = page.number;
        composer.startRestartGroup(-461153691);
        // Five parameters each add a changed-or-same bit pair, and the skip test on the next line
        // checks all five.
        int dirty = changed | (composer.changed(page) ? 4 : 2) | (composer.changed(isSelected) ? 32 : 16)
                | (composer.changed(isLocked) ? 256 : 128) | (composer.changed(isOffline) ? 2048 : 1024)
                | (composer.changedInstance(onClick) ? 16384 : 8192);
        if (composer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            ColorPalette colors = (ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS);
            // A pending status or offline mode makes the tile unavailable: it is not selectable
            // and its number is drawn in a dimmer color.
            boolean pending = EpisodeStatus.isPending(page.status);
            // Playable now: neither offline nor pending
            boolean available = !isOffline && !pending;
            // The label becomes statusText for the tile's semantics; a null label still opens an
            // empty replace group so both branches keep the same group structure.
            Number episodeStatusLabel = episodeStatusLabel(page, isLocked, isOffline);
            String statusText;
            if (episodeStatusLabel == null) {
                composer.startReplaceGroup(1371099490);
                composer.endReplaceGroup();
                statusText = null;
            } else {
                composer.startReplaceGroup(1371099491);
                statusText = StringResources_androidKt.stringResource(episodeStatusLabel.intValue(), composer, 0);
                composer.endReplaceGroup();
            }
            // The description starts with the index string and appends a non-blank title after a
            // comma, e.g. the index string for 7 followed by ", Pilot".
            String description = StringResources_androidKt.stringResource(page.isExtra ? R.string.common_extra_index : R.string.common_episode_index, new Object[]{number}, composer, 0);
            String title = page.title;
            if (title != null) {
                if (StringsKt.isBlank(title)) {
                    title = null;
                }
                if (title != null) {
                    description = description + ", " + title;
                }
            }
            // Color priority: a selected tile that is unavailable or locked gets a 0.86 copy of
            // SELECTED_TEXT, any other selected tile gets SELECTED_TEXT, an available unlocked
            // tile gets onBackground, and every remaining tile gets textSecondary.
            long textColor = isSelected && (!available || isLocked) ? ComposeBridge.copy(EpisodeDrawerPartsKt.SELECTED_TEXT, 0.86F)
                    : isSelected ? EpisodeDrawerPartsKt.SELECTED_TEXT : available && !isLocked ? colors.onBackground : colors.textSecondary;
            Modifier source = Modifier.Companion;
            // The tile fills its width, is clipped to cornerSize, gets the selected gradient or a
            // plain surface background, is tagged episode.<index>, and is selectable, calling
            // onClick, only while available.
            Modifier itemModifier = ComposeBridge.selectable(ComposeBridge.testTag(ComposeBridge.clip(ComposeUtil.fill(source, 1.0F),
                    EpisodeDrawerContent.cornerSize).then(isSelected ? UiHelpers.backgroundBrush(source, EpisodeDrawerPartsKt.selectedGradient, null, 6)
                    : UiHelpers.background(source, colors.surface, RectangleShapeKt.getRectangleShape())), "episode." + page.index),
                    isSelected, available, ComposeBridge.role(0), onClick, 8);
            // The semantics setter is rebuilt only when description or statusText changes;
            // otherwise the remembered one is reused.
            boolean descriptionChanged = composer.changed(description) | composer.changed(statusText);
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (descriptionChanged || remembered == empty) {
                remembered = new DescriptionSetter(description, 11, statusText);
                composer.updateRememberedValue(remembered);
            }
            Modifier semanticsModifier = ComposeBridge.semantics(itemModifier, false, (Function1) remembered);
            // The tile is a box centering its children; its node is created while inserting and
            // reused otherwise, then given its measure policy, composition locals, key hash and
            // modifier.
            MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposeBridge.materialize(composer, semanticsModifier);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, policy);
            ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            Integer keyHash = hashCode;
            ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHash);
            ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
            String numberText = String.valueOf(number);
            // The number's semantics are cleared and set from a lambda remembered once, since that
            // lambda depends on no input.
            Object numberSemantics = composer.rememberedValue();
            if (numberSemantics == empty) {
                numberSemantics = new SemanticsLambda(28);
                composer.updateRememberedValue(numberSemantics);
            }
            TextDialogKt.text(numberText, ComposeBridge.clearAndSet(source, (Function1) numberSemantics), textColor, TextUnitKt.getSp(14),
                    isSelected ? FontWeight.Companion.getBold() : FontWeight.Companion.getNormal(), 0L, null, 0L, 0, false, 0, 0, null, null,
                    composer, 24576, 0, 262056);
            // The lock icon appears only on locked tiles that are still available, placed in the
            // top-end corner at size 11 with padding 4 and tinted like the text.
            if (isLocked && available) {
                composer.startReplaceGroup(2031041180);
                ImageVector lockIcon = LockKt.getLock(Icons.Filled.INSTANCE);
                Alignment corner = Alignment.Companion.getTopEnd();
                ComposeBridge.icon(lockIcon, null, ComposeBridge.size(ComposeBridge.padding(BoxScopeInstance.INSTANCE.align(source,
                        corner), 4.0F), 11.0F), textColor, composer, 48, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(2031261559);
                composer.endReplaceGroup();
            }
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new EpisodeItemUpdate(page, isSelected, isLocked, isOffline, onClick, changed));
        }
    }

    public static final void episodeDrawerTabs(List pages, int current, Function1 onSelect, Integer scrollSeed, Function1 onSecond, Function0 onClose, Integer pendingDownloadCount, Integer itemCount, String chapterList, Function1 onAction, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(-1184202437);
        // Change bits for ten parameters are packed into dirty; when the caller already supplied
        // bits for onSelect, onClose or onAction, their comparison is skipped.
        int flags1 = (composer.changed(pages) ? 4 : 2) | changed | (composer.changed(current) ? 32 : 16);
        int flags2 = ((changed & 0x180) == 0 ? flags1 | (composer.changedInstance(onSelect) ? 256 : 128) : flags1)
                | (composer.changed(scrollSeed) ? 2048 : 1024) | (composer.changedInstance(onSecond) ? 16384 : 8192);
        int flags3 = ((0x30000 & changed) == 0 ? flags2 | (composer.changedInstance(onClose) ? 131072 : 65536) : flags2)
                | (composer.changed(pendingDownloadCount) ? 1048576 : 524288) | (composer.changed(itemCount) ? 8388608 : 4194304);
        int defaultChapterList = defaults & 0x100;
        int flags4;
        if (defaultChapterList != 0) {
            flags4 = flags3 | 0x6000000;
        } else {
            flags4 = flags3 | (composer.changed(chapterList) ? 67108864 : 33554432);
        }
        int dirty = (0x30000000 & changed) == 0 ? flags4 | (composer.changedInstance(onAction) ? 536870912 : 268435456) : flags4;
        if (composer.shouldExecute((dirty & 0x12492493) != 306783378, dirty & 1)) {
            if (defaultChapterList != 0) {
                // A defaulted chapterList is replaced with null.
                chapterList = null;
            }
            ColorPalette colors = (ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS);
            Configuration configuration = (Configuration) composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
            // Compact landscape means under 420dp tall and at least 480dp wide; e.g. an 800x400dp
            // screen qualifies, while 400x800dp does not.
            boolean isCompactLandscape = configuration.screenHeightDp < 420 && configuration.screenWidthDp >= 480;
            Iterator iterator = pages.iterator();
            Object found;
            // Finds the first page whose index equals current; currentPage is null when none
            // matches, as with an empty list.
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
            } while (((PageItem) found).index != current);
            PageItem currentPage = (PageItem) found;
            boolean extraChanged = composer.changed(currentPage != null ? Boolean.valueOf(currentPage.isExtra) : null);
            Object showExtras = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The extras flag is reset to the current page's kind whenever that kind changes, so
            // landing on an extra page opens the extras list; with no current page it starts on
            // regular episodes.
            if (extraChanged || showExtras == empty) {
                showExtras = ComposeBridge.stateOf(currentPage != null && currentPage.isExtra);
                composer.updateRememberedValue(showExtras);
            }
            MutableState first = (MutableState) showExtras;
            Object reversedState = composer.rememberedValue();
            // The reverse-order flag starts false and stays remembered across recompositions.
            if (reversedState == empty) {
                reversedState = ComposeBridge.stateOf(Boolean.FALSE);
                composer.updateRememberedValue(reversedState);
            }
            MutableState reversed = (MutableState) reversedState;
            int episodeCount;
            // pendingDownloadCount, when given, is used as the count; otherwise only non-extra
            // pages are counted, and a count passing Integer.MAX_VALUE turns negative and throws.
            if (pendingDownloadCount != null) {
                episodeCount = pendingDownloadCount;
            } else if (pages.isEmpty()) {
                episodeCount = 0;
            } else {
                Iterator countIterator = pages.iterator();
                episodeCount = 0;
                while (countIterator.hasNext()) {
                    if (!((PageItem) countIterator.next()).isExtra && ++episodeCount < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
            }
            // The filtered list is rebuilt when pages is reported changed or the extras flag
            // changes; it keeps pages whose isExtra equals the flag and sorts them with
            // ComparatorLambda(11).
            boolean filterChanged = ((dirty & 0xe) == 4) | composer.changed((Boolean) first.getValue());
            Object filtered = composer.rememberedValue();
            if (filterChanged || filtered == empty) {
                ArrayList matching = new ArrayList<>();
                Iterator filterIterator = pages.iterator();
                while (filterIterator.hasNext()) {
                    Object item = filterIterator.next();
                    if (((PageItem) item).isExtra == ((Boolean) first.getValue()).booleanValue()) {
                        matching.add(item);
                    }
                }
                filtered = CollectionsKt.sortedWith(matching, new ComparatorLambda(11));
                composer.updateRememberedValue(filtered);
            }
            List list = (List) filtered;
            // asReversed gives a reversed view of the remembered list, so toggling order needs no
            // rebuild.
            if ((Boolean) reversed.getValue()) {
                list = CollectionsKt.asReversed(list);
            }
            Object[] args = {episodeCount};
            // The drawer title is a plural string chosen by episodeCount, which is also its format
            // argument.
            String title = ((Resources) composer.consume(AndroidCompositionLocals_androidKt.getLocalResources()))
                    .getQuantityString(R.plurals.player_episode_drawer_title, episodeCount, Arrays.copyOf(args, 1));
            // onClose goes both to the drawer frame and into the body, which also receives the
            // configuration, both states, the prepared list and the remaining callbacks.
            EpisodeDrawerPartsKt.drawer(title, onClose,
                    (ComposableLambdaImpl) ComposableLambdaKt.rememberComposableLambda(-1618063899, true, new EpisodeDrawerBody(configuration, onClose, isCompactLandscape, currentPage, first, list, colors, chapterList,
                    onAction, onSelect, title, reversed, current, onSecond, scrollSeed, itemCount), composer, 0), composer,
                    dirty >> 12 & 0x70 | 0x180);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new EpisodeDrawerTabsUpdate(pages, current, onSelect, scrollSeed, onSecond, onClose, pendingDownloadCount, itemCount, chapterList, onAction, changed, defaults));
        }
    }

    public static final Integer episodeStatusLabel(PageItem pageItem, boolean isLocked, boolean isOffline) {
        // Checks in priority order: offline, then pending, then locked, then free versus
        // purchased; e.g. a locked page while offline shows the offline label.
        Integer valueOf = isOffline ? Integer.valueOf(R.string.episode_offline_short) : EpisodeStatus.isPending(pageItem.status) ? Integer.valueOf(R.string.episode_pending) : isLocked ? Integer.valueOf(R.string.cd_episode_locked) : !isLocked ? pageItem.isFree ? Integer.valueOf(R.string.episode_status_free) : Integer.valueOf(R.string.episode_status_purchased) : null;
        return valueOf;
    }
}
