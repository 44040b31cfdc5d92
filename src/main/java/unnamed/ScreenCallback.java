package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.media3.common.MediaItem;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;

/**
 * One class serves many callbacks. callbackId selects the branch in b, and the receiver's type
 * must match that branch, or the cast there fails.
 */
public final class ScreenCallback extends af1 implements Function1 {
    public final int callbackId;

    /**
     * Id 2 is bound to setScrolling and every other id to modelAt. This constructor is meant for
     * the FeedViewModel cases only.
     */
    public ScreenCallback(FeedViewModel feedViewModel, int id) {
        this.callbackId = id;
        super(1, 0, FeedViewModel.class, feedViewModel, id == 2 ? "setScrolling" : "modelAt", id == 2 ? "setScrolling(Z)V" : "modelAt$app(I)Lcom/velsaren/ui/screens/player/PlaybackModel;");
    }

    public ScreenCallback(int arity, Object receiver, Class owner, String name, String signature, int flags, int id) {
        this.callbackId = id;
        super(arity, flags, owner, receiver, name, signature);
    }

    @Override
    public final Object b(Object object) {
        int id = this.callbackId;
        boolean handled = true;
        Unit unit = Unit.a;
        Object receiver = this.b;
        switch (id) {
            case 0: {
                // When true, the player is released. When false, collection is relaunched for
                // every stored state and for the pending one, then they are cleared.
                boolean release = (Boolean)object;
                PlayerViewModel playerViewModel = (PlayerViewModel)receiver;
                qm2 scatter = playerViewModel.scatter;
                if (release) {
                    playerViewModel.release();
                } else {
                    if (playerViewModel.session != null) {
                        Object[] values = scatter.c;
                        long[] controls = scatter.a;
                        // One control word covers 8 slots. Only words 0 through length-2 are
                        // scanned, so the final word is never visited.
                        int lastGroup = controls.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            // Walk the control bytes and visit every occupied slot
                            while (true) {
                                long l = controls[group];
                                // A group is skipped only when all eight bytes have the high bit
                                // set and bit 0 clear.
                                if ((~l << 7 & l & 0x8080808080808080L) != -9187201950435737472L) {
                                    // Gives 8 slots for earlier groups and 7 for the last scanned
                                    // one. For example, group 3 with lastGroup 3 gives 8-1=7.
                                    int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                    for (int slot = 0; slot < slotCount; slot++) {
                                        // Only slots whose control byte has the high bit clear are
                                        // visited.
                                        if ((l & 0xFFL) < 128L) {
                                            // The slot position is group*8 + slot. For example,
                                            // group 2, slot 3 reads values[19].
                                            AnimationStateA animationState = (AnimationStateA)values[(group << 3) + slot];
                                            ArrayOps.launch(playerViewModel.getScope(), null, null, new FlowCollectorCoroutine(playerViewModel, animationState, null, 0), 3);
                                        }
                                        l >>= 8;
                                    }
                                    // A partial count only happens on the last group, so the scan
                                    // ends there.
                                    if (slotCount != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                        AnimationStateA pending = playerViewModel.pendingState;
                        if (pending != null) {
                            // The pending state is launched with mode 1, while the stored states
                            // use mode 0.
                            ArrayOps.launch(playerViewModel.getScope(), null, null, new FlowCollectorCoroutine(playerViewModel, pending, null, 1), 3);
                        }
                    }
                    // Clearing comes after the scan and the launches. Clearing first would leave
                    // nothing to relaunch.
                    scatter.a();
                    playerViewModel.pendingState = null;
                    playerViewModel.restore();
                }
                return unit;
            }
            case 1: {
                int index = ((Number)object).intValue();
                return ((FeedViewModel)receiver).getOrCreateSlot(index);
            }
            case 2: {
                boolean scrolling = (Boolean)object;
                FeedViewModel feedViewModel = (FeedViewModel)receiver;
                // Calling again with the same flag does nothing at all, including updateControls.
                if (feedViewModel.suspended != scrolling) {
                    feedViewModel.suspended = scrolling;
                    // Starting to scroll drops the load job and stops play-when-ready. Stopping
                    // either runs the deferred refresh or resumes playback and paging.
                    if (scrolling) {
                        ty1 loadJob = feedViewModel.loadJob;
                        if (loadJob != null) {
                            loadJob.h(null);
                        }
                        feedViewModel.loadJob = null;
                        feedViewModel.resolver.state.setPlayWhenReady(false);
                    } else if (feedViewModel.pendingLoad) {
                        feedViewModel.maybeStartRefresh();
                    } else {
                        feedViewModel.updatePlayback();
                        feedViewModel.maybeLoadMore();
                    }
                    feedViewModel.updateControls();
                }
                return unit;
            }
            case 3: {
                Throwable throwable = (Throwable)object;
                ((py1)receiver).n(throwable);
                return unit;
            }
            case 4: {
                String text = (String)object;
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
                uiState.setValue(null, LoginState.copy((LoginState)uiState.getValue(), null, text, false, false, null, false, null, false, null, null, null, null, null, false, false, 0L, null, null, null, null, null, null, 33554165));
                return unit;
            }
            case 6: {
                String text = (String)object;
                text.getClass();
                AccountLoginViewModel viewModel = (AccountLoginViewModel)receiver;
                viewModel.getClass();
                MutableStateFlow uiState = viewModel.uiState;
                // The trimmed text is stored.
                uiState.setValue(null, LoginState.copy((LoginState)uiState.getValue(), null, null, false, false, StringHelper.trim(text).toString(), false, null, false, null, null, null, null, null, false, false, 0L, null, null, null, null, null, null, 33554415));
                return unit;
            }
            case 7: {
                boolean released = (Boolean)object;
                PreloadController preloadController = (PreloadController)receiver;
                // As in case 2, only a change of the flag has any effect.
                if (preloadController.released != released) {
                    preloadController.released = released;
                    if (released) {
                        preloadController.preloader.state.setPlayWhenReady(false);
                    } else {
                        preloadController.reconcileWindow();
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
                uiState.setValue(null, LoginState.copy((LoginState)uiState.getValue(), null, null, false, false, null, false, null, false, null, null, null, null, null, false, false, 0L, null, null, null, text, null, null, 4194303));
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
                uiState.setValue(null, LoginState.copy((LoginState)uiState.getValue(), null, null, false, false, null, false, null, false, null, null, null, null, null, false, false, 0L, text, null, null, null, null, null, 7864319));
                return unit;
            }
            case 11: {
                String text = (String)object;
                text.getClass();
                AccountLoginViewModel viewModel = (AccountLoginViewModel)receiver;
                viewModel.getClass();
                MutableStateFlow uiState = viewModel.uiState;
                LoginState value = (LoginState)uiState.getValue();
                // If EMAIL is chosen while the recovery email is not verified as true (false or
                // null), the method becomes EMAIL_ENTRY. The field after text is reset to an empty
                // string.
                uiState.setValue(null, LoginState.copy(value, null, null, false, false, null, false, null, false, null, value.recoveryMethod == RecoveryMethod.EMAIL && !Equality.equal(value.recoveryAccountEmailVerified(), Boolean.TRUE) ? RecoveryMethod.EMAIL_ENTRY : value.recoveryMethod, null, text, "", false, false, 0L, null, null, null, null, null, null, 8272895));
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
                // Only '0'..'9' are kept (':' is the character after '9'), then the result is
                // limited to 6. For example, "12-34 5678" becomes "123456".
                for (int i = 0; i < length; ++i) {
                    char c = text.charAt(i);
                    if ('0' <= c && c < ':') {
                        digits.append(c);
                    }
                }
                uiState.setValue(null, LoginState.copy(value, null, null, false, false, null, false, null, false, null, null, null, null, StringHelper.limitLength(6, digits.toString()), false, false, 0L, null, null, null, null, null, null, 8355839));
                return unit;
            }
            case 13: {
                String text = (String)object;
                text.getClass();
                AccountLoginViewModel viewModel = (AccountLoginViewModel)receiver;
                viewModel.getClass();
                MutableStateFlow uiState = viewModel.uiState;
                uiState.setValue(null, LoginState.copy((LoginState)uiState.getValue(), null, null, false, false, null, false, null, false, null, null, null, null, null, false, false, 0L, null, null, text, null, null, null, 6291447));
                return unit;
            }
            case 14: {
                String text = (String)object;
                text.getClass();
                SearchViewModel searchViewModel = (SearchViewModel)receiver;
                MutableStateFlow state = searchViewModel.state;
                String lastQuery = searchViewModel.lastQuery;
                // A last query and a profile are both required; without them the input is dropped.
                if (lastQuery != null) {
                    SearchProfile profile = ((SearchState)state.getValue()).profile;
                    if (profile != null) {
                        String query = StringHelper.trim(text).toString();
                        // A search launches only when the state is ready, not already searching,
                        // and the trimmed query is not blank.
                        if (((SearchState)state.getValue()).ready && !((SearchState)state.getValue()).searching && !StringHelper.isBlank(query)) {
                            state.setValue(null, SearchState.copy((SearchState)state.getValue(), null, null, false, false, true, null, 31));
                            searchViewModel.pendingJob = ArrayOps.launch(xe5.x(searchViewModel), null, null, new SuspendLambdaTask(searchViewModel, lastQuery, query, profile, null, 18), 3);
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
                state.setValue(null, SearchUiState.copy((SearchUiState)state.getValue(), text, null, null, null, null, !StringHelper.isBlank(text), null, 30));
                ty1 searchJob = searchViewModel.searchJob;
                if (searchJob != null) {
                    searchJob.h(null);
                }
                // Blank text launches nothing and resets all three page lists to EmptyPages.
                if (StringHelper.isBlank(text)) {
                    SearchUiState value = (SearchUiState)state.getValue();
                    EmptyPages empty = EmptyPages.INSTANCE;
                    state.setValue(null, SearchUiState.copy(value, null, empty, empty, empty, null, false, null, 17));
                } else {
                    searchViewModel.searchJob = ArrayOps.launch(xe5.x(searchViewModel), null, null, new SearchLambda(searchViewModel, text, null, 0), 3);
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
                ArrayOps.launch(xe5.x(searchViewModel), null, null, new SearchLambda(searchViewModel, text, null, 1), 3);
                return unit;
            }
            case 18: {
                String text = (String)object;
                text.getClass();
                ReaderViewModel readerViewModel = (ReaderViewModel)receiver;
                readerViewModel.getClass();
                MutableStateFlow uiState = readerViewModel.uiState;
                uiState.setValue(null, ViewState.copy((ViewState)uiState.getValue(), null, false, null, null, null, null, 0, false, false, null, false, null, 0, text, false, false, false, null, 253951));
                return unit;
            }
            case 19: {
                long position = ((Bounds)object).packed;
                ReaderEngine readerEngine = (ReaderEngine)receiver;
                readerEngine.getClass();
                ActiveSession session = (ActiveSession)Assertions.lookup(readerEngine, SessionKey.KEY);
                // Without an active session the position is ignored.
                if (session != null) {
                    SeekCallback seekCallback = new SeekCallback(readerEngine, position);
                    ArrayOps.launch(readerEngine.getScope(), null, null, new SeekLambda(readerEngine, position, session, seekCallback, null), 3);
                }
                return unit;
            }
            case 20: {
                Function1 listener = (Function1)object;
                ((ListenerRegistry)receiver).listeners.add(listener);
                return unit;
            }
            case 21: {
                KeyEvent keyEvent = ((KeyInput)object).event;
                KeyInputHandler handler = (KeyInputHandler)receiver;
                ComposingState composition = handler.composition;
                boolean allowCommit = handler.allowCommit;
                TextInsertion textInsertion;
                // Only key-down events (action 0) with a non-control character can produce text.
                if (keyEvent.getAction() == 0 && !Character.isISOControl(keyEvent.getUnicodeChar())) {
                    DeadKeyState deadKeyState = handler.deadKey;
                    deadKeyState.getClass();
                    int unicodeChar = keyEvent.getUnicodeChar();
                    Integer codePoint;
                    if ((0x80000000 & unicodeChar) != 0) {
                        // A dead key: remember it so it can combine with the next character
                        deadKeyState.pending = unicodeChar & 0x7FFFFFFF;
                        codePoint = null;
                    } else {
                        Integer pending = deadKeyState.pending;
                        if (pending != null) {
                            deadKeyState.pending = null;
                            // getDeadChar returns 0 when the pair does not combine. In that case
                            // the plain character is used, and the dead key is dropped either way.
                            int deadChar = KeyCharacterMap.getDeadChar(pending, unicodeChar);
                            Integer combined = deadChar == 0 ? null : Integer.valueOf(deadChar);
                            codePoint = combined != null ? combined.intValue() : unicodeChar;
                        } else {
                            codePoint = unicodeChar;
                        }
                    }
                    if (codePoint != null) {
                        int value = codePoint;
                        // appendCodePoint also handles characters outside the BMP, which take two
                        // chars.
                        String text = new StringBuilder().appendCodePoint(value).toString();
                        textInsertion = new TextInsertion(text, 1);
                    } else {
                        textInsertion = null;
                    }
                } else {
                    textInsertion = null;
                }
                if (textInsertion != null) {
                    // Text is committed only when allowed. Otherwise the event is reported as
                    // unhandled, and the pending composition is kept.
                    if (allowCommit) {
                        handler.emit(j20.e0(textInsertion));
                        composition.pending = null;
                    } else {
                        handled = false;
                    }
                } else if (ArrayOps.getKeyType(keyEvent) == 2) {
                    // Other keys go through the key mapping. A consumed mapping still needs
                    // allowCommit.
                    KeyMapping keyMapping = ComposeUtil.sBitmapPool.lookup(keyEvent);
                    if (keyMapping != null && (!keyMapping.consumed || allowCommit)) {
                        mw3 result = new mw3();
                        result.a = true;
                        KeyCommandHandler command = new KeyCommandHandler(keyMapping, handler, result, 25);
                        EditState before = handler.before;
                        EditResult editResult = new EditResult(before, handler.text, handler.keyMap.current(), composition);
                        command.b(editResult);
                        boolean sameSelection = TextRangeUtils.sameRange(editResult.selection, before.selection);
                        StyledText text = editResult.text;
                        // A new state is emitted only when the selection or the text actually
                        // changed.
                        if (!sameSelection || !Equality.equal(text, before.text)) {
                            handler.events.b(EditState.copy(before, text, editResult.selection, 4));
                        }
                        handler.editTracker.changed = true;
                        handled = result.a;
                    } else {
                        handled = false;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 22: {
                MediaItem request = (MediaItem)object;
                request.getClass();
                HlsPlaybackManager manager = (HlsPlaybackManager)receiver;
                manager.getClass();
                return manager.createMediaSource(request, null, false);
            }
            case 23: {
                MediaItem request = (MediaItem)object;
                ((HlsPlaybackManager)receiver).prepare(request);
                return unit;
            }
            default: {
                int selected = ((Number)object).intValue();
                ((SelectionState)receiver).getClass();
                SelectionState.initialized = true;
                MutableStateFlow stateHolder = SelectionState.stateHolder;
                int index = ((SelectionValue)stateHolder.getValue()).index;
                // The new value takes the selected item and keeps the previous index as its second
                // field.
                stateHolder.setValue(null, new SelectionValue(selected, index));
                return unit;
            }
        }
    }
}
