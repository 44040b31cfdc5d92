/*
 * Composes one pager page of an episode player from the pager scope, the page number, a player
 * callback, the composer and change bits. It fills a full-size box with the player surface,
 * optional controls, an optional settings overlay and status content for the item the callback
 * exposes. Nearly every lambda or object passed down is kept in a composer slot and rebuilt only
 * when an input it captures reports a change. Most content depends on isCurrent, which holds when
 * this page is both pageIndex and the pager's current page. The fields are references supplied at
 * construction, which invoke reads and passes into the child content it builds.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.Modifier;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Composer;
import androidx.media3.common.MediaItem;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.TextStyle;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Constructed with every value one page needs and then called as a five-argument function. The
 * fields are never reassigned, but many are MutableState or MutableIntState holders whose contents
 * can differ from one call to the next.
 */
public final class EpisodePlayerContent implements Function5 {
    public final String seriesKey;
    public final int seasonIndex;
    public final int pageIndex;
    public final EpisodeState episodeState;
    public final MutableState selectionState;
    public final PaymentCallback paymentCallback;
    public final boolean landscape;
    public final boolean edgeToEdge;
    public final MutableState tickState;
    public final MutableState snapshotState;
    public final PositionCache audioHost;
    public final PreloadController preloadController;
    public final ChromeConfig chromeConfig;
    public final boolean tablet;
    public final boolean live;
    public final MutableState settingsVisible;
    public final PlayerSettingsViewModel playerSettings;
    public final CoroutineScope coroutineScope;
    public final QueueViewModel queueViewModel;
    public final boolean badgeEnabled;
    public final MutableState badgeState;
    public final String title;
    public final MutableState metadataState;
    public final MutableIntState selectedIndex;
    public final Function1 onEvent;
    public final MutableState progressState;
    public final ContentCacheStore cacheStore;
    public final Map extras;
    /**
     * Passed unchanged, with badgeLabel, to overlayState.a when a player is attached to the
     * current page.
     */
    public final int badgeCount;
    public final String badgeLabel;
    public final MutableState subtitlesEnabled;
    public final MutableState qualityState;
    public final MutableState speedLabelState;
    public final MutableState resumeState;
    public final MutableState playingState;
    public final MutableIntState retryCount;
    public final MutableState nextEpisodeState;
    /**
     * Read with insetHeight only in the settings-overlay branch, where they give the overlay
     * offset in pixels before conversion to dp.
     */
    public final MutableIntState controlsHeight;
    public final MutableIntState insetHeight;
    public final Function1 onControlsEvent;
    public final DownloadItem nextItem;
    public final MutableState resumeHandled;
    public final MutableState autoRetry;
    public final SnapshotStateMap primaryCache;
    public final SnapshotStateMap secondaryCache;
    public final MutableIntState downloadProgress;
    public final MutableIntState downloadState;
    /**
     * Compared with the item id to choose between the spinner or error path and the box holding
     * the info and up-next panels.
     */
    public final MutableIntState autoPlayItemId;
    public final Boolean autoPlayAllowed;
    public final Integer autoPlayDelay;
    public final MutableState autoPlayState;
    public final boolean showUpNext;
    public final MutableState hintState;

