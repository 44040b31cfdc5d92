/*
 * Composable body for one page of a paged player feed. It is called with the item scope, page
 * index, PlayerCallback, composer and change flags. It resolves the page's selected track, then
 * remembers per-page UI state such as the seeking flag, drag offset, progress sources, position,
 * duration and playing flag. Next it launches effects that tie playback, loading and position
 * polling to whether this page is current. Finally it builds labels, semantics and a gesture
 * modifier, and passes controls, surface and placeholder lambdas to PlayerViews.feedItemLayout.
 * The constructor captures the view model, the pager and many shared MutableStates. These are
 * handed down unchanged, so every child reads and writes the same state objects.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.State;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import androidx.media3.exoplayer.ExoPlayer;

import com.velsaren.R;

import java.util.Arrays;
import java.util.Iterator;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsHolder;
import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.SnapshotMutableLongStateImpl;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;
import androidx.media3.common.Tracks;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;
import kotlinx.coroutines.CoroutineScope;

public final class PlayerFeedItemContent implements Function5 {
   public final FeedViewModel viewModel;
   public final FeedPagerState pagerState;
   public final int progressAnimationDuration;
   public final boolean immersiveMode;
   public final MutableState gesturesState;
   public final Function1 onItemClick;
   public final MutableState pagesState;
   public final MutableState progressState;
   public final MutableState screenActiveState;
   public final MutableState overlayOpenState;
   public final MutableState sheetOpenState;
   public final MutableState subtitleState;
   public final String languageTag;
   public final MutableState audioState;
   public final WindowInsets insets;
   public final float controlsOffset;
   public final Density density;
   public final TextStyle captionStyle;
   public final Function1 onOverlayAction;
   public final Function2 onOverlayAsync;
   public final CoroutineScope overlayScope;
   public final MutableState overlayState;
   public final SnapshotStateMap primarySheet;
   public final SnapshotStateMap secondarySheet;
   public final MutableState dialogState;
   public final State settingsState;
   public final MutableIntState feedbackHost;

   /**
    * Every argument is stored as given. The only state this object keeps is these references,
    * which are read on each invocation.
    */
   public PlayerFeedItemContent(FeedViewModel viewModel, FeedPagerState pagerState, int progressAnimationDuration, boolean immersiveMode,
         MutableState gesturesState, Function1 onItemClick, MutableState pagesState, MutableState progressState,
         MutableState screenActiveState, MutableState overlayOpenState, MutableState sheetOpenState, MutableState subtitleState,
         String languageTag, MutableState audioState, WindowInsets insets, float controlsOffset, Density density,
         TextStyle captionStyle, Function1 onOverlayAction, Function2 onOverlayAsync, CoroutineScope overlayScope,
         MutableState overlayState, SnapshotStateMap primarySheet, SnapshotStateMap secondarySheet, MutableState dialogState,
         MutableState settingsState, MutableIntState feedbackHost) {
      this.viewModel = viewModel;
      this.pagerState = pagerState;
      this.progressAnimationDuration = progressAnimationDuration;
      this.immersiveMode = immersiveMode;
      this.gesturesState = gesturesState;
      this.onItemClick = onItemClick;
      this.pagesState = pagesState;
      this.progressState = progressState;
      this.screenActiveState = screenActiveState;
      this.overlayOpenState = overlayOpenState;
      this.sheetOpenState = sheetOpenState;
      this.subtitleState = subtitleState;
      this.languageTag = languageTag;
      this.audioState = audioState;
      this.insets = insets;
      this.controlsOffset = controlsOffset;
      this.density = density;
      this.captionStyle = captionStyle;
      this.onOverlayAction = onOverlayAction;
      this.onOverlayAsync = onOverlayAsync;
      this.overlayScope = overlayScope;
      this.overlayState = overlayState;
      this.primarySheet = primarySheet;
      this.secondarySheet = secondarySheet;
      this.dialogState = dialogState;
      this.settingsState = settingsState;
      this.feedbackHost = feedbackHost;
   }

   @Override
   public final Object invoke(Object scopeArg, Object pageArg, Object itemArg, Object composerArg, Object changedArg) {
      FeedPagerState pagerState = this.pagerState;
      PagerState scrollState = pagerState.scrollState;
      PagerScope scope = (PagerScope)scopeArg;
      Integer pageKey = (Integer)pageArg;
      int page = pageKey;
      PlayerCallback item = (PlayerCallback)itemArg;
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      String itemKey = item.cacheKey;
      int dirty;
      // Bits 0x30 carry the page's change status. When the caller left them unset, page is
      // compared with its previous value, giving 32 for changed or 16 for unchanged.
      if ((changed & 0x30) == 0) {
         dirty = (composer.changed(page) ? 32 : 16) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 0x180) == 0) {
         // The same check is made for the item in bits 0x180, giving 256 for changed or 128 for
         // unchanged. When bit 0x200 is set, the item is compared by identity instead of equals.
         dirty |= ((changed & 0x200) == 0 ? composer.changed(item) : composer.changedInstance(item)) ? 256 : 128;
      }

      Unit unit = Unit.INSTANCE;
      // The body is skipped only when the masked bits equal 1168, that is 0x400, 0x80 and 0x10 set
      // with bit 0 clear. In that case the output from the previous composition stays in place.
      if (!composer.shouldExecute((dirty & 0x491) != 1168, dirty & 1)) {
         composer.skipToGroupEnd();
         return unit;
      }

      FeedViewModel viewModel = this.viewModel;
      CachedFrame cached = viewModel.getCachedItem(item);
      MetadataCache resolver = viewModel.resolver;
      MutableState pagesState = this.pagesState;
      FeedItem feedPage = ((PageCache)pagesState.getValue()).getItem(page);
      // If no page data exists yet for this index, nothing is emitted for it.
      if (feedPage == null) {
         return unit;
      }

      PlayerControlsState session = item.getSession();
      // Track of this page whose id is the page's selected track, if any
      Iterator iterator = feedPage.variants.iterator();
      Object candidate;
      do {
         if (!iterator.hasNext()) {
            candidate = null;
            break;
         }

         candidate = iterator.next();
      } while (((PageItem)candidate).id != feedPage.version);

      PageItem selectedTrack = (PageItem)candidate;
      // For example, tracks with ids 5 and 7 and a selectedTrackId of 7 take track 7's number.
      // With no match, the page's own episodeNumber is used.
      int episodeNumber = selectedTrack != null ? selectedTrack.number : feedPage.number;
      // pageBits equals 32 only when the page changed. The slots keyed on it below are then
      // rebuilt with fresh initial values.
      int pageBits = dirty & 0x70;
      Object seekingSlot = composer.rememberedValue();
      Object empty = PlayerViews.EMPTY;
      // Each rememberedValue call reads the next slot in sequence. The remembers below must
      // therefore run in the same order on every composition, or a slot would be handed to the
      // wrong state.
      if (pageBits == 32 || seekingSlot == empty) {
         seekingSlot = ComposeBridge.stateOf(Boolean.FALSE);
         composer.updateRememberedValue(seekingSlot);
      }

      MutableState seekingState = (MutableState)seekingSlot;
      Object dragSlot = composer.rememberedValue();
      if (pageBits == 32 || dragSlot == empty) {
         dragSlot = ComposeBridge.stateOf(ComposeBridge.boxedDp(0.0F));
         composer.updateRememberedValue(dragSlot);
      }

      MutableState dragOffsetState = (MutableState)dragSlot;
      ExoPlayer player = item.attachedPlayer();
      boolean isCurrent = page == pagerState.currentPage();
      boolean isSettled = isCurrent && !scrollState.isScrollInProgress();
      Track source = item.getItem();
      boolean sourceChanged = composer.changed(player) | composer.changed(source);
      Object errorSlot = composer.rememberedValue();
      // The error flag is reset to false whenever the player or its source changes.
      if (sourceChanged || errorSlot == empty) {
         errorSlot = ComposeBridge.stateOf(Boolean.FALSE);
         composer.updateRememberedValue(errorSlot);
      }

      MutableState errorShownState = (MutableState)errorSlot;
      Tracks tracks = player != null ? ((ExoPlayer)player).getCurrentTracks() : null;
      boolean playerChanged = composer.changed(player);
      Object scrubSlot = composer.rememberedValue();
      // The scrub position goes back to null for a new player, so the fallbacks below apply again.
      if (playerChanged || scrubSlot == empty) {
         scrubSlot = ComposeBridge.stateOf(null);
         composer.updateRememberedValue(scrubSlot);
      }

      MutableState scrubProgressState = (MutableState)scrubSlot;
      boolean storeChanged = composer.changed(resolver.timeline) | composer.changed(itemKey);
      Object savedSlot = composer.rememberedValue();
      if (storeChanged || savedSlot == empty) {
         // Stored progress for this item key is read once, and read again only when the store or
         // the key changes.
         savedSlot = ComposeBridge.stateOf(resolver.timeline.aspectRatioFor(itemKey));
         composer.updateRememberedValue(savedSlot);
      }

      MutableState savedProgressState = (MutableState)savedSlot;
      // Scrubbing position first, then the cached item, then the stored progress
      Float progress = (Float)scrubProgressState.getValue();
      if (progress == null) {
         if (cached != null) {
            // Scrubbing position 0.4 wins outright. With no scrub and no cached progress, the
            // stored value is used, and it may itself be null.
            progress = cached.aspectRatio;
         } else {
            progress = null;
         }

         if (progress == null) {
            progress = (Float)savedProgressState.getValue();
         }
      }

      // The animation targets whichever progress was chosen, using the duration supplied to the
      // constructor.
      State animatedProgress = PlayerViews.animateProgress(progress, false, false, this.progressAnimationDuration, composer, 6);
      boolean positionKeysChanged = composer.changed(player) | pageBits == 32;
      Object positionSlot = composer.rememberedValue();
      if (positionKeysChanged || positionSlot == empty) {
         // Position and duration start at 0 ms. Both are reset when the player or the page
         // changes.
         positionSlot = new SnapshotMutableLongStateImpl(0L);
         composer.updateRememberedValue(positionSlot);
      }

      MutableLongState positionMs = (MutableLongState)positionSlot;
      boolean durationKeysChanged = composer.changed(player) | pageBits == 32;
      Object durationSlot = composer.rememberedValue();
      if (durationKeysChanged || durationSlot == empty) {
         durationSlot = new SnapshotMutableLongStateImpl(0L);
         composer.updateRememberedValue(durationSlot);
      }

      MutableLongState durationMs = (MutableLongState)durationSlot;
      boolean playingKeysChanged = composer.changed(player) | pageBits == 32;
      Object playingSlot = composer.rememberedValue();
      if (playingKeysChanged || playingSlot == empty) {
         playingSlot = ComposeBridge.stateOf(Boolean.FALSE);
         composer.updateRememberedValue(playingSlot);
      }

      MutableState playingState = (MutableState)playingSlot;
      int playbackState = item.playbackState.getIntValue();
      // Playback states 1 and 2 count as loading, and every other value does not.
      boolean isLoading = playbackState == 2 || playbackState == 1;
      Boolean currentKey = isCurrent;
      Integer stateKey = playbackState;
      int itemBits = dirty & 0x380;
      // The sync effect is rebuilt when the current flag, player, playback state, pager, page,
      // item or view model changes. itemBits equal to 256 means the caller reported the item as
      // changed.
      boolean syncChanged = composer.changed(isCurrent) | composer.changedInstance(player) | composer.changed(playbackState)
            | composer.changed(pagerState) | pageBits == 32
            | (itemBits == 256 || (dirty & 0x200) != 0 && composer.changedInstance(item)) | composer.changedInstance(viewModel);
      Object syncSlot = composer.rememberedValue();
      if (syncChanged || syncSlot == empty) {
         syncSlot = new StalledPlaybackCheck(isCurrent, player, playbackState, pagerState, page, item, viewModel, null);
         composer.updateRememberedValue(syncSlot);
      }

      // Keyed on player, isCurrent and playbackState, so a change to any of them restarts the
      // effect.
      PlayerViews.launchedEffect(player, currentKey, stateKey, (Function2)syncSlot, composer);
      Object[] loadingKeys = {player, item.getMediaItem(), isLoading, isCurrent};
      boolean loadingChanged = composer.changed(isCurrent) | (itemBits == 256 || (dirty & 0x200) != 0 && composer.changedInstance(item))
            | composer.changed(isLoading) | composer.changedInstance(session);
      Object loadingSlot = composer.rememberedValue();
      if (loadingChanged || loadingSlot == empty) {
         // The loading effect is restarted whenever the player, media item, loading flag or
         // current status changes.
         loadingSlot = new LoadingStateEffect(isCurrent, item, isLoading, session, null);
         composer.updateRememberedValue(loadingSlot);
      }

      PlayerViews.launchedEffect(loadingKeys, (Function2)loadingSlot, composer);
      boolean attachItemChanged = itemBits == 256 || (dirty & 0x200) != 0 && composer.changedInstance(item);
      Object attachSlot = composer.rememberedValue();
      if (attachItemChanged || attachSlot == empty) {
         // These callbacks are remembered per item, so playerSurface receives the same instances
         // until the item changes.
         attachSlot = new SwitchTask(12, item);
         composer.updateRememberedValue(attachSlot);
      }

      Function0 onAttach = (Function0)attachSlot;
      boolean progressKeysChanged = composer.changed(playingState) | pageBits == 32 | composer.changed(pagerState);
      Object progressSlot = composer.rememberedValue();
      MutableState progressState = this.progressState;
      if (progressKeysChanged || progressSlot == empty) {
         // The progress callback captures the page, the pager, the playing state and the shared
         // progressState.
         progressSlot = new FeedPlayingCallback(page, pagerState, playingState, progressState);
         composer.updateRememberedValue(progressSlot);
      }

      Function1 onProgress = (Function1)progressSlot;
      boolean errorItemChanged = itemBits == 256 || (dirty & 0x200) != 0 && composer.changedInstance(item);
      Object errorCallbackSlot = composer.rememberedValue();
      if (errorItemChanged || errorCallbackSlot == empty) {
         errorCallbackSlot = new FeedItemCallback(12, item);
         composer.updateRememberedValue(errorCallbackSlot);
      }

      Function1 onPlayerError = (Function1)errorCallbackSlot;
      boolean playingChanged = composer.changed(playingState) | composer.changedInstance(player);
      boolean stateCallbackChanged = (itemBits == 256 || (dirty & 0x200) != 0 && composer.changedInstance(item)) | playingChanged
            | composer.changedInstance(viewModel);
      Object stateCallbackSlot = composer.rememberedValue();
      if (stateCallbackChanged || stateCallbackSlot == empty) {
         stateCallbackSlot = new FeedStateCallback(player, playingState, item, viewModel, 0);
         composer.updateRememberedValue(stateCallbackSlot);
      }

      PlayerViews.playerSurface(player, null, false, onAttach, onProgress, onPlayerError, null, null, null, (Function0)stateCallbackSlot, composer, 0, 454);
      Boolean pollingKey = isCurrent;
      boolean pollingChanged = composer.changed(isCurrent) | composer.changedInstance(player) | composer.changed(positionMs)
            | composer.changedInstance(viewModel) | composer.changed(durationMs);
      Object pollingSlot = composer.rememberedValue();
      if (pollingChanged || pollingSlot == empty) {
         // The polling effect is given the same positionMs and durationMs objects that the time
         // label and semantics read further down.
         pollingSlot = new PositionPollingEffect(isCurrent, player, viewModel, progressState, positionMs, durationMs, null);
         composer.updateRememberedValue(pollingSlot);
      }

      PlayerViews.launchedEffect(player, pollingKey, (Function2)pollingSlot, composer);
      boolean isPremium;
      // The premium flag is set only when a track was matched and that track is premium.
      if (selectedTrack != null && selectedTrack.isExtra) {
         isPremium = true;
      } else {
         isPremium = false;
      }

      String title = feedPage.title;
      // The page title takes priority. Without it, the matched track's title is used, or null when
      // no track matched.
      if (title == null) {
         if (selectedTrack != null) {
            title = selectedTrack.title;
         } else {
            title = null;
         }
      }

      String episodeLabel = PlayerViews.episodeTitle(episodeNumber, isPremium, title, composer);
      String playStateLabel = ComposeBridge.string(((Boolean)playingState.getValue()).booleanValue() ? R.string.cd_player_playing
            : R.string.cd_player_paused, composer);
      // For example, positionMs 65000 and durationMs 600000 produce formatSeconds(65) + " / " +
      // formatSeconds(600).
      String timeLabel = PlayerViews.concat(PlayerViews.formatSeconds((int)(positionMs.getLongValue() / 1000L)), " / ",
            PlayerViews.formatSeconds((int)(durationMs.getLongValue() / 1000L)));
      boolean immersiveMode = this.immersiveMode;
      MutableState screenActiveState = this.screenActiveState;
      // The screen is kept on only for the current page in immersive mode, while the screen is
      // active and playback is playing.
      boolean keepScreenOn = isCurrent && immersiveMode && ((Boolean)screenActiveState.getValue()).booleanValue()
            && ((Boolean)playingState.getValue()).booleanValue();
      Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
      Modifier emptyModifier = Modifier.Companion;
      Modifier sizedModifier = fillMaxSize.then(keepScreenOn ? PlayerViews.keepScreenOn() : emptyModifier);
      Modifier semanticsModifier = emptyModifier;
      // The two branches use separate replace-group keys, so the slot layout stays consistent as
      // the page switches between current and not current. Only the current page gets the test tag
      // and semantics.
      if (isCurrent) {
         composer.startReplaceGroup(-1696730096);
         Modifier currentTag = TestTagKt.testTag(emptyModifier, "e2e_feed_current");
         boolean labelsChanged = composer.changedInstance(feedPage) | composer.changed(episodeLabel) | composer.changed(playStateLabel)
               | composer.changed(timeLabel) | composer.changed(durationMs) | composer.changed(positionMs);
         Object describerSlot = composer.rememberedValue();
         if (labelsChanged || describerSlot == empty) {
            // The semantics describer is rebuilt when the page or any of the labels or time states
            // change.
            describerSlot = new FeedSemantics(feedPage, episodeLabel, playStateLabel, timeLabel, durationMs, positionMs, 1);
            composer.updateRememberedValue(describerSlot);
         }

         semanticsModifier = ComposeBridge.semantics(currentTag, false, (Function1)describerSlot);
         composer.endReplaceGroup();
      } else {
         composer.startReplaceGroup(-1695391640);
         composer.endReplaceGroup();
      }

      Modifier itemModifier = sizedModifier.then(semanticsModifier);
      // These seven values act as restart keys for the pointer input. Changing any of them
      // reinstalls the tap detector.
      Object[] gestureKeys = new Object[7];
      Integer seriesId = feedPage.dramaId;
      Boolean currentGestureKey = isCurrent;
      MutableState gesturesState = this.gesturesState;
      Boolean gesturesOn = (Boolean)gesturesState.getValue();
      Boolean screenActive = (Boolean)screenActiveState.getValue();
      MutableState overlayOpenState = this.overlayOpenState;
      Boolean overlayOpen = (Boolean)overlayOpenState.getValue();
      MutableState sheetOpenState = this.sheetOpenState;
      Boolean sheetOpen = PlayerViews.readBoolean(sheetOpenState);
      gestureKeys[0] = seriesId;
      gestureKeys[1] = pageKey;
      gestureKeys[2] = currentGestureKey;
      gestureKeys[3] = gesturesOn;
      gestureKeys[4] = screenActive;
      gestureKeys[5] = overlayOpen;
      gestureKeys[6] = sheetOpen;
      // Taps are handled only on the current page, with gestures on, the screen active, and
      // neither the overlay nor the sheet open.
      boolean gesturesEnabled = isCurrent && ((Boolean)gesturesState.getValue()).booleanValue() && ((Boolean)screenActiveState.getValue()).booleanValue()
            && !((Boolean)overlayOpenState.getValue()).booleanValue() && !((Boolean)sheetOpenState.getValue()).booleanValue();
      boolean tapKeysChanged = pageBits == 32 | (composer.changed(gesturesState) | composer.changed(isCurrent) | composer.changed(pagerState));
      Function1 onItemClick = this.onItemClick;
      boolean tapChanged = tapKeysChanged | composer.changed(onItemClick) | composer.changedInstance(feedPage);
      Object tapSlot = composer.rememberedValue();
      if (tapChanged || tapSlot == empty) {
         tapSlot = new FeedTapAction(isCurrent, pagerState, page, onItemClick, feedPage, gesturesState, screenActiveState);
         composer.updateRememberedValue(tapSlot);
      }

      Function0 onTap = (Function0)tapSlot;
      Modifier gestureModifier = SuspendingPointerInputFilterKt.pointerInput(itemModifier, Arrays.copyOf(gestureKeys, 7), new FeedTapDetector(gesturesEnabled, onTap));
      // Controls also show on neighbouring pages while a scroll is in progress.
      boolean controlsVisible = isCurrent || scrollState.isScrollInProgress();
      // The placeholder is hidden when there is an error, when playback has ended, or when the
      // session is unprepared while the pager is settled. For example, an unprepared session
      // during a scroll still shows it.
      boolean placeholderVisible = !session.isPrepared() && !scrollState.isScrollInProgress() || item.getError() != null || item.isEnded() ? false : true;
      WindowInsets navigationInsets = WindowInsetsHolder.Companion.current(composer, 0).getNavigationBars();
      // The controls area fills the item and is padded by the navigation-bar insets.
      Modifier controlsModifier = TestTagKt.testTag(PlayerViews.withInsets(fillMaxSize, new FeedInsetsPadding(navigationInsets, 15)), "e2e_feed_controls");
      ComposableLambda controls = PlayerViews.lambda(416273517,
            new FeedVideoContent(viewModel, gesturesState, isCurrent, pagerState, page, sheetOpenState, feedPage, item, cached,
            immersiveMode, animatedProgress, scrubProgressState, savedProgressState, player, session, this.subtitleState, errorShownState,
            tracks, this.languageTag, isLoading, screenActiveState, overlayOpenState, this.audioState, playingState), composer);
      // The surface receives the shared states and callbacks, so changes it makes are seen by the
      // controls and by other pages.
      FeedItemContent surface = new FeedItemContent(isCurrent, dragOffsetState, player, session, viewModel, page, item, isSettled,
            episodeLabel, playStateLabel, gesturesState, pagerState, sheetOpenState, feedPage, pagesState, this.insets, this.controlsOffset,
            this.density, onItemClick, seekingState, this.captionStyle, playingState, overlayOpenState, positionMs, durationMs,
            screenActiveState, this.onOverlayAction, this.subtitleState, this.onOverlayAsync, this.overlayScope, this.overlayState,
            this.primarySheet, this.secondarySheet, this.dialogState, this.settingsState, this.feedbackHost, this.audioState);
      // The layout takes the gesture modifier, both visibility flags, and the controls, surface
      // and placeholder lambdas.
      PlayerViews.feedItemLayout(gestureModifier, placeholderVisible, controlsVisible, controlsModifier, controls,
            PlayerViews.lambda(1511099950, surface, composer),
            PlayerViews.lambda(-1689040913, new FeedPlayStateContent(isCurrent, item, isLoading, player, viewModel, page, session,
            playingState, this.audioState), composer), composer, 1794048, 0);
      return unit;
   }
}
