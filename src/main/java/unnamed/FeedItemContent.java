/*
 * Draws the overlay for one feed page inside a Box scope, as a composable lambda: an optional
 * action-error message, a column with the drama title, the episode title and an optional summary,
 * the play/pause controls, the progress bar, and a side surface of actions. All inputs are
 * captured at construction. The MutableState values are read while invoke runs, so writes to them
 * recompose this content. Each click or seek handler is kept in a remembered slot of the composer
 * and is rebuilt only when the composer reports that one of its inputs changed. The column is
 * emitted as a layout node by hand, so its node calls must stay paired and in order between
 * startReusableNode and endNode.
 */
package unnamed;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.unit.Density;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.State;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.StringsKt;

/**
 * Called by Compose with a BoxScope, the Composer and a changed-bits int. Its constructor fields
 * are the only state it keeps between invocations.
 */
public final class FeedItemContent implements Function3 {
    /**
     * Passed through only to FeedSideActions and not read here.
     */
    public final MutableIntState clickCallback;
    public final MutableState sessionState;
    public final WindowInsets sizing;
    public final Density density;
    public final MutableState selectedState;
    public final PlayerCallback playbackState;
    public final FeedViewModel viewModel;
    public final PlayerControlsState playerState;
    public final String episodeTitle;
    public final Function2 onSubmit;
    public final MutableState pendingState;
    public final TextStyle summaryStyle;
    public final Function1 onEpisodeClick;
    public final MutableState bufferingState;
    public final MutableState isLoadingState;
    public final MutableState playingState;
    public final MutableLongState positionState;
    /**
     * Enables the title and summary clicks, and together with a non-null player enables the
     * playback controls.
     */
    public final boolean showDetails;
    public final FeedPagerState mediaInfo;
    public final Function1 onTitleClick;
    public final MutableState progressState;
    public final CoroutineScope scope;
    public final FeedItem config;
    /**
     * When true, invoke shows the action error, passes the controls state to the side surface and
     * always draws that surface.
     */
    public final boolean isExpanded;
    public final MutableLongState durationState;
    public final float sizeFraction;
    /**
     * Handed to FeedHeightSetter for the position callback and later read as a Dp to size the side
     * surface.
     */
    public final MutableState title;
    public final State elevationState;
    public final MutableState expandedState;
    /**
     * Passed, with fallbackCache, only to FeedSideActions.
     */
    public final SnapshotStateMap cache;
    public final ExoPlayer player;
    public final MutableState likedState;
    public final SnapshotStateMap fallbackCache;
    public final MutableState errorState;
    public final int index;
    public final MutableState uiState;
    public final String episodeSubtitle;

