package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;
import android.app.LocaleManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;
import android.widget.Toast;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.Locale;

/**
 * This is one Function0 for many call sites. The kind selects the branch and fixes which types
 * first..fourth must have. Every branch returns UnitResult except the default, which returns a new
 * Animation.
 */
public final class SideEffectTask implements Function0 {
    public final Object first;
    public final int kind;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public SideEffectTask(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * The state goes into second here, so argument order differs from the other constructor.
     */
    public SideEffectTask(WritableState state, Object first, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.second = state;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        UnitResult unit = UnitResult.INSTANCE;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                ExoPlayer player = (ExoPlayer) first;
                WritableState isPlaying = (WritableState) second;
                PlayerState playerState = (PlayerState) third;
                FeedViewModel feedViewModel = (FeedViewModel) fourth;
                // A null player counts as not playing. Position and the liked flag update only
                // when a player exists.
                isPlaying.setValue(player != null && ((PlayerImpl) player).isPlaying());
                if (player != null) {
                    playerState.updatePosition(((PlayerImpl) player).currentPosition());
                    // Liked never turns back to false here. It also becomes true when the media id
                    // is found in the resolver cache.
                    playerState.setLiked(playerState.isLiked()
                            || feedViewModel.resolver.cache.lookup(playerState.mediaId) != null);
                }
                return unit;
            }
            case 1: {
                CompositionHost host = (CompositionHost) first;
                SlotBuffer writer = (SlotBuffer) second;
                ComposerState state = (ComposerState) third;
                InsertionInfo insertion = (InsertionInfo) fourth;
                HostContext context = host.context;
                SlotBuffer previousWriter = context.writer;
                // Every swapped field is restored in a finally block, innermost first. An
                // exception from insertContent therefore leaves host and context as they were.
                try {
                    context.writer = writer;
                    ComposerState previousState = host.state;
                    int[] groupIndices = host.groupIndices;
                    IndexMap groupMap = host.groupMap;
                    // The saved group tables are nulled for the nested insert and put back
                    // afterwards.
                    host.groupIndices = null;
                    host.groupMap = null;
                    try {
                        host.state = state;
                        boolean reusing = context.reusing;
                        try {
                            context.reusing = false;
                            host.insertContent(insertion.content, insertion.locals, insertion.parameters, true);
                        } finally {
                            context.reusing = reusing;
                        }
                    } finally {
                        host.state = previousState;
                        host.groupIndices = groupIndices;
                        host.groupMap = groupMap;
                    }
                } finally {
                    context.writer = previousWriter;
                }
                return unit;
            }
            case 2: {
                Float startTime = (Float) first;
                RangeAnimationState range = (RangeAnimationState) second;
                Float endTime = (Float) third;
                AnimationConfig config = (AnimationConfig) fourth;
                // Restart only when a bound changed. Float.equals compares values, so unchanged
                // bounds keep the running animation.
                if (!startTime.equals(range.start) || !endTime.equals(range.end)) {
                    range.start = startTime;
                    range.end = endTime;
                    range.animation = new RangeAnimation(config, Converters.floatConverter, startTime, endTime, null);
                    range.owner.running.setValue(Boolean.TRUE);
                    range.settled = false;
                    range.pending = true;
                }
                return unit;
            }
            case 3: {
                Context it = (Context) first;
                String label = (String) second;
                String text = (String) third;
                String message = (String) fourth;
                ClipboardManager clipboardManager = it.getSystemService(ClipboardManager.class);
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(label, text));
                }
                // Only below API 33 does a toast confirm the copy. From Android 13 the system
                // shows its own clipboard confirmation.
                if (Build.VERSION.SDK_INT < 33) {
                    Toast.makeText(it, message, 0).show();
                }
                return unit;
            }
            case 4: {
                Animation animation = (Animation) first;
                ToggleState showTopBar = (ToggleState) second;
                ToggleState showFab = (ToggleState) third;
                ToggleState showBottomNav = (ToggleState) fourth;
                animation.showTopBar = showTopBar;
                animation.showFab = showFab;
                animation.showBottomNav = showBottomNav;
                return unit;
            }
            case 5: {
                Animation animation2 = (Animation) first;
                TaskScope scope = (TaskScope) second;
                PulseAnimationSequence pulseAnimationSequence = (PulseAnimationSequence) third;
                Function0 action = (Function0) fourth;
                // When expanded with a partial anchor, the pulse and sheet job 0 run together.
                // Otherwise sheet job 1 runs, and action fires when it completes.
                if ((SheetPosition) animation2.sheetState.currentValue.getValue() == SheetPosition.Expanded
                        && animation2.sheetState.anchors().positions.containsKey(SheetPosition.PartiallyExpanded)) {
                    Launcher.launch(scope, null, null, new AnimationJob(pulseAnimationSequence, null, 2), 3);
                    Launcher.launch(scope, null, null, new SheetJob(animation2, null, 0), 3);
                } else {
                    Launcher.launch(scope, null, null, new SheetJob(animation2, null, 1), 3)
                            .whenDone(new CompletionHandler(4, action));
                }
                return unit;
            }
            case 6: {
                WritableState stateError = (WritableState) second;
                ClickCallback onRequestErrorEvent = (ClickCallback) first;
                WritableState stateRequestFailed = (WritableState) third;
                ClickCallback onRequestFailedEvent = (ClickCallback) fourth;

                RequestOutcome outcome = (RequestOutcome) stateError.getValue();
                // An error takes precedence; a plain request failure is handled only without a
                // failed outcome. Each handled event clears its state and bumps its counter once.
                if (outcome != null && outcome.result instanceof FailureResult) {
                    stateError.setValue(null);
                    onRequestErrorEvent.setCount(onRequestErrorEvent.getCount() + 1);
                } else if ((Boolean) stateRequestFailed.getValue()) {
                    stateRequestFailed.setValue(Boolean.FALSE);
                    onRequestFailedEvent.setCount(onRequestFailedEvent.getCount() + 1);
                }
                return unit;
            }
            case 7: {
                TaskScope coroutineScope = (TaskScope) first;
                RouteHost navHost = (RouteHost) second;
                PageState pagerState = (PageState) third;
                ContentCacheStore mediaLibrary = (ContentCacheStore) fourth;

                Launcher.launch(coroutineScope, null, null, new CoroutineTask3(navHost, pagerState, mediaLibrary, null), 3);
                return unit;
            }
            case 8: {
                WritableState stateShowDialog = (WritableState) second;
                State stateSelectedMethod = (WritableState) first;
                PaymentViewModel paymentViewModel = (PaymentViewModel) third;
                Integer chapter = (Integer) fourth;
                // The dialog closes even when no payment starts.
                stateShowDialog.setValue(Boolean.FALSE);
                PaymentMethod paymentMethod = (PaymentMethod) stateSelectedMethod.getValue();
                if (paymentMethod != null) {
                    int chapterValue = chapter;
                    PaymentUiState uiState = (PaymentUiState) paymentViewModel.uiState.getValue();
                    if (uiState.canPay()) {
                        Integer pendingChapter = uiState.chapter;
                        // Pay only if the pending chapter equals this one and the method supports
                        // it. Otherwise nothing happens beyond closing the dialog.
                        if (pendingChapter != null && pendingChapter.intValue() == chapterValue
                                && uiState.isSupported(paymentMethod, chapterValue)) {
                            PaymentViewModel.runGuarded(paymentViewModel,
                                    new PaymentTask(paymentViewModel, paymentMethod, chapterValue, null), 3);
                        }
                    }
                }
                return unit;
            }
            case 9: {
                State paymentUiState = (WritableState) second;
                Integer chapter = (Integer) first;
                WritableState stateSelectedMethod = (WritableState) third;
                WritableState stateShowDialog = (WritableState) fourth;
                PaymentMethod paymentMethod = null;

                // The default method is preselected only if it supports this chapter. Otherwise
                // the selection is set to null before the dialog opens.
                PaymentMethod defaultMethod = ((PaymentUiState) paymentUiState.getValue()).defaultMethod;
                if (defaultMethod != null
                        && ((PaymentUiState) paymentUiState.getValue()).isSupported(defaultMethod, chapter.intValue())) {
                    paymentMethod = defaultMethod;
                }
                stateSelectedMethod.setValue(paymentMethod);
                stateShowDialog.setValue(Boolean.TRUE);
                return unit;
            }
            case 10: {
                Function0 closeDrawer = (Function0) first;
                State stateChapterInfo = (WritableState) second;
                Function2 onSaveBookmark = (Function2) third;
                String note = (String) fourth;
                ChapterInfo chapterInfo = (ChapterInfo) stateChapterInfo.getValue();
                if (chapterInfo != null) {
                    // The note is trimmed before saving. Without chapter info, nothing is saved
                    // and the drawer closes instead.
                    String noteText = StringHelper.trim(note).toString();
                    onSaveBookmark.invoke(chapterInfo.id, noteText);
                } else {
                    closeDrawer.invoke();
                }
                return unit;
            }
            case 11: {
                TaskScope coroutineScope = (TaskScope) first;
                WritableState stateRequestInProgress = (WritableState) second;
                ContentCacheStore dataSource = (ContentCacheStore) third;
                ErrorSink onError = (ErrorSink) fourth;

                // The progress flag is cleared before the launch, not when the job finishes.
                stateRequestInProgress.setValue(Boolean.FALSE);
                Launcher.launch(coroutineScope, null, null, new ProviderAction(dataSource, onError, null, 29), 3);
                return unit;
            }
            case 12: {
                Context context = (Context) first;
                String languageCode = (String) second;
                SettingsStore settingsStore = (SettingsStore) third;
                Function1 onLanguageChanged = (Function1) fourth;

                languageCode.getClass();
                if (Build.VERSION.SDK_INT >= 33) {
                    LocaleManager localeManager = context.getSystemService(LocaleManager.class);
                    if (localeManager != null) {
                        Locale locale;
                        // Only "zh" and "en" map to a locale; any other code sets an empty locale
                        // list. Below API 33 only the settings store changes.
                        if (languageCode.equals("zh")) {
                            locale = Locale.SIMPLIFIED_CHINESE;
                        } else if (languageCode.equals("en")) {
                            locale = Locale.ENGLISH;
                        } else {
                            locale = null;
                        }
                        localeManager.setApplicationLocales(
                                locale == null ? LocaleList.getEmptyLocaleList() : new LocaleList(locale));
                    }
                }
                onLanguageChanged.getClass();

                // Get old language before change
                String oldLanguageBackup = settingsStore.state().language;

                // oldLanguageBackup must be read before this update replaces the state.
                settingsStore.update(SettingsState.copy(settingsStore.state(), false, null, false, null, languageCode, 14));

                // Launch async operations without awaiting
                Launcher.launch(
                        Scopes.scopeOf(settingsStore),
                        null,
                        null,
                        new LanguageChangeTask(
                                settingsStore,
                                languageCode,
                                oldLanguageBackup,
                                onLanguageChanged,
                                null
                        ),
                        3
                );
                return unit;
            }
            default: {
                Function0 backHandler = (Function0) first;
                Function0 onButtonClick = (Function0) second;
                SheetPosition bottomSheetState = (SheetPosition) third;
                Function1 onDismissEvent = (Function1) fourth;

                // Unlike the other branches, this one returns a new object rather than unit.
                return new Animation(backHandler, onButtonClick, bottomSheetState, onDismissEvent);
            }
        }
    }
}
