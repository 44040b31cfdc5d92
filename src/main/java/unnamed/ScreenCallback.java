/*
 * One Kotlin function-reference type serves many one-argument callbacks. callbackId, fixed at
 * construction, picks a switch case in invoke. That case casts the stored receiver and the
 * argument to the types it expects, then updates a view model, channel, preloader or player
 * manager. Most cases return Unit, but cases 1 and 22 return a computed object. A receiver or
 * argument of the wrong type for the id throws ClassCastException.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.lifecycle.ViewModelKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.SendChannel;
import androidx.media3.common.MediaItem;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ScreenCallback extends FunctionReferenceImpl implements Function1 {
    public final int callbackId;

    /**
     * Shortcut for FeedViewModel receivers: id 2 describes the reference as setScrolling taking a
     * boolean, and any other id as modelAt taking an int. FunctionReferenceImpl uses these name
     * and signature strings to describe the reference.
     */
    public ScreenCallback(FeedViewModel feedViewModel, int id) {
        super(1, feedViewModel, FeedViewModel.class, id == 2 ? "setScrolling" : "modelAt", id == 2 ? "setScrolling(Z)V" : "modelAt$app(I)Lcom/velsaren/ui/screens/player/PlaybackModel;", 0);
        this.callbackId = id;
    }

    public ScreenCallback(int arity, Object receiver, Class owner, String name, String signature, int flags, int id) {
        super(arity, receiver, owner, name, signature, flags);
        this.callbackId = id;
    }

    @Override
    public final Object invoke(Object object) {
        int id = this.callbackId;
        boolean handled = true;
        Unit unit = Unit.INSTANCE;
        Object receiver = this.receiver;
        // The first commit's cases 0, 19, 20 and 21 are left out: they are library copies that nothing in the
        // app builds (21 is foundation's TextFieldKeyInput key handling, whose members are private; 0, 19 and
        // 20 name classes that no file or served library holds under those shapes).
        switch (id) {
            case 1: {
                // Returns whatever getOrCreateSlot yields for the index, not Unit.
                int index = ((Number)object).intValue();
                return ((FeedViewModel)receiver).getOrCreateSlot(index);
            }
            case 2: {
                boolean scrolling = (Boolean)object;
                FeedViewModel feedViewModel = (FeedViewModel)receiver;
                // Nothing happens when the flag already holds this value, so repeated calls do not
                // pause or refresh twice.
                if (feedViewModel.suspended != scrolling) {
                    feedViewModel.suspended = scrolling;
                    if (scrolling) {
                        // Starting to scroll cancels the pending load, clears loadJob so later
                        // checks see no job, and pauses playback. Stopping runs the deferred
                        // refresh if one is pending; otherwise it re-syncs players and checks for
                        // more items.
                        Job loadJob = feedViewModel.loadJob;
                        if (loadJob != null) {
                            loadJob.cancel(null);
                        }
                        feedViewModel.loadJob = null;
                        feedViewModel.getPlayer().setPlayWhenReady(false);
                    } else if (feedViewModel.pendingLoad) {
                        feedViewModel.maybeStartRefresh();
                    } else {
                        feedViewModel.reconcilePlayers();
                        feedViewModel.checkLoadMore();
                    }
                    // Runs after either branch, so the controls reflect the new flag.
                    feedViewModel.updateControls();
                }
                return unit;
            }
            case 3: {
                Throwable throwable = (Throwable)object;
                ((SendChannel)receiver).close(throwable);
                return unit;
            }
            case 4: {
                String text = (String)object;
                // getClass() throws NullPointerException on a null string before any state
                // changes; every text case below starts the same way.
                text.getClass();
                ((AccountLoginViewModel)receiver).onAccountChanged(text);
                return unit;
            }
            case 5: {
                String text = (String)object;
                text.getClass();
                AccountLoginViewModel viewModel = (AccountLoginViewModel)receiver;
                viewModel.getClass();
                MutableStateFlow uiState = viewModel.uiState;
                // The entered text goes into LoginState.copy together with the current state, and
                // the result replaces uiState's value. Cases 6, 8, 10 and 13 follow the same
                // pattern at other argument positions.
                uiState.setValue(LoginState.copy((LoginState)uiState.getValue(), null, text, false, false, null, false, null, false, null, null, null, null, null, false, false, 0L, null, null, null, null, null, null, 33554165));
                return unit;
            }
            case 6: {
                String text = (String)object;
                text.getClass();
                AccountLoginViewModel viewModel = (AccountLoginViewModel)receiver;
                viewModel.getClass();
                MutableStateFlow uiState = viewModel.uiState;
                uiState.setValue(LoginState.copy((LoginState)uiState.getValue(), null, null, false, false, StringsKt.trim((CharSequence) text).toString(), false, null, false, null, null, null, null, null, false, false, 0L, null, null, null, null, null, null, 33554415));
                return unit;
            }
            case 7: {
                boolean released = (Boolean)object;
                PreloadController preloadController = (PreloadController)receiver;
                // Like case 2, this acts only on a change: releasing pauses the preloader's
                // player, and un-releasing recomputes the preload window.
                if (preloadController.released != released) {
                    preloadController.released = released;
                    if (released) {
                        preloadController.preloader.getPreloader().player.setPlayWhenReady(false);
                    } else {
                        preloadController.reconcilePreloadWindow();
                    }
                }
                return unit;
            }
            case 8: {
                String text = (String)object;
                text.getClass();
                AccountLoginViewModel viewModel = (AccountLoginViewModel)receiver;
                viewModel.getClass();
                MutableStateFlow uiState = viewModel.uiState;
                uiState.setValue(LoginState.copy((LoginState)uiState.getValue(), null, null, false, false, null, false, null, false, null, null, null, null, null, false, false, 0L, null, null, null, text, null, null, 4194303));
                return unit;
            }
            case 9: {
                String text = (String)object;
                text.getClass();
                ((AccountLoginViewModel)receiver).onAccountChanged(text);
                return unit;
            }
            case 10: {
                String text = (String)object;
                text.getClass();
                AccountLoginViewModel viewModel = (AccountLoginViewModel)receiver;
                viewModel.getClass();
                MutableStateFlow uiState = viewModel.uiState;
                uiState.setValue(LoginState.copy((LoginState)uiState.getValue(), null, null, false, false, null, false, null, false, null, null, null, null, null, false, false, 0L, text, null, null, null, null, null, 7864319));
                return unit;
            }
            case 11: {
                String text = (String)object;
                text.getClass();
                AccountLoginViewModel viewModel = (AccountLoginViewModel)receiver;
                viewModel.getClass();
                MutableStateFlow uiState = viewModel.uiState;
                LoginState value = (LoginState)uiState.getValue();
                // EMAIL becomes EMAIL_ENTRY unless recoveryAccountEmailVerified returns TRUE, so
                // null and false both switch, and any other method is kept. The text is passed
                // together with an empty string in the following argument.
                uiState.setValue(LoginState.copy(value, null, null, false, false, null, false, null, false, null, value.recoveryMethod == RecoveryMethod.EMAIL && !Intrinsics.areEqual(value.recoveryAccountEmailVerified(), Boolean.TRUE) ? RecoveryMethod.EMAIL_ENTRY : value.recoveryMethod, null, text, "", false, false, 0L, null, null, null, null, null, null, 8272895));
                return unit;
            }
            case 12: {
                String text = (String)object;
                text.getClass();
                AccountLoginViewModel viewModel = (AccountLoginViewModel)receiver;
                viewModel.getClass();
                MutableStateFlow uiState = viewModel.uiState;
                LoginState value = (LoginState)uiState.getValue();
                StringBuilder digits = new StringBuilder();
                int length = text.length();
                for (int i = 0; i < length; ++i) {
                    char c = text.charAt(i);
                    // ':' is the character after '9', so only ASCII digits pass. For example,
                    // "12-34 5678" keeps "12345678", and take(…, 6) stores "123456"; input with no
                    // digits stores "".
                    if ('0' <= c && c < ':') {
                        digits.append(c);
                    }
                }
                uiState.setValue(LoginState.copy(value, null, null, false, false, null, false, null, false, null, null, null, null, StringsKt.take(digits.toString(), 6), false, false, 0L, null, null, null, null, null, null, 8355839));
                return unit;
            }
            case 13: {
                String text = (String)object;
                text.getClass();
                AccountLoginViewModel viewModel = (AccountLoginViewModel)receiver;
                viewModel.getClass();
                MutableStateFlow uiState = viewModel.uiState;
                uiState.setValue(LoginState.copy((LoginState)uiState.getValue(), null, null, false, false, null, false, null, false, null, null, null, null, null, false, false, 0L, null, null, text, null, null, null, 6291447));
                return unit;
            }
            case 14: {
                String text = (String)object;
                text.getClass();
                SearchViewModel searchViewModel = (SearchViewModel)receiver;
                MutableStateFlow state = searchViewModel._state;
                String lastQuery = searchViewModel.lastQuery;
                // Proceeds only when lastQuery and profile exist, the nickname dialog is visible,
                // nicknameSaving is false and the trimmed text is not blank; otherwise the call
                // does nothing.
                if (lastQuery != null) {
                    UserProfile profile = ((SearchState)state.getValue()).profile;
                    if (profile != null) {
                        String query = StringsKt.trim((CharSequence) text).toString();
                        if (((SearchState)state.getValue()).nicknameDialogVisible && !((SearchState)state.getValue()).nicknameSaving && !StringsKt.isBlank(query)) {
                            state.setValue(SearchState.copy((SearchState)state.getValue(), null, null, false, false, true, null, 31));
                            // The state copy is published before the task is launched, and the
                            // launched job is kept in pendingJob.
                            searchViewModel.pendingJob = ComposeBridge.launch(ViewModelKt.getViewModelScope(searchViewModel), null, null, new SuspendLambdaTask(searchViewModel, lastQuery, query, profile, null, 18), 3);
                        }
                    }
                }
                return unit;
            }
            case 15: {
                String text = (String)object;
                text.getClass();
                SearchViewModel2 searchViewModel = (SearchViewModel2)receiver;
                searchViewModel.getClass();
                MutableStateFlow state = searchViewModel.state;
                // First publishes the new query together with a boolean that is true when it is
                // non-blank. The previous searchJob is then cancelled, so an earlier search cannot
                // finish after this one.
                state.setValue(SearchUiState.copy((SearchUiState)state.getValue(), text, null, null, null, null, !StringsKt.isBlank(text), null, 30));
                Job searchJob = searchViewModel.searchJob;
                if (searchJob != null) {
                    searchJob.cancel(null);
                }
                if (StringsKt.isBlank(text)) {
                    SearchUiState value = (SearchUiState)state.getValue();
                    EmptyList empty = EmptyList.INSTANCE;
                    // For blank text, the three result lists are set empty and false is passed in
                    // the boolean's position, instead of starting a search.
                    state.setValue(SearchUiState.copy(value, null, empty, empty, empty, null, false, null, 17));
                } else {
                    searchViewModel.searchJob = ComposeBridge.launch(ViewModelKt.getViewModelScope(searchViewModel), null, null, new SearchLambda(searchViewModel, text, null, 0), 3);
                }
                return unit;
            }
            case 16: {
                String text = (String)object;
                text.getClass();
                ((SearchViewModel2)receiver).updateQuery(text);
                return unit;
            }
            case 17: {
                String text = (String)object;
                text.getClass();
                SearchViewModel2 searchViewModel = (SearchViewModel2)receiver;
                searchViewModel.getClass();
                // The job is not stored in searchJob, so case 15's cancellation never reaches it.
                ComposeBridge.launch(ViewModelKt.getViewModelScope(searchViewModel), null, null, new SearchLambda(searchViewModel, text, null, 1), 3);
                return unit;
            }
            case 18: {
                String text = (String)object;
                text.getClass();
                ReaderViewModel readerViewModel = (ReaderViewModel)receiver;
                readerViewModel.getClass();
                MutableStateFlow uiState = readerViewModel.state;
                // Stores the text in the ReaderViewModel state through copyWithDefaults and
                // publishes the copy.
                uiState.setValue(StarPostUiState.copyWithDefaults((StarPostUiState)uiState.getValue(), null, false, null, null, null, null, 0, false, false, null, false, null, 0, text, false, false, false, null, 253951));
                return unit;
            }
            case 22: {
                MediaItem request = (MediaItem)object;
                request.getClass();
                HlsPlaybackManager manager = (HlsPlaybackManager)receiver;
                manager.getClass();
                // Returns the created media source instead of Unit.
                return manager.createMediaSource(request, null);
            }
            case 23: {
                MediaItem request = (MediaItem)object;
                ((HlsPlaybackManager)receiver).cancelRequests(request);
                return unit;
            }
            default: {
                // Every id without its own case lands here and treats the receiver as
                // VideoQualitySettings. It marks the choice as user-made and publishes the
                // selected quality.
                int selected = ((Number)object).intValue();
                ((VideoQualitySettings)receiver).getClass();
                VideoQualitySettings.userSelected = true;
                MutableStateFlow stateHolder = VideoQualitySettings.state;
                // The current revision is reused, so only the selection changes; with revision 7
                // and selected 4 the new value is VideoQuality(4, 7).
                int index = ((VideoQuality)stateHolder.getValue()).revision;
                stateHolder.setValue(new VideoQuality(selected, index));
                return unit;
            }
        }
    }
}