    /**
     * Stores every argument as given, without checks. The parameter order differs from the field
     * order, so call sites must follow this signature.
     */
    public FeedItemContent(boolean isExpanded, MutableState title, ExoPlayer player, PlayerControlsState playerState, FeedViewModel viewModel, int index, PlayerCallback playbackState, boolean showDetails, String episodeTitle, String episodeSubtitle, MutableState progressState, FeedPagerState mediaInfo, MutableState bufferingState, FeedItem config, MutableState uiState, WindowInsets sizing, float sizeFraction, Density density, Function1 onTitleClick, MutableState expandedState, TextStyle summaryStyle, MutableState playingState, MutableState isLoadingState, MutableLongState positionState, MutableLongState durationState, MutableState pendingState, Function1 onEpisodeClick, MutableState selectedState, Function2 onSubmit, CoroutineScope scope, MutableState likedState, SnapshotStateMap cache, SnapshotStateMap fallbackCache, MutableState sessionState, State elevationState, MutableIntState clickCallback, MutableState errorState) {
        this.isExpanded = isExpanded;
        this.title = title;
        this.player = player;
        this.playerState = playerState;
        this.viewModel = viewModel;
        this.index = index;
        this.playbackState = playbackState;
        this.showDetails = showDetails;
        this.episodeTitle = episodeTitle;
        this.episodeSubtitle = episodeSubtitle;
        this.progressState = progressState;
        this.mediaInfo = mediaInfo;
        this.bufferingState = bufferingState;
        this.config = config;
        this.uiState = uiState;
        this.sizing = sizing;
        this.sizeFraction = sizeFraction;
        this.density = density;
        this.onTitleClick = onTitleClick;
        this.expandedState = expandedState;
        this.summaryStyle = summaryStyle;
        this.playingState = playingState;
        this.isLoadingState = isLoadingState;
        this.positionState = positionState;
        this.durationState = durationState;
        this.pendingState = pendingState;
        this.onEpisodeClick = onEpisodeClick;
        this.selectedState = selectedState;
        this.onSubmit = onSubmit;
        this.scope = scope;
        this.likedState = likedState;
        this.cache = cache;
        this.fallbackCache = fallbackCache;
        this.sessionState = sessionState;
        this.elevationState = elevationState;
        this.clickCallback = clickCallback;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        BoxScope rowScope = (BoxScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Throws NullPointerException on a null scope before any group is opened.
        rowScope.getClass();
        // Number of summary lines shown while expandedState is false.
        int collapsedLines = 2;
        int changedFlags = changed;
        // When the low bits (mask 6) are 0, the caller gave no change information for the scope.
        // The composer is asked directly, setting 4 if the scope changed and 2 if it did not.
        if ((changed & 6) == 0) {
            changedFlags |= composer.changed(rowScope) ? 4 : 2;
        }
        Unit unit = Unit.INSTANCE;
        // The body is skipped only when the masked bits equal 18 and the composer allows skipping.
        // For example, with changed 0 and an unchanged scope, the flags become 2, and 2 & 19 is 2,
        // not 18, so the body runs.
        if (!composer.shouldExecute((changedFlags & 19) != 18, changedFlags & 1)) {
            composer.skipToGroupEnd();
            return unit;
        }
        Modifier boxModifier = Modifier.Companion;
        boolean isExpanded = this.isExpanded;
        MutableState uiState = this.uiState;
        // Reading uiState here subscribes this composition to it. A null actionError, or a
        // collapsed page, shows no message.
        if (isExpanded && ((PageCache) uiState.getValue()).actionError != null) {
            // Each branch opens a replace group with its own key, so switching between showing and
            // hiding the message replaces the group instead of misaligning later remembered slots.
            composer.startReplaceGroup(1626469984);
            String t = ((PageCache) uiState.getValue()).actionError;
            // A null message becomes an empty string. The text is aligned with PlayerViews.center
            // and padded through ComposeBridge.paddingEdges.
            TextDialogKt.text(t == null ? "" : t, ComposeBridge.paddingEdges(rowScope.align(boxModifier, PlayerViews.center), 0.0f, 0.0f, 0.0f, 100.0f, 7), ComposeBridge.white, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 262136);
            composer.endReplaceGroup();
        } else {
            // The empty group keeps the slot structure the same shape as the other branch.
            composer.startReplaceGroup(1626919732);
            composer.endReplaceGroup();
        }
        WindowInsets sizing = this.sizing;
        float sizeFraction = this.sizeFraction;
        Modifier videoModifier = PlayerViews.infoModifier(rowScope, sizing, sizeFraction);
        MutableState titleState = this.title;
        boolean titleChanged = composer.changed(titleState);
        Object titleLambda = composer.rememberedValue();
        // A new FeedHeightSetter is made only when titleState is a different object, or when the
        // slot still holds PlayerViews.EMPTY on first composition. Otherwise the stored instance
        // is reused.
        if (titleChanged || titleLambda == PlayerViews.EMPTY) {
            titleLambda = new FeedHeightSetter(titleState, 9);
            composer.updateRememberedValue(titleLambda);
        }
        Function1 onClick = (Function1) titleLambda;
        // Every global positioning of the column calls FeedHeightReporter with the remembered
        // callback, the density and the insets.
        Modifier clickableModifier = OnGloballyPositionedModifierKt.onGloballyPositioned(videoModifier, new FeedHeightReporter(onClick, this.density, sizing, 11));
        // The column stacks its children using PlayerViews.top and PlayerViews.start.
        MeasurePolicy alignment = ColumnKt.columnMeasurePolicy(PlayerViews.top, PlayerViews.start, composer, 0);
        // The composite key hash is folded from long to int because the node setter below takes an
        // Integer.
        int hash = Long.hashCode(composer.getCompositeKeyHashCode());
        CompositionLocalMap map = composer.getCurrentCompositionLocalMap();
        Modifier boxModifier2 = ComposedModifierKt.materializeModifier(composer, clickableModifier);
        Function0 factory = ComposeUiNode.Companion.getConstructor();
        // A node is created only while the composer is inserting. On recomposition the existing
        // node is reused, and the setters below run in both cases.
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(factory);
        } else {
            composer.useNode();
        }
        // Measure policy, composition locals, key hash and modifier are applied to the node before
        // its children are composed.
        ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, alignment);
        ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, map);
        Integer hashKey = hash;
        ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, hashKey);
        ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
        ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, boxModifier2);
        FeedItem config = this.config;
        String title = config.dramaTitle;
        Modifier modifier = TestTagKt.testTag(boxModifier, "e2e_feed_title");
        Function1 e = this.onTitleClick;
        // The title click lambda is rebuilt when either the onTitleClick function or the config
        // instance changes.
        boolean titleLambdaChanged = composer.changed(e) | composer.changedInstance(config);
        Object titleLambda2 = composer.rememberedValue();
        if (titleLambdaChanged || titleLambda2 == PlayerViews.EMPTY) {
            titleLambda2 = new FeedTitleClick(e, 14, config);
            composer.updateRememberedValue(titleLambda2);
        }
        Function0 onTitleClick = (Function0) titleLambda2;
        boolean showDetails = this.showDetails;
        // With showDetails false, the title renders but ignores taps.
        Modifier titleTapModifier = ComposeBridge.clickable(modifier, showDetails, null, null, null, onTitleClick);
        long onSurface = ComposeBridge.white;
        TextStyle titleStyle = PlayerViews.bodyTextStyle(composer);
        // The same state object as titleState, typed as State for the later Dp read.
        State sizeState = titleState;
        // The slot that the summary call fills with its line limit is 1 here, so the title is held
        // to one line. The episode title below is held to one line the same way.
        TextDialogKt.text(title, titleTapModifier, onSurface, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, titleStyle, composer, 384, 24960, 110584);
        String episodeTitle = this.episodeTitle;
        Modifier label = TestTagKt.testTag(boxModifier, "e2e_feed_episode_title");
        TextStyle episodeSubtitle = PlayerViews.smallTextStyle(composer);
        TextDialogKt.text(episodeTitle, label, onSurface, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, episodeSubtitle, composer, 432, 24960, 110584);
        // The summary is read from config, not from any state, so it changes only when a new
        // config is captured.
        String rawSummary = config.summary;
        String summary;
        // Summary becomes null when config.summary is null, or when the text returned by
        // PlayerViews.replace with "**" and "" is blank. A null summary emits only an empty group.
        if (rawSummary == null || StringsKt.isBlank(summary = PlayerViews.replace(rawSummary, "**", ""))) {
            summary = null;
        }
        PlayerControlsState resolved = this.playerState;
        if (summary == null) {
            composer.startReplaceGroup(719314843);
            composer.endReplaceGroup();
        } else {
            // The key differs from the empty branch by one, so toggling between having a summary
            // and having none swaps the group cleanly.
            composer.startReplaceGroup(719314844);
            MutableState expandedState = this.expandedState;
            boolean summaryChanged = composer.changed(expandedState) | composer.changedInstance(resolved);
            Object clickLambda = composer.rememberedValue();
            // FeedSummaryToggle is rebuilt when expandedState or the controls state instance
            // changes.
            if (summaryChanged || clickLambda == PlayerViews.EMPTY) {
                clickLambda = new FeedSummaryToggle(resolved, expandedState, 1);
                composer.updateRememberedValue(clickLambda);
            }
            Function0 onClick2 = (Function0) clickLambda;
            Modifier summaryModifier = ComposeBridge.clickable(boxModifier, showDetails, null, null, null, onClick2);
            // Expanded gives no line limit (Integer.MAX_VALUE); collapsed gives 2 lines. Reading
            // expandedState here makes a toggle recompose the summary.
            int summaryMaxLines = ((Boolean) expandedState.getValue()).booleanValue() ? Integer.MAX_VALUE : collapsedLines;
            TextDialogKt.text(summary, summaryModifier, onSurface, 0L, null, 0L, null, 0L, 2, false, summaryMaxLines, 0, null, this.summaryStyle, composer, 384, 384, 110584);
            composer.endReplaceGroup();
        }
        // Closes the column node. The controls, progress bar and surface that follow are siblings
        // of the column in the box.
        composer.endNode();
        // Throws NullPointerException if playingState holds null, because the Boolean is unboxed.
        boolean playing = (Boolean) this.playingState.getValue();
        ExoPlayer player = this.player;
        FeedViewModel viewModel = this.viewModel;
        int index = this.index;
        PlayerCallback cb = this.playbackState;
        // The play/pause handler is keyed on player, viewModel, index, callback and controls
        // state. A change to any of them builds a new FeedPlayPause.
        boolean playerChanged = composer.changedInstance(player) | composer.changedInstance(viewModel) | composer.changed(index) | composer.changedInstance(cb) | composer.changedInstance(resolved);
        Object errorLambda = composer.rememberedValue();
        if (playerChanged || errorLambda == PlayerViews.EMPTY) {
            errorLambda = new FeedPlayPause(player, viewModel, index, cb, resolved, this.errorState, 0);
            composer.updateRememberedValue(errorLambda);
        }
        MutableState hostState = this.isLoadingState;
        // The controls are enabled only when showDetails is true and a player exists. Their label
        // content is FeedEpisodeLabel, wrapped with key 829183162.
        PlayerViews.playbackControls(player, resolved, playing, (Function0) (FunctionReferenceImpl) errorLambda, showDetails && player != null, 0.0f, PlayerViews.barModifier(rowScope, sizing, sizeFraction, 52.0f), PlayerViews.lambda(829183162, new FeedEpisodeLabel(config, resolved, showDetails, uiState, index, hostState), composer), composer, 12582976, 32);
        PositionCache host = viewModel.resolver.timeline;
        long position = this.positionState.getLongValue();
        long duration = this.durationState.getLongValue();
        // For example, episode title "Ep 3" and subtitle "Finale" give the label "Ep 3, Finale".
        String accessibilityLabel = episodeTitle + ", " + this.episodeSubtitle;
        // The bar modifier is built with 4.0f and then given a height of 32 through
        // ComposeBridge.height. It is tagged for tests.
        Modifier sliderModifier = TestTagKt.testTag(ComposeBridge.height(PlayerViews.barModifier(rowScope, sizing, sizeFraction, 4.0f), 32.0f), "e2e_feed_progress");
        MutableState progressState = this.progressState;
        FeedPagerState mediaInfo = this.mediaInfo;
        MutableState bufferingState = this.bufferingState;
        // The seek gate is rebuilt when any of nine keys changes: viewModel, progressState,
        // isExpanded, mediaInfo, index, bufferingState, config, callback or player.
        boolean progressChanged = composer.changedInstance(viewModel) | composer.changed(progressState) | composer.changed(isExpanded) | composer.changed(mediaInfo) | composer.changed(index) | composer.changed(bufferingState) | composer.changedInstance(config) | composer.changedInstance(cb) | composer.changedInstance(player);
        Object seekLambda = composer.rememberedValue();
        if (progressChanged || seekLambda == PlayerViews.EMPTY) {
            seekLambda = new FeedSeekGate(viewModel, isExpanded, mediaInfo, index, config, cb, player, progressState, this.pendingState, hostState, bufferingState);
            composer.updateRememberedValue(seekLambda);
        }
        Function0 seekCallback = (Function0) seekLambda;
        // Position and duration are read from the long states during composition, so each update
        // recomposes the bar.
        PlayerViews.progressBar(host, player, resolved, position, duration, accessibilityLabel, seekCallback, sliderModifier, true, 0.0f, composer, 100663816, 512);
        // The surface is drawn only when expanded or when mediaInfo.scrollState.isScrollInProgress() is true. Otherwise the
        // call returns early.
        if (!isExpanded && !mediaInfo.scrollState.isScrollInProgress()) {
            // Leaving here emits nothing further, so no surface node exists while collapsed and
            // idle.
            return unit;
        }
        // The surface takes the Dp in sizeState as its size argument. It receives the controls
        // state only when expanded, otherwise null. It forwards the scope's change bits (mask 14)
        // with fixed flags.
        CreatorComposables.showSurface(rowScope, ((Dp) sizeState.getValue()).getValue(), null, false, null, isExpanded ? resolved : null, PlayerViews.lambda(1251072175, new FeedSideActions(config, this.onEpisodeClick, showDetails, isExpanded, mediaInfo, index, this.selectedState, this.onSubmit, this.scope, this.likedState, viewModel, resolved, bufferingState, this.cache, this.fallbackCache, this.sessionState, this.elevationState, this.clickCallback), composer), composer, (changedFlags & 14) | 0x1c0000, 14);
        return unit;
    }
}