    /**
     * Only copies arguments into fields; nothing is read or checked until invoke runs.
     */
    public EpisodePlayerContent(String seriesKey, int seasonIndex, int pageIndex, EpisodeState episodeState, MutableState selectionState,
                                PaymentCallback paymentCallback, boolean landscape, boolean edgeToEdge, MutableState tickState, MutableState snapshotState,
                                PositionCache audioHost, PreloadController preloadController, ChromeConfig chromeConfig,
                                boolean tablet, boolean live, MutableState settingsVisible, PlayerSettingsViewModel playerSettings, CoroutineScope coroutineScope,
                                QueueViewModel queueViewModel, boolean badgeEnabled, MutableState badgeState, String title, MutableState metadataState,
                                MutableIntState selectedIndex, Function1 onEvent, MutableState progressState, ContentCacheStore cacheStore, Map extras,
                                int badgeCount, String badgeLabel, MutableState subtitlesEnabled, MutableState qualityState, MutableState speedLabelState,
                                MutableState resumeState, MutableState playingState, MutableIntState retryCount, MutableState nextEpisodeState,
                                MutableIntState controlsHeight, MutableIntState insetHeight, Function1 onControlsEvent, DownloadItem nextItem,
                                MutableState resumeHandled, MutableState autoRetry, SnapshotStateMap primaryCache, SnapshotStateMap secondaryCache,
                                MutableIntState downloadProgress, MutableIntState downloadState, MutableIntState autoPlayItemId,
                                Boolean autoPlayAllowed, Integer autoPlayDelay, MutableState autoPlayState, boolean showUpNext, MutableState hintState) {
        this.seriesKey = seriesKey;
        this.seasonIndex = seasonIndex;
        this.pageIndex = pageIndex;
        this.episodeState = episodeState;
        this.selectionState = selectionState;
        this.paymentCallback = paymentCallback;
        this.landscape = landscape;
        this.edgeToEdge = edgeToEdge;
        this.tickState = tickState;
        this.snapshotState = snapshotState;
        this.audioHost = audioHost;
        this.preloadController = preloadController;
        this.chromeConfig = chromeConfig;
        this.tablet = tablet;
        this.live = live;
        this.settingsVisible = settingsVisible;
        this.playerSettings = playerSettings;
        this.coroutineScope = coroutineScope;
        this.queueViewModel = queueViewModel;
        this.badgeEnabled = badgeEnabled;
        this.badgeState = badgeState;
        this.title = title;
        this.metadataState = metadataState;
        this.selectedIndex = selectedIndex;
        this.onEvent = onEvent;
        this.progressState = progressState;
        this.cacheStore = cacheStore;
        this.extras = extras;
        this.badgeCount = badgeCount;
        this.badgeLabel = badgeLabel;
        this.subtitlesEnabled = subtitlesEnabled;
        this.qualityState = qualityState;
        this.speedLabelState = speedLabelState;
        this.resumeState = resumeState;
        this.playingState = playingState;
        this.retryCount = retryCount;
        this.nextEpisodeState = nextEpisodeState;
        this.controlsHeight = controlsHeight;
        this.insetHeight = insetHeight;
        this.onControlsEvent = onControlsEvent;
        this.nextItem = nextItem;
        this.resumeHandled = resumeHandled;
        this.autoRetry = autoRetry;
        this.primaryCache = primaryCache;
        this.secondaryCache = secondaryCache;
        this.downloadProgress = downloadProgress;
        this.downloadState = downloadState;
        this.autoPlayItemId = autoPlayItemId;
        this.autoPlayAllowed = autoPlayAllowed;
        this.autoPlayDelay = autoPlayDelay;
        this.autoPlayState = autoPlayState;
        this.showUpNext = showUpNext;
        this.hintState = hintState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        // The five arguments arrive as Object. The casts throw ClassCastException on other types,
        // and unboxing page or changed throws NullPointerException on null.
        PagerScope contentScope = (PagerScope) obj;
        int page = (Integer) obj2;
        PlayerCallback playerCallback = (PlayerCallback) obj3;
        Composer composer = (Composer) obj4;
        int changed = (Integer) obj5;
        Alignment centerAlignment = Alignment.Companion.getCenter();
        // Dereferences the callback, so a null one fails here before any composer work.
        playerCallback.getClass();
        MutableIntState playbackState = playerCallback.playbackState;
        int dirty;
        // Bits 0x30 of changed belong to page. Only when the caller left them at zero is page
        // checked here: the result gains 32 when composer.changed(page) is true and 16 otherwise.
        if ((changed & 0x30) == 0) {
            dirty = (composer.changed(page) ? 32 : 16) | changed;
        } else {
            dirty = changed;
        }
        // The callback uses the same scheme in bits 0x380. When 0x180 is clear, 256 is added if a
        // change is reported and 128 otherwise, and bit 0x200 picks changedInstance over changed.
        // Example: changed = 0x200, an unchanged page and a changed instance give 0x200 | 16 | 256
        // = 0x310.
        int flags = (changed & 0x180) == 0
                ? dirty | (((changed & 0x200) == 0 ? composer.changed(playerCallback) : composer.changedInstance(playerCallback)) ? 256 : 128)
                : dirty;
        // The first argument is false only when flags & 0x491 equals 1168 (0x490): bit 0 clear and
        // bits 0x10, 0x80 and 0x400 all set. Bit 0 is passed separately. When shouldExecute
        // returns false, the body is skipped through skipToGroupEnd.
        boolean shouldCompose = composer.shouldExecute((flags & 0x491) != 1168, flags & 1);
        Unit unit = Unit.INSTANCE;
        if (shouldCompose) {
            DownloadItem item = playerCallback.uiState().item;
            // Without an item the page composes nothing. This return comes before the box node is
            // started, so no endNode is owed.
            if (item == null) {
                return unit;
            }
            String availability = item.status;
            int itemId = item.id;
            AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
            PageProgress interaction = item.interaction;
            String seriesKey = this.seriesKey;
            // applyOverrides may return null, and then progressOverrides stays null. Otherwise it
            // is a copy of the override built with getBoolOverride's answer for this season,
            // series and its reposted value. The result is used only by the controls overlay
            // content.
            PageProgress overrides = analyticsTracker.applyOverrides(seriesKey, itemId, interaction);
            ((Number) this.tickState.getValue()).longValue();
            int seasonIndex = this.seasonIndex;
            PageProgress progressOverrides = overrides != null
                    ? InteractionStates.copy(overrides, false, 0, analyticsTracker.getBoolOverride(seasonIndex, seriesKey, overrides.reposted), 0, 59)
                    : null;
            MutableState snapshotState = this.snapshotState;
            // May be null. It feeds the restricted-item check in the status branch and the info
            // panel content.
            DownloadInfo downloadInfo = (DownloadInfo) ((ListSnapshot) snapshotState.getValue()).downloads.get(itemId);
            int pageIndex = this.pageIndex;
            EpisodeState episodeState = this.episodeState;
            boolean isCurrent;
            // Both conditions must hold. Example: with pageIndex 3 and the pager on page 3, page 2
            // gives false and page 3 gives true.
            if (page == pageIndex && page == episodeState.currentPage()) {
                isCurrent = true;
            } else {
                isCurrent = false;
            }
            // Also requires the pager to be at rest, and is passed only to the controls overlay
            // content.
            boolean isSettled = isCurrent && !episodeState.scrollState.isScrollInProgress();
            // Both come from the item's status string. Either one makes available false and, on
            // the current page, selects a status message instead of playback UI.
            boolean pending = EpisodeStatus.isPending(availability);
            boolean offline = EpisodeStatus.isOffline(availability, null);
            Track selectedTrack = playerCallback.getItem();
            Boolean resolvedAutoPlay = playerCallback.isAvailable();
            Boolean trueValue = Boolean.TRUE;
            // Only Boolean.TRUE counts. A null from isAvailable leaves autoPlayOn false, and it
            // also leaves autoPlayOff false further down, so null is neither on nor off.
            boolean autoPlayOn = Intrinsics.areEqual(resolvedAutoPlay, trueValue);
            MutableState selectionState = this.selectionState;
            boolean stateChanged = composer.changed(selectionState) | composer.changed(episodeState);
            // pageBits == 32 means the page was reported changed and callbackBits == 256 means the
            // callback was. Both are reused as change inputs below instead of asking the composer
            // again.
            int pageBits = flags & 0x70;
            int callbackBits = flags & 0x380;
            // Comparison binds tighter than the non-short-circuit |, so every check runs and the
            // page action is rebuilt when selection, episode state, page or callback changed.
            boolean argsChanged = stateChanged | pageBits == 32
                    | (callbackBits == 256 || (flags & 0x200) != 0 && composer.changedInstance(playerCallback));
            PaymentCallback paymentCallback = this.paymentCallback;
            boolean pageActionChanged = argsChanged | composer.changedInstance(paymentCallback);
            // Each rememberedValue call reads the next slot in order, so slots must be read in the
            // same sequence on every pass through a branch. Adding or removing one shifts every
            // later slot.
            Object pageActionSlot = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The same pattern is used for every slot below. A new object is built and stored
            // through composer.q0 when any listed check is true or the slot still holds Composer.Companion.getEmpty();
            // otherwise the stored object is reused.
            if (pageActionChanged || pageActionSlot == empty) {
                pageActionSlot = new PlayerPageAction(episodeState, page, playerCallback, paymentCallback, selectionState);
                composer.updateRememberedValue(pageActionSlot);
            }
            Function0 pageAction = (Function0) pageActionSlot;
            // This is 1 when callbackBits is 256 or, with bit 0x200 set,
            // composer.changed(playerCallback) is true.
            int callbackChanged = callbackBits != 256 && ((flags & 0x200) == 0 || !composer.changed(playerCallback)) ? 0 : 1;
            Object speedSlot = composer.rememberedValue();
            PositionCache audioHost = this.audioHost;
            if (callbackChanged != 0 || speedSlot == empty) {
                // Seeded from audioHost.aspectRatioFor with the callback's cache key, and
                // recreated only when the callback changes. Writes made through speedSetter
                // therefore survive other recompositions.
                speedSlot = ComposeBridge.stateOf(audioHost.aspectRatioFor(playerCallback.cacheKey));
                composer.updateRememberedValue(speedSlot);
            }
            MutableState playbackSpeed = (MutableState) speedSlot;
            Float speedValue = (Float) playbackSpeed.getValue();
            boolean landscape = this.landscape;
            // The insets are derived from that float together with landscape and edgeToEdge, and
            // are handed to the surface and to the hint overlay.
            PlayerInsets playerContentPadding = MiscUtils.rememberWindowInsets(speedValue, landscape, this.edgeToEdge, 0, composer, 8);
            Object overlaySlot = composer.rememberedValue();
            // No change keys apply here: the overlay object is made on first composition and kept
            // for the life of this slot.
            if (overlaySlot == empty) {
                overlaySlot = new PlayerHintOverlay();
                composer.updateRememberedValue(overlaySlot);
            }
            PlayerHintOverlay overlayState = (PlayerHintOverlay) overlaySlot;
            Modifier fillModifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            // The overlay's modifier follows fillMaxSize, so it applies to the whole page box.
            Modifier paddedModifier = fillModifier.then(overlayState.e);
            Alignment boxAlignment = Alignment.Companion.getTopStart();
            // Top-start alignment without propagating min constraints. The centre alignment read
            // at the top is used only to place status texts inside this box.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(boxAlignment, false);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // Starts the page box node, creating it on first insertion and reusing it otherwise.
            // Measure policy, locals, key hash and modifier are then set in that order. The node
            // is closed by the final endNode, so every path between must leave the node stack
            // balanced.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeBridge.set(setMeasurePolicy, composer, measurePolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeBridge.set(setLocalMap, composer, localMap);
            Integer compositeKey = keyHash;
            Function2 setCompositeKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeBridge.set(setCompositeKey, composer, compositeKey);
            Function1 setChildren = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
            ComposeBridge.reconcile(composer, setChildren);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeBridge.set(setModifier, composer, modifier);
            PreloadController preloadController = this.preloadController;
            boolean tablet = this.tablet;
            MutableState settingsVisible = this.settingsVisible;
            PlayerSettingsViewModel playerSettings = this.playerSettings;
            CoroutineScope coroutineScope = this.coroutineScope;
            QueueViewModel queueViewModel = this.queueViewModel;
            // Controls appear only on the current page with auto-play on and a selected track.
            // Each branch opens its own replace group, even an empty one, so slots inside one
            // branch are never matched against the other.
            if (isCurrent && autoPlayOn && selectedTrack != null) {
                composer.startReplaceGroup(-558585718);
                int qualityHeight = ((ListSnapshot) snapshotState.getValue()).qualityHeight;
                boolean showSubtitles = (Boolean) subtitlesEnabled.getValue();
                boolean settingsShown = (Boolean) settingsVisible.getValue();
                boolean settingsChanged = composer.changed(settingsVisible);
                Object toggleSlot = composer.rememberedValue();
                if (settingsChanged || toggleSlot == empty) {
                    toggleSlot = new StateToggleAction(settingsVisible, 29);
                    composer.updateRememberedValue(toggleSlot);
                }
                Function0 toggleSettings = (Function0) toggleSlot;
                boolean settingsModelChanged = composer.changedInstance(playerSettings);
                Object settingsSlot = composer.rememberedValue();
                if (settingsModelChanged || settingsSlot == empty) {
                    settingsSlot = new SettingsAction(playerSettings, 2);
                    composer.updateRememberedValue(settingsSlot);
                }
                Function0 settingsAction = (Function0) settingsSlot;
                // The controls action is rebuilt when track, preloader, item, callback, payment
                // callback, scope, episode state, queue model or page changed.
                boolean controlsArgsChanged = composer.changedInstance(selectedTrack) | composer.changedInstance(preloadController) | composer.changedInstance(item);
                boolean callbackChangedInner;
                if (callbackBits != 256 && ((flags & 0x200) == 0 || !composer.changedInstance(playerCallback))) {
                    callbackChangedInner = false;
                } else {
                    callbackChangedInner = true;
                }
                boolean controlsChanged = controlsArgsChanged | callbackChangedInner | composer.changedInstance(paymentCallback)
                        | composer.changedInstance(coroutineScope) | composer.changed(episodeState) | composer.changedInstance(queueViewModel) | pageBits == 32;
                Object controlsSlot = composer.rememberedValue();
                if (controlsChanged || controlsSlot == empty) {
                    MutableState qualityState = this.qualityState;
                    MutableState speedLabelState = this.speedLabelState;
                    controlsSlot = new ControlsAction(selectedTrack, preloadController, item, playerCallback, paymentCallback,
                            coroutineScope, qualityState, queueViewModel, page, episodeState, speedLabelState);
                    composer.updateRememberedValue(controlsSlot);
                }
                Function0 controlsAction = (Function0) controlsSlot;
                PlayerUi.controls(playerCallback, selectedTrack, preloadController, chromeConfig, qualityHeight, tablet, this.live,
                        showSubtitles, settingsShown, toggleSettings, settingsAction, controlsAction, composer,
                        flags >> 6 & 0xe | 0x248);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-556491699);
                composer.endReplaceGroup();
            }
            ExoPlayer exoPlayer = playerCallback.attachedPlayer();
            // Null when the callback has no attached player; it is used both as an effect key and
            // as a change input.
            MediaItem currentMediaItem = exoPlayer != null ? ((ExoPlayer) exoPlayer).getCurrentMediaItem() : null;
            int retryReset;
            if (callbackBits != 256 && ((flags & 0x200) == 0 || !composer.changed(playerCallback))) {
                retryReset = 0;
            } else {
                retryReset = 1;
            }
            Object retrySlot = composer.rememberedValue();
            // The retry flag restarts at false whenever the callback changes, and otherwise keeps
            // its value across recompositions.
            if (retryReset != 0 || retrySlot == empty) {
                retrySlot = ComposeBridge.stateOf(Boolean.FALSE);
                composer.updateRememberedValue(retrySlot);
            }
            // Ten keys go to ComposeBridge.launchedEffect alongside the effect block.
            // playWhenReady, playback state, quality height and resume info are keys but not
            // change inputs for the block, so the block object is reused when only those differ.
            Object[] effectKeys = new Object[10];
            MutableState retryState = (MutableState) retrySlot;
            Boolean retrying = (Boolean) retryState.getValue();
            // Dereferences the flag, so a null stored value fails here with NullPointerException.
            retrying.getClass();
            effectKeys[0] = retrying;
            effectKeys[1] = isCurrent;
            effectKeys[2] = exoPlayer;
            Boolean playWhenReady = playerCallback.playWhenReady();
            Integer playbackStateValue = playbackState.getIntValue();
            Integer qualityHeight = ((ListSnapshot) snapshotState.getValue()).qualityHeight;
            MutableState resumeState = this.resumeState;
            PlaybackInfo resumeInfo = (PlaybackInfo) resumeState.getValue();
            effectKeys[3] = currentMediaItem;
            effectKeys[4] = selectedTrack;
            effectKeys[5] = playWhenReady;
            effectKeys[6] = playbackStateValue;
            effectKeys[7] = qualityHeight;
            effectKeys[8] = seriesKey;
            effectKeys[9] = resumeInfo;
            boolean effectChanged = composer.changed(retryState) | composer.changed(isCurrent) | composer.changedInstance(exoPlayer) | composer.changedInstance(currentMediaItem)
                    | composer.changedInstance(selectedTrack) | (callbackBits == 256 || (flags & 0x200) != 0 && composer.changedInstance(playerCallback))
                    | composer.changed(snapshotState) | composer.changed(seriesKey) | composer.changedInstance(item);
            Object effectSlot = composer.rememberedValue();
            if (effectChanged || effectSlot == empty) {
                effectSlot = new PlaybackSyncEffect(isCurrent, exoPlayer, currentMediaItem, selectedTrack, playerCallback, seriesKey,
                        item, resumeState, retryState, snapshotState, null);
                composer.updateRememberedValue(effectSlot);
            }
            ComposeBridge.launchedEffect(effectKeys, (Function2) effectSlot, composer);
            boolean available;
            // True only when the item is neither pending nor offline; it is passed to the surface.
            if (!pending && !offline) {
                available = true;
            } else {
                available = false;
            }
            Boolean autoPlayValue = playerCallback.isAvailable();
            Boolean falseValue = Boolean.FALSE;
            boolean autoPlayOff = Intrinsics.areEqual(autoPlayValue, falseValue);
            boolean showBadge = isCurrent && badgeEnabled;
            State playing = playingState;
            // Null without a player. Otherwise one of two test tags chosen by playingState, which
            // also picks the content-description string.
            String stateTag = exoPlayer != null
                    ? ((Boolean) playing.getValue()).booleanValue() ? "e2e_player_state_playing" : "e2e_player_state_paused"
                    : null;
            String stateDescription = ComposeBridge.string(((Boolean) playing.getValue()).booleanValue()
                    ? com.velsaren.R.string.cd_player_playing
                    : com.velsaren.R.string.cd_player_paused, composer);
            boolean speedChanged = composer.changed(playbackSpeed);
            Object speedSetterSlot = composer.rememberedValue();
            // Each setter wraps one state object and is rebuilt only when the composer reports
            // that state object as changed.
            if (speedChanged || speedSetterSlot == empty) {
                speedSetterSlot = new StateSetter(playbackSpeed, 24);
                composer.updateRememberedValue(speedSetterSlot);
            }
            Function1 speedSetter = (Function1) speedSetterSlot;
            MutableState badgeState = this.badgeState;
            boolean badgeChanged = composer.changed(badgeState);
            Object badgeSetterSlot = composer.rememberedValue();
            if (badgeChanged || badgeSetterSlot == empty) {
                badgeSetterSlot = new StateSetter(badgeState, 25);
                composer.updateRememberedValue(badgeSetterSlot);
            }
            Function1 badgeSetter = (Function1) badgeSetterSlot;
            boolean tapArgsChanged = composer.changed(pageAction) | composer.changedInstance(audioHost) | composer.changed(settingsVisible) | composer.changedInstance(playerSettings);
            // The tap action captures the page action, so a rebuilt page action also rebuilds this
            // one.
            boolean tapChanged = (callbackBits == 256 || (flags & 0x200) != 0 && composer.changedInstance(playerCallback)) | tapArgsChanged;
            Object tapSlot = composer.rememberedValue();
            if (tapChanged || tapSlot == empty) {
                tapSlot = new PlayerTapAction(pageAction, playerCallback, audioHost, playerSettings, settingsVisible);
                composer.updateRememberedValue(tapSlot);
            }
            Function0 tapAction = (Function0) tapSlot;
            String title = this.title;
            boolean titleChanged = composer.changed(title);
            MutableState metadataState = this.metadataState;
            boolean metadataChanged = titleChanged | composer.changed(metadataState);
            MutableIntState selectedIndex = this.selectedIndex;
            boolean indexChanged = metadataChanged | composer.changed(selectedIndex);
            Function1 onEvent = this.onEvent;
            boolean eventChanged = indexChanged | composer.changed(onEvent);
            MutableState progressState = this.progressState;
            boolean progressChanged = eventChanged | composer.changed(progressState) | composer.changedInstance(item) | composer.changed(pageAction);
            ContentCacheStore cacheStore = this.cacheStore;
            // Accumulates every input captured by the transition object, so a change in any of
            // title, event callback, metadata, index, progress, item, page action, cache store,
            // series or season rebuilds it.
            boolean transitionChanged = progressChanged | composer.changedInstance(cacheStore) | composer.changed(seriesKey) | composer.changed(seasonIndex);
            Object transitionSlot = composer.rememberedValue();
            MutableState nextEpisodeState = this.nextEpisodeState;
            if (transitionChanged || transitionSlot == empty) {
                MutableIntState retryCount = this.retryCount;
                transitionSlot = new FadeInTransition(title, onEvent, cacheStore, seriesKey, item, seasonIndex, metadataState,
                        selectedIndex, progressState, retryCount, pageAction, nextEpisodeState, null);
                composer.updateRememberedValue(transitionSlot);
            }
            Function2 transition = (Function2) transitionSlot;
            // The listener is rebuilt from the same current-page, player, media-item, callback,
            // track and retry inputs that drive the playback effect.
            boolean listenerChanged = composer.changed(isCurrent) | composer.changedInstance(exoPlayer) | composer.changedInstance(currentMediaItem)
                    | (callbackBits == 256 || (flags & 0x200) != 0 && composer.changedInstance(playerCallback)) | composer.changedInstance(selectedTrack)
                    | composer.changed(retryState);
            Object listenerSlot = composer.rememberedValue();
            if (listenerChanged || listenerSlot == empty) {
                listenerSlot = new PagePlayerListener(isCurrent, exoPlayer, currentMediaItem, playerCallback, selectedTrack, retryState);
                composer.updateRememberedValue(listenerSlot);
            }
            Function1 eventListener = (Function1) listenerSlot;
            boolean currentChanged = composer.changed(isCurrent) | (callbackBits == 256 || (flags & 0x200) != 0 && composer.changedInstance(playerCallback));
            Map extras = this.extras;
            boolean extrasChanged = currentChanged | composer.changedInstance(extras);
            Object updaterSlot = composer.rememberedValue();
            // Rebuilt when the page's current status, the callback or the extras map instance
            // changes.
            if (extrasChanged || updaterSlot == empty) {
                updaterSlot = new PlayerMapUpdater(isCurrent, playerCallback, extras);
                composer.updateRememberedValue(updaterSlot);
            }
            Function2 mapUpdater = (Function2) updaterSlot;
            BoxScopeInstance overlayScope = BoxScopeInstance.INSTANCE;
            PlayerUi.surface(overlayScope, playerCallback, playerContentPadding, speedSetter, showBadge, pageAction,
                    "e2e_player_speed_badge", isCurrent, stateTag, stateDescription, badgeSetter, tapAction, transition,
                    available, autoPlayOff, null, false, false, eventListener, null, mapUpdater, composer,
                    flags >> 3 & 0x70 | 0x180046, 0, 376832);
            // The overlay is composed only while the settings model is expanded or the pager is
            // scrolling; otherwise an empty group keeps the slot layout stable.
            if (!playerSettings.isExpanded() && !episodeState.scrollState.isScrollInProgress()) {
                composer.startReplaceGroup(-542144403);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-550252360);
                Density density = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());
                // In landscape the inset height is subtracted, and negative results clamp to 0.
                // Example: controls 120 px and inset 150 px give -30, then 0, then 0 dp.
                int offsetPx = controlsHeight.getIntValue() - (landscape ? insetHeight.getIntValue() : 0);
                float offset = ComposeBridge.toDp(density, offsetPx < 0 ? 0 : offsetPx);
                // Pages other than the current one pass null, so only the current page's overlay
                // is bound to the settings model.
                PlayerSettingsViewModel activeSettings = isCurrent ? playerSettings : null;
                Function1 onControlsEvent = this.onControlsEvent;
                DownloadItem nextItem = this.nextItem;
                MutableState resumeHandled = this.resumeHandled;
                MutableState autoRetry = this.autoRetry;
                SnapshotStateMap primaryCache = this.primaryCache;
                SnapshotStateMap secondaryCache = this.secondaryCache;
                MutableIntState downloadProgress = this.downloadProgress;
                MutableIntState downloadState = this.downloadState;
                PlayerUi.overlay(overlayScope, offset, null, landscape, null, activeSettings,
                        ComposeBridge.lambda(1618399046,
                        new ControlsOverlayContent(landscape, seriesKey, onControlsEvent, isSettled, tablet, onEvent,
                        coroutineScope, progressOverrides, paymentCallback, item, queueViewModel, episodeState, page,
                        nextItem, metadataState, selectedIndex, seasonIndex, title, playerSettings, resumeHandled,
                        progressState, autoRetry, primaryCache, secondaryCache, nextEpisodeState, downloadProgress,
                        downloadState), composer), composer, 1835014, 10);
                composer.endReplaceGroup();
            }
            // All status text, spinner, error, info and hint content is limited to the current
            // page.
            if (isCurrent) {
                composer.startReplaceGroup(-541828792);
                String errorMessage = playerCallback.getError();
                boolean regionBlocked = ((ListSnapshot) snapshotState.getValue()).regionBlocked.contains(itemId);
                Modifier modifierCompanion = Modifier.Companion;
                // Checks run in this order: region block, pending, offline, then the playable
                // test, with the unavailable message as the last case. A region-blocked item shows
                // that message even if it is also pending.
                if (regionBlocked) {
                    composer.startReplaceGroup(-1957144260);
                    TextDialogKt.text(ComposeHelpersKt.messageForErrorType(ErrorType.REGION_UNAVAILABLE), ComposeBridge.padding(overlayScope.align(modifierCompanion, centerAlignment), 24.0F), ComposeBridge.white, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, (TextStyle) AppThemeKt.APP_TYPOGRAPHY.getBodyLarge(), composer, 384, 0, 131064);
                    composer.endReplaceGroup();
                } else if (pending) {
                    composer.startReplaceGroup(-1957131679);
                    TextDialogKt.text(ComposeBridge.string(com.velsaren.R.string.episode_pending, composer), overlayScope.align(modifierCompanion, centerAlignment), ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262136);
                    composer.endReplaceGroup();
                } else if (offline) {
                    composer.startReplaceGroup(-1957117056);
                    TextDialogKt.text(ComposeBridge.string(com.velsaren.R.string.episode_offline, composer), overlayScope.align(modifierCompanion, centerAlignment), ComposeBridge.white, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 262136);
                    composer.endReplaceGroup();
                } else if (!((ListSnapshot) snapshotState.getValue()).failedIds.contains(itemId)
                        && (!item.restricted || (!Intrinsics.areEqual(playerCallback.isAvailable(), falseValue)
                        || (downloadInfo != null ? downloadInfo.localPath : null) != null))) {
                    boolean autoPlayDisabled = Intrinsics.areEqual(playerCallback.isAvailable(), falseValue);
                    MutableIntState autoPlayItemId = this.autoPlayItemId;
                    // The spinner or error path runs unless auto-play is FALSE or this item is the
                    // auto-play item; in those cases the box with the info and up-next panels is
                    // shown instead.
                    if (!autoPlayDisabled && autoPlayItemId.getIntValue() != itemId) {
                        // An error message, or a stalled callback with a selected track, leads to
                        // the error screen instead of spinner logic.
                        if (errorMessage == null && (selectedTrack == null || !playerCallback.isStalled())) {
                            if (exoPlayer != null) {
                                int state = playbackState.getIntValue();
                                // States other than 1 and 2 take the empty group. With 1 or 2 the
                                // spinner shows unless the host is rendering the player and
                                // playWhenReady is true.
                                if (state != 2 && state != 1 || audioHost.isRendering(exoPlayer) && playerCallback.playWhenReady()) {
                                    composer.startReplaceGroup(-533326515);
                                    composer.endReplaceGroup();
                                } else {
                                    composer.startReplaceGroup(-533619341);
                                    PlayerUi.spinner(40.0F, 48, 4, composer, overlayScope.align(modifierCompanion, centerAlignment));
                                    composer.endReplaceGroup();
                                }
                            } else {
                                // With no attached player the spinner always shows on this path,
                                // using the same group key as the spinner above.
                                composer.startReplaceGroup(-533619341);
                                PlayerUi.spinner(40.0F, 48, 4, composer, overlayScope.align(modifierCompanion, centerAlignment));
                                composer.endReplaceGroup();
                            }
                        } else {
                            composer.startReplaceGroup(-1956933611);
                            Modifier paddedError = ComposeBridge.padding(modifierCompanion, Dimens.horizontalPadding);
                            if (errorMessage == null) {
                                // A missing error message falls back to the generic playback
                                // message, so the error screen always has text.
                                errorMessage = ComposeHelpersKt.messageForErrorType(ErrorType.PLAYBACK);
                            }
                            boolean retryCallbackChanged;
                            if (callbackBits != 256 && ((flags & 0x200) == 0 || !composer.changedInstance(playerCallback))) {
                                retryCallbackChanged = false;
                            } else {
                                retryCallbackChanged = true;
                            }
                            // The retry action is rebuilt when callback, auto-play flag,
                            // preloader, item, queue model or page changed.
                            boolean retryChanged = retryCallbackChanged | composer.changed(autoPlayOn) | composer.changedInstance(preloadController)
                                    | composer.changedInstance(item) | composer.changedInstance(queueViewModel) | pageBits == 32;
                            Object retryActionSlot = composer.rememberedValue();
                            if (retryChanged || retryActionSlot == empty) {
                                FunctionHolder retryAction = new FunctionHolder(playerCallback, autoPlayOn, preloadController, item,
                                        queueViewModel, page);
                                composer.updateRememberedValue(retryAction);
                                retryActionSlot = retryAction;
                            }
                            ErrorScreen.render(0, 6, (Function0) retryActionSlot, composer, paddedError, errorMessage);
                            composer.endReplaceGroup();
                        }
                    } else {
                        // Opens an inner full-size box node using the same factory and setters as
                        // the page box, and closes it with its own endNode before the group ends.
                        composer.startReplaceGroup(-1957074158);
                        MeasurePolicy innerMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(boxAlignment, false);
                        int innerHashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap innerLocalMap = composer.getCurrentCompositionLocalMap();
                        Modifier innerModifier = ComposedModifierKt.materializeModifier(composer, fillModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        ComposeBridge.set(setMeasurePolicy, composer, innerMeasurePolicy);
                        ComposeBridge.set(setLocalMap, composer, innerLocalMap);
                        ComposeBridge.set(setCompositeKey, composer, innerHashCode);
                        ComposeBridge.reconcile(composer, setChildren);
                        ComposeBridge.set(setModifier, composer, innerModifier);
                        boolean showInfo;
                        // The info panel hides only when this item is the auto-play item and
                        // auto-play is TRUE; it fades out over the given tween.
                        if (autoPlayItemId.getIntValue() == itemId && Intrinsics.areEqual(playerCallback.isAvailable(), trueValue)) {
                            showInfo = false;
                        } else {
                            showInfo = true;
                        }
                        ExitTransition infoExit = ComposeBridge.fadeOut(ComposeBridge.tween(120, 2, EasingKt.getLinearEasing()), 2);
                        Boolean autoPlayAllowed = this.autoPlayAllowed;
                        Integer autoPlayDelay = this.autoPlayDelay;
                        MutableState autoPlayState = this.autoPlayState;
                        AnimatedVisibilityKt.AnimatedVisibility(showInfo, null, null, infoExit, null,
                                ComposeBridge.visibilityContent(412582020, new EpisodeInfoContent(item, downloadInfo, autoPlayAllowed,
                                autoPlayDelay, tablet, queueViewModel, autoPlayState, onEvent), composer), composer,
                                196608, 22);
                        Track currentTrack;
                        boolean showUpNextPanel;
                        // Up next needs all of the following: this is the auto-play item with
                        // auto-play TRUE, the snapshot's source matches the series, a current
                        // track is cached by the preloader, a player is attached, playWhenReady is
                        // true and playback state is 3. The assignment inside the condition only
                        // runs after the earlier checks pass.
                        if (autoPlayItemId.getIntValue() == itemId && Intrinsics.areEqual(playerCallback.isAvailable(), trueValue)
                                && Intrinsics.areEqual(((ListSnapshot) snapshotState.getValue()).sourceKey, seriesKey)
                                && (currentTrack = playerCallback.getItem()) != null
                                && preloadController.preloader.isCached(currentTrack) && playerCallback.attachedPlayer() != null
                                && playerCallback.playWhenReady() && playbackState.getIntValue() == 3) {
                            showUpNextPanel = true;
                        } else {
                            showUpNextPanel = false;
                        }
                        EnterTransition upNextEnter = ComposeBridge.fadeIn(ComposeBridge.tween(120, 6, null), 2);
                        ExitTransition upNextExit = ComposeBridge.fadeOut(ComposeBridge.tween(120, 6, null), 2);
                        boolean showUpNext = this.showUpNext;
                        AnimatedVisibilityKt.AnimatedVisibility(showUpNextPanel, null, upNextEnter, upNextExit, null,
                                ComposeBridge.visibilityContent(144846011, new EpisodeInfoContent(item, showUpNext, playerCallback,
                                snapshotState, seriesKey, settingsVisible, audioHost, autoPlayItemId), composer), composer,
                                200064, 18);
                        composer.endNode();
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.startReplaceGroup(-1957100670);
                    TextDialogKt.text(ComposeHelpersKt.messageForErrorType(ErrorType.VIDEO_UNAVAILABLE), ComposeBridge.padding(overlayScope.align(modifierCompanion, centerAlignment), 24.0F), ComposeBridge.white, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, (TextStyle) AppThemeKt.APP_TYPOGRAPHY.getBodyLarge(), composer, 384, 0, 131064);
                    composer.endReplaceGroup();
                }
                // The hint overlay needs an attached player. Its setter slot is created once,
                // since hintState is a field whose reference does not change.
                if (exoPlayer != null) {
                    composer.startReplaceGroup(-533278372);
                    Object hintSlot = composer.rememberedValue();
                    if (hintSlot == empty) {
                        MutableState hintState = this.hintState;
                        hintSlot = new StateSetter(hintState, 23);
                        composer.updateRememberedValue(hintSlot);
                    }
                    Function1 hintSetter = (Function1) hintSlot;
                    overlayState.a(playerContentPadding, badgeCount, badgeLabel, hintSetter, composer, 3072);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-533046771);
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-533028915);
                composer.endReplaceGroup();
            }
            // Closes the page box node started before the controls branch.
            composer.endNode();
            return unit;
        }
        // Reached only when shouldExecute returned false; the composer keeps the previous output
        // of this group.
        composer.skipToGroupEnd();
        return unit;
    }
}
