/*
 * When invoked with no arguments, runs a UI action built from stored arguments. The actions
 * include player state sync, content insertion, transition bounds, clipboard copy, sheet motion
 * and expansion, error counters, navigation and theme jobs, payment dialogs, bookmark saving,
 * language switching and sheet creation. Fields are read once into locals and cast per branch, so
 * a wrong argument type fails only on invocation. Branches that launch coroutines return at once,
 * without waiting for the launched work.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.SheetValue;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import androidx.lifecycle.ViewModelKt;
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
 * first..fourth must have. Every branch returns Unit except the default, which returns a new
 * SheetState.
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
     * Stores the fields the same way as the generic constructor, typed so that a MutableState goes
     * into second, as cases 0, 6, 8 and 11 read it.
     */
    public SideEffectTask(MutableState state, Object first, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.second = state;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                ExoPlayer player = (ExoPlayer) first;
                MutableState isPlaying = (MutableState) second;
                FeedItemPlayback playerState = (FeedItemPlayback) third;
                FeedViewModel feedViewModel = (FeedViewModel) fourth;
                // isPlaying becomes false when there is no player, and the position and liked flag
                // are refreshed only when a player exists.
                isPlaying.setValue(player != null && ((ExoPlayer) player).isPlaying());
                if (player != null) {
                    playerState.updatePosition(((ExoPlayer) player).getCurrentPosition());
                    // Liked is sticky: once true it stays true, and otherwise it becomes true when
                    // the resolver's timeline finds the media id.
                    playerState.setLiked(playerState.isLiked()
                            || feedViewModel.resolver.getTimeline().find(playerState.mediaId) != null);
                }
                return unit;
            }
            case 1: {
                Composer host = (Composer) first;
                MovableContentStateReference insertion = (MovableContentStateReference) fourth;
                // The runtime's own insert of moved content (its slot writer and state, second and third, are
                // private to it): the public insertMovableContent does it with the reference's content.
                host.insertMovableContent(insertion.getContent$runtime(), insertion.getParameter$runtime());
                return unit;
            }
            case 2: {
                Float startTime = (Float) first;
                InfiniteTransition.TransitionAnimationState range = (InfiniteTransition.TransitionAnimationState) second;
                Float endTime = (Float) third;
                AnimationSpec config = (AnimationSpec) fourth;
                // Restart only when a bound changed. Float.equals compares values, so unchanged
                // bounds keep the running animation.
                // updateValues sets both bounds, a new animation between them, and restarts it on the next frame.
                if (!startTime.equals(range.getInitialValue$animation_core()) || !endTime.equals(range.getTargetValue$animation_core())) {
                    range.updateValues$animation_core(startTime, endTime, config);
                }
                return unit;
            }
            case 3: {
                Context it = (Context) first;
                String label = (String) second;
                String text = (String) third;
                String message = (String) fourth;
                // If the clipboard service is missing, nothing is copied, but the toast below is
                // still shown.
                ClipboardManager clipboardManager = it.getSystemService(ClipboardManager.class);
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(label, text));
                }
                // Below API 33 a short toast confirms the copy; from API 33 on, the platform shows
                // its own clipboard confirmation.
                if (Build.VERSION.SDK_INT < 33) {
                    Toast.makeText(it, message, 0).show();
                }
                return unit;
            }
            case 4: {
                SheetState animation = (SheetState) first;
                FiniteAnimationSpec showTopBar = (FiniteAnimationSpec) second;
                FiniteAnimationSpec showFab = (FiniteAnimationSpec) third;
                FiniteAnimationSpec showBottomNav = (FiniteAnimationSpec) fourth;
                // second sets the show motion, third the hide motion and fourth the anchored drag
                // motion.
                animation.setShowMotionSpec$material3(showTopBar);
                animation.setHideMotionSpec$material3(showFab);
                animation.setAnchoredDraggableMotionSpec$material3(showBottomNav);
                return unit;
            }
            case 5: {
                SheetState animation2 = (SheetState) first;
                CoroutineScope scope = (CoroutineScope) second;
                Animatable pulseAnimationSequence = (Animatable) third;
                Function0 action = (Function0) fourth;
                // A fully expanded sheet that also has a partially expanded state runs the pulse
                // animation and a sheet job side by side. Otherwise a different sheet job runs,
                // with a CompletionHandler built from action attached to its completion.
                if ((SheetValue) animation2.getCurrentValue() == SheetValue.Expanded
                        && animation2.getHasPartiallyExpandedState()) {
                    ComposeBridge.launch(scope, null, null, new AnimationJob(pulseAnimationSequence, null, 2), 3);
                    ComposeBridge.launch(scope, null, null, new SheetJob(animation2, null, 0), 3);
                } else {
                    ComposeBridge.launch(scope, null, null, new SheetJob(animation2, null, 1), 3)
                            .invokeOnCompletion(new CompletionHandler(4, action));
                }
                return unit;
            }
            case 6: {
                MutableState stateError = (MutableState) second;
                MutableIntState onRequestErrorEvent = (MutableIntState) first;
                MutableState stateRequestFailed = (MutableState) third;
                MutableIntState onRequestFailedEvent = (MutableIntState) fourth;

                // An error result takes priority: it is cleared and the error counter is bumped.
                // The request-failed flag is checked only when there is no error result, so one
                // invocation bumps at most one counter.
                RequestOutcome outcome = (RequestOutcome) stateError.getValue();
                if (outcome != null && outcome.result instanceof FailureResult) {
                    stateError.setValue(null);
                    onRequestErrorEvent.setIntValue(onRequestErrorEvent.getIntValue() + 1);
                } else if ((Boolean) stateRequestFailed.getValue()) {
                    stateRequestFailed.setValue(Boolean.FALSE);
                    onRequestFailedEvent.setIntValue(onRequestFailedEvent.getIntValue() + 1);
                }
                return unit;
            }
            case 7: {
                CoroutineScope coroutineScope = (CoroutineScope) first;
                NavController navHost = (NavController) second;
                NavBackStackEntry pagerState = (NavBackStackEntry) third;
                ContentCacheStore mediaLibrary = (ContentCacheStore) fourth;

                // The task receives the nav controller, back stack entry and store, and this call
                // returns as soon as it is launched.
                ComposeBridge.launch(coroutineScope, null, null, new CoroutineTask3(navHost, pagerState, mediaLibrary, null), 3);
                return unit;
            }
            case 8: {
                MutableState stateShowDialog = (MutableState) second;
                State stateSelectedMethod = (State) first;
                PaymentViewModel paymentViewModel = (PaymentViewModel) third;
                Integer chapter = (Integer) fourth;
                // The dialog is closed first, whether or not a payment starts.
                stateShowDialog.setValue(Boolean.FALSE);
                PaymentMethod paymentMethod = (PaymentMethod) stateSelectedMethod.getValue();
                if (paymentMethod != null) {
                    // Unboxing a null chapter throws, but only after a selected method has been
                    // found.
                    int chapterValue = chapter;
                    PaymentUiState uiState = (PaymentUiState) paymentViewModel.getUiState().getValue();
                    // A payment starts only when the UI state is ready, its selected package id
                    // equals chapter, and the method is supported for it. For example, id 5 with
                    // chapter 5 and a supported method runs PaymentTask, while a null id or id 6
                    // does nothing.
                    if (uiState.isReady()) {
                        Integer pendingChapter = uiState.selectedPackageId;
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
                State paymentUiState = (State) second;
                Integer chapter = (Integer) first;
                MutableState stateSelectedMethod = (MutableState) third;
                MutableState stateShowDialog = (MutableState) fourth;
                // Starts as null, so a missing or unsupported default clears any earlier
                // selection.
                PaymentMethod paymentMethod = null;

                // The state's selected method is preselected only if it is supported for chapter.
                PaymentMethod defaultMethod = ((PaymentUiState) paymentUiState.getValue()).selectedMethod;
                if (defaultMethod != null
                        && ((PaymentUiState) paymentUiState.getValue()).isSupported(defaultMethod, chapter.intValue())) {
                    paymentMethod = defaultMethod;
                }
                stateSelectedMethod.setValue(paymentMethod);
                // The dialog opens after the selection is set, so it first shows with the chosen
                // method.
                stateShowDialog.setValue(Boolean.TRUE);
                return unit;
            }
            case 10: {
                Function0 closeDrawer = (Function0) first;
                State stateChapterInfo = (State) second;
                Function2 onSaveBookmark = (Function2) third;
                String note = (String) fourth;
                ChapterInfo chapterInfo = (ChapterInfo) stateChapterInfo.getValue();
                // Without chapter info the drawer is closed instead of saving. The note is
                // trimmed, so "  hi " is saved as "hi".
                if (chapterInfo != null) {
                    String noteText = StringsKt.trim((CharSequence) note).toString();
                    onSaveBookmark.invoke(chapterInfo.id, noteText);
                } else {
                    closeDrawer.invoke();
                }
                return unit;
            }
            case 11: {
                CoroutineScope coroutineScope = (CoroutineScope) first;
                MutableState menuState = (MutableState) second;
                ContentCacheStore dataSource = (ContentCacheStore) third;
                ThemeMode mode = (ThemeMode) fourth;

                // The menu is closed before the launch, not when the saving job finishes.
                menuState.setValue(Boolean.FALSE);
                // The menu flag was already cleared; saving the mode through the cache store
                // happens in the launched task, and this call does not wait for it.
                ComposeBridge.launch(coroutineScope, null, null, new ProviderAction(dataSource, mode, null, 29), 3);
                return unit;
            }
            case 12: {
                Context context = (Context) first;
                String languageCode = (String) second;
                SettingsViewModel settingsStore = (SettingsViewModel) third;
                Function1 onLanguageChanged = (Function1) fourth;

                // Forces a NullPointerException for a null code before any locale change.
                languageCode.getClass();
                // On API 33 and up, the app locale is set through LocaleManager: "zh" maps to
                // simplified Chinese, "en" to English, and any other code to an empty list, which
                // returns the app to the system locale.
                if (Build.VERSION.SDK_INT >= 33) {
                    LocaleManager localeManager = context.getSystemService(LocaleManager.class);
                    // A missing LocaleManager skips the platform change, but the stored setting
                    // below is still updated.
                    if (localeManager != null) {
                        Locale locale;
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
                String oldLanguageBackup = settingsStore.currentState().language;

                // The state takes the new code before the task launches, so readers see it at
                // once; the task still receives the prior code, which had to be read before this
                // copy replaced it.
                settingsStore.setState(SettingsState.copy(settingsStore.currentState(), false, null, false, null, languageCode, 14));

                // Launch async operations without awaiting
                ComposeBridge.launch(
                        ViewModelKt.getViewModelScope(settingsStore),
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
                SheetValue bottomSheetState = (SheetValue) third;
                Function1 onDismissEvent = (Function1) fourth;

                // Both boolean flags are passed as false, and every call yields a distinct
                // instance, so a caller must keep the result to reuse one sheet.
                return new SheetState(false, backHandler, onButtonClick, bottomSheetState, onDismissEvent, false);
            }
        }
    }
}
