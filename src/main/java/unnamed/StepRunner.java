package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.State;
import androidx.media3.common.MediaItem;
import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import android.graphics.Paint;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.List;
import java.util.UUID;

/**
 * One Function1 whose behaviour is chosen by step. The five slots hold captured values whose
 * types depend on that step, and invoke casts them back. So a slot filled with the wrong type
 * fails with ClassCastException only when invoked.
 */
public final class StepRunner implements Function1 {
    /**
     * Selects the branch in invoke. Values 0 to 8 have their own case, and every other value,
     * negatives included, runs the default list-building branch.
     */
    public final int step;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Fixes step to 8 and stores the placeholder in first and the drawer in second, the slot order
     * case 8 reads back. The parameter order differs from the slot order, so the assignments
     * cannot simply follow the argument list.
     */
    public StepRunner(CopyrightDrawer copyrightDrawer, OffsetTranslator textLayoutResult, PlaceholderValue copyrightPlaceholder, CopyrightMatcher copyrightMatcher, WatermarkPainter watermarkPainter) {
        this.step = 8;
        this.second = copyrightDrawer;
        this.third = textLayoutResult;
        this.first = copyrightPlaceholder;
        this.fourth = copyrightMatcher;
        this.fifth = watermarkPainter;
    }

    /**
     * General form where the caller picks the step. The slot values must come in the order and
     * with the types the matching case casts to, or invoke fails with ClassCastException.
     */
    public StepRunner(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.step = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
    }

    /**
     * Fixes step to 5. onComplete goes to fifth and waitingReady to fourth, swapped relative to
     * the parameter list, which matches how case 5 reads them.
     */
    public StepRunner(PlayerHandle component, String key, SpeedBoost record, Function1 onComplete, WritableState waitingReady) {
        this.step = 5;
        this.first = component;
        this.second = key;
        this.third = record;
        this.fifth = onComplete;
        this.fourth = waitingReady;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        switch (this.step) {
            case 0:
                PlaceholderValue copyrightPlaceholder = (PlaceholderValue) this.first;
                CopyrightTexts texts = (CopyrightTexts) this.second;
                TransitionTarget targetState = (TransitionTarget) this.third;
                CopyrightPainter copyrightPainter = (CopyrightPainter) this.fourth;
                Function1 onPlaceholderShown = (Function1) this.fifth;
                // input is the config being filled. Placeholder, target state, painter and
                // callback are overwritten on every call.
                CopyrightConfig configureCopyright = (CopyrightConfig) input;
                CopyrightText copyrightText = texts.primary;
                configureCopyright.placeholder = copyrightPlaceholder;
                configureCopyright.targetState = targetState;
                configureCopyright.painter = copyrightPainter;
                configureCopyright.onPlaceholderShown = onPlaceholderShown;
                // When texts has no primary entry, textX, textY and content all become null rather
                // than keeping earlier values.
                configureCopyright.textX = copyrightText != null ? copyrightText.x : null;
                configureCopyright.textY = copyrightText != null ? copyrightText.y : null;
                CopyrightContent content;
                if (copyrightText != null) {
                    content = (CopyrightContent) CommonUtils.convert(copyrightText, Converters.defaultMapping);
                } else {
                    content = null;
                }
                configureCopyright.content = content;
                return Unit.INSTANCE;
            case 1:
                FeedViewModel feedViewModel = (FeedViewModel) this.first;
                PlayerCallback callback = (PlayerCallback) this.second;
                ExoPlayer exoPlayer = (ExoPlayer) this.third;
                MediaItem finalPlaybackRequest = (MediaItem) this.fourth;
                WritableState updatePlayerMuteState = (WritableState) this.fifth;
                Boolean mutedState = (Boolean) input;
                // The mute state is written on every call, before the checks, so the state follows
                // the request even when no player is touched.
                updatePlayerMuteState.setValue(mutedState);
                int index = callback.index;
                // Mute is applied only when this callback is still the one registered at the
                // current index, the player is non-null and is the callback's own player, and the
                // request equals the one stored for that index. Otherwise only the state changes.
                if (index == ((StateHolder2) feedViewModel.uiState.getValue()).currentIndex && feedViewModel.playerCallbacks.get(index) == callback && exoPlayer != null && finalPlaybackRequest != null && callback.player() == exoPlayer && finalPlaybackRequest.equals(feedViewModel.playbackRequests.get(index))) {
                    feedViewModel.playerManager.applyMute(exoPlayer, finalPlaybackRequest, mutedState.booleanValue());
                }
                return Unit.INSTANCE;
            case 2:
                PlayerSettingsViewModel playerSettingsViewModel = (PlayerSettingsViewModel) this.first;
                FeedViewModel feedViewModel2 = (FeedViewModel) this.second;
                ThreeArgFunction playFeedItemAtIndex = (ThreeArgFunction) this.third;
                Config feedItems = (Config) this.fourth;
                WritableState isMutedFromClick = (WritableState) this.fifth;
                PageItem info = (PageItem) input;
                // The click-driven mute flag is cleared, settings reset and playing set false
                // before the snapshot below is taken.
                isMutedFromClick.setValue(Boolean.FALSE);
                playerSettingsViewModel.reset();
                feedViewModel2.setPlaying(false);
                int currentIndex = ((StateHolder2) feedViewModel2.uiState.getValue()).currentIndex;
                PlayerCallback playerCallback = (PlayerCallback) feedViewModel2.playerCallbacks.get(currentIndex);
                BillingState state = null;
                // A snapshot needs both a registered callback at the current index and a non-null
                // captured state. If either is missing, savedPlayback is cleared rather than left
                // from an earlier item.
                if (playerCallback != null) {
                    state = feedViewModel2.playerManager.captureState(currentIndex, playerCallback.mediaKey);
                }
                if (playerCallback != null && state != null) {
                    feedViewModel2.savedPlayback = new SavedPlayback(currentIndex, playerCallback.mediaKey, playerCallback.progress().positionMs, feedViewModel2.playbackSession, state);
                } else {
                    feedViewModel2.savedPlayback = null;
                }
                // Runs last so the saved snapshot describes the item being left, not the one being
                // opened.
                playFeedItemAtIndex.call(info.index, feedItems.items, info.origin);
                return Unit.INSTANCE;
            case 3:
                FlingHandler flingHandler = (FlingHandler) this.first;
                ObjectBox mouseWheelScrollState = (ObjectBox) this.second;
                FloatBox remainingScrollOffset = (FloatBox) this.third;
                ScrollFlingController flingController = (ScrollFlingController) this.fourth;
                BooleanBox shouldSnapMouseWheel = (BooleanBox) this.fifth;
                // The fling value that the computed remaining offset is compared against.
                float fling = ((Float) input).floatValue();
                // takeDelta yields null when no wheel event is pending. Then nothing is updated
                // and the branch returns false.
                MouseWheelScrollDelta mouseWheelScrollDelta = FlingHandler.takeDelta(flingHandler.scrollEvents);
                if (mouseWheelScrollDelta != null) {
                    AxisTrackers trackers = flingHandler.trackers;
                    long timeMillis = mouseWheelScrollDelta.timeMillis;
                    long offset = mouseWheelScrollDelta.offset;
                    // offset packs x in the high 32 bits and y in the low 32 bits
                    ((AxisTracker) trackers.xTracker).addSample(Float.intBitsToFloat((int) (offset >> 32)), timeMillis);
                    ((AxisTracker) trackers.yTracker).addSample(Float.intBitsToFloat((int) (offset & 4294967295L)), timeMillis);
                    // Deltas accumulate in the shared box, so remaining comes from the running
                    // sum, not only the newest delta.
                    MouseWheelScrollDelta merged = ((MouseWheelScrollDelta) mouseWheelScrollState.value).plus(mouseWheelScrollDelta);
                    mouseWheelScrollState.value = merged;
                    float remaining = flingController.applyDirection(flingController.projectOnAxis(merged.offset));
                    remainingScrollOffset.value = remaining;
                    // Snapping is requested when remaining differs from fling by more than
                    // isNearZero tolerates. For example, remaining 40 and fling 40 gives false.
                    shouldSnapMouseWheel.value = !CommonUtils.isNearZero(remaining - fling);
                }
                // Tells the caller whether a wheel delta was consumed on this call.
                return Boolean.valueOf(mouseWheelScrollDelta != null);
            case 4:
                PaymentCallback callback2 = (PaymentCallback) this.first;
                PaymentViewModel payHydrated = (PaymentViewModel) this.second;
                WritableState paySucceeded = (WritableState) this.third;
                WritableState payCompleted = (WritableState) this.fourth;
                WritableState payInitiated = (WritableState) this.fifth;
                // The observer gets the view model, the three payment flags and the callback, and
                // is added to the callback's lifecycle. The returned ObserverRemoval is built from
                // that same callback and observer.
                PaymentObserver paymentObserver = new PaymentObserver(payHydrated, paySucceeded, payCompleted, payInitiated, callback2);
                callback2.lifecycle().addObserver(paymentObserver);
                return new ObserverRemoval(callback2, 8, paymentObserver);
            case 5:
                PlayerHandle currentComponent = (PlayerHandle) this.first;
                String currentKey = (String) this.second;
                SpeedBoost record = (SpeedBoost) this.third;
                Function1 onComplete = (Function1) this.fifth;
                State waitingReady = (WritableState) this.fourth;
                boolean booleanValue = ((Boolean) input).booleanValue();
                // Boosts only when input is true and the callback currently held in waitingReady
                // returns true. The callback is read from the state at call time.
                if (booleanValue && ((Boolean) ((Callback2) waitingReady.getValue()).call()).booleanValue()) {
                    PlayerHandleImpl handle = (PlayerHandleImpl) currentComponent;
                    MediaItem request = handle.currentRequest();
                    if (Equality.isEqual(request != null ? request.id : null, currentKey)) {
                        // The previous target is restored before the record switches to this
                        // handle. The handle's params are saved before the speed changes, so the
                        // record keeps the values from before the boost.
                        record.restore(record.target);
                        SpeedParams saved = handle.playbackParams();
                        record.savedParams = saved;
                        record.target = handle;
                        SpeedParams current = handle.playbackParams();
                        // boost playback to double speed while keeping the other parameter
                        handle.setPlaybackParams(new SpeedParams(2.0f, current.pitch));
                        record.active.setValue(Boolean.TRUE);
                        onComplete.invoke(Boolean.TRUE);
                        return Unit.INSTANCE;
                    }
                }
                // Every failed check lands here: the current handle is restored and onComplete
                // gets false, so the caller hears back on each path.
                record.restore(currentComponent);
                onComplete.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                TaskScope readyScope = (TaskScope) this.first;
                ReadySignal readySource = (ReadySignal) this.second;
                WritableState stopListenJob = (WritableState) this.third;
                WritableState readyState = (WritableState) this.fourth;
                WritableState isWaitingReady = (WritableState) this.fifth;
                // listenerRef is shared by the launched task and the returned disposable, so
                // whatever the task stores there is reachable from the disposable.
                ObjectBox listenerRef = new ObjectBox();
                // Launches the listening task in readyScope. The task handle is passed to the
                // disposable together with the source, the shared box and two of the states.
                TaskHandle listenTask = ArrayOps.launch(readyScope, null, null, new CoroutineTask(readySource, listenerRef, stopListenJob, readyState, null, 21), 3);
                return new ReadyListenerDisposable(listenTask, listenerRef, readySource, isWaitingReady, stopListenJob, 1);
            case 7:
                String authInfoJson = (String) this.first;
                String authInfoApiBaseUrl = (String) this.second;
                String authInfoName = (String) this.third;
                String authInfoUuid = (String) this.fourth;
                Boolean authInfoFlag = (Boolean) this.fifth;
                // input is the preference editor. The branch only sets or removes keys, and the
                // same fixed base URL is written to apiBaseUrl and, when bound, to
                // boundApiBaseUrl.
                PreferenceEditor update = (PreferenceEditor) input;
                update.set(AuthKeys.authInfoJson, authInfoJson);
                update.set(AuthKeys.apiBaseUrl, "https://api.streamhub.example/api/");
                update.set(AuthKeys.authApiBaseUrl, authInfoApiBaseUrl);
                // These three keys are removed on every call, whatever the arguments.
                update.remove(new PreferenceKey("phone_number"));
                update.remove(new PreferenceKey("watermark_name"));
                update.remove(new PreferenceKey("watermark_invite_code"));
                update.set(AuthKeys.authName, authInfoName);
                // A null or blank uuid removes authUuid instead of storing it.
                if (authInfoUuid != null && !StringHelper.isBlank(authInfoUuid)) {
                    update.set(AuthKeys.authUuid, authInfoUuid);
                } else {
                    update.remove(AuthKeys.authUuid);
                }
                // The three bound entries are written as a group only when both the flag and a
                // non-blank uuid are present. Otherwise all three are removed together, so this
                // call never leaves them partly set.
                if (authInfoFlag != null && authInfoUuid != null && !StringHelper.isBlank(authInfoUuid)) {
                    update.set(AuthKeys.boundUuid, authInfoUuid);
                    update.set(AuthKeys.boundFlag, authInfoFlag);
                    update.set(AuthKeys.boundApiBaseUrl, "https://api.streamhub.example/api/");
                } else {
                    update.remove(AuthKeys.boundUuid);
                    update.remove(AuthKeys.boundFlag);
                    update.remove(AuthKeys.boundApiBaseUrl);
                }
                // Every call stores a fresh random session id and drops the two session keys.
                update.set(AuthKeys.sessionId, UUID.randomUUID().toString());
                update.remove(AuthKeys.sessionCache);
                update.remove(AuthKeys.sessionExtra);
                return Unit.INSTANCE;
            case 8:
                CopyrightDrawer copyrightDrawer = (CopyrightDrawer) this.second;
                OffsetTranslator textLayoutResult = (OffsetTranslator) this.third;
                PlaceholderValue copyrightPlaceholder2 = (PlaceholderValue) this.first;
                CopyrightMatcher copyrightMatcher = (CopyrightMatcher) this.fourth;
                WatermarkPainter watermarkPainter = (WatermarkPainter) this.fifth;
                ContentDrawContext contentScope = (ContentDrawContext) input;
                // Content is drawn first, so the alpha check below skips only the cursor line.
                contentScope.drawContent();
                CanvasScope canvasScope = contentScope.canvasScope;
                float alpha = copyrightDrawer.alphaState.floatValue();
                if (alpha == 0.0f) {
                    return Unit.INSTANCE;
                }
                long selection = copyrightPlaceholder2.selection;
                int rangeMarker = SelectionRange.ZERO;
                // The high 32 bits of selection are taken as a text offset and mapped through the
                // translator before the layout is asked for the cursor rectangle. Without a layout
                // proxy the rectangle is all zero, so the line collapses to a point near the left
                // edge.
                int cursorOffset = textLayoutResult.translate((int) (selection >> 32));
                LayoutProxy layoutProxy = copyrightMatcher.layoutProxy();
                RectBounds cursorRect = layoutProxy != null ? layoutProxy.layout.getCursorRect(cursorOffset) : new RectBounds(0.0f, 0.0f, 0.0f, 0.0f);
                // The width is toPixels(2) floored, with a minimum of 1. For example, 5.25 becomes
                // 5 and 0.75 becomes 1.
                float strokeWidth = (float) Math.floor(contentScope.toPixels(2.0f));
                if (strokeWidth < 1.0f) {
                    strokeWidth = 1.0f;
                }
                float left = cursorRect.left;
                float halfWidth = strokeWidth / 2.0f;
                float x = left + halfWidth;
                // x is capped at the canvas width (high 32 bits of size) less half the stroke,
                // then raised to at least half the stroke, so the line stays inside the canvas. If
                // the canvas is narrower than the stroke, the lower bound wins.
                float maxX = Float.intBitsToFloat((int) (canvasScope.size() >> 32)) - halfWidth;
                if (x > maxX) {
                    x = maxX;
                }
                if (x < halfWidth) {
                    x = halfWidth;
                }
                // odd stroke widths are centred on a half pixel to keep the line crisp
                float lineX = (int) strokeWidth % 2 == 1 ? ((float) Math.floor(x)) + 0.5f : (float) Math.rint(x);
                float top = cursorRect.top;
                // Packs x into the high 32 bits and y into the low 32 bits, the same layout as
                // size. start and end share lineX, so the line runs vertically from the cursor top
                // to its bottom.
                long start = ((long) Float.floatToRawIntBits(lineX) << 32) | (Float.floatToRawIntBits(top) & 4294967295L);
                long end = ((long) Float.floatToRawIntBits(lineX) << 32) | (4294967295L & Float.floatToRawIntBits(cursorRect.bottom));
                DrawCanvas canvas = canvasScope.drawContext.canvas;
                PaintWrapper strokePaint = canvasScope.strokePaint;
                // The paint is created once and cached on the canvas scope so later draws reuse
                // it. Each property below is written only when it differs, to avoid needless
                // updates.
                if (strokePaint == null) {
                    strokePaint = PaintFactory.create();
                    strokePaint.setStyle(1);
                    canvasScope.strokePaint = strokePaint;
                }
                Paint paint = (Paint) strokePaint.nativePaint;
                // With a watermark painter, that painter applies alpha for the canvas size.
                // Otherwise alpha is compared on a 0 to 1 scale; for example, a paint alpha of 255
                // gives 1.0 and needs no update.
                if (watermarkPainter != null) {
                    watermarkPainter.applyTo(alpha, canvasScope.size(), strokePaint);
                } else {
                    float currentAlpha = paint.getAlpha() / 255.0f;
                    if (currentAlpha != alpha) {
                        strokePaint.setAlpha(alpha);
                    }
                }
                // Shader, blend mode, miter, cap, join and filter quality are forced to fixed
                // values on each draw, so whatever the cached paint carries from earlier draws is
                // reset.
                if (!Equality.isEqual((PaintShader) strokePaint.shader, null)) {
                    strokePaint.setShader(null);
                }
                if (strokePaint.blendMode != 3) {
                    strokePaint.setBlendMode(3);
                }
                if (paint.getStrokeWidth() != strokeWidth) {
                    strokePaint.setStrokeWidth(strokeWidth);
                }
                if (paint.getStrokeMiter() != 4.0f) {
                    paint.setStrokeMiter(4.0f);
                }
                if (strokePaint.getStrokeCap() != 0) {
                    strokePaint.setStrokeCap(0);
                }
                if (strokePaint.getStrokeJoin() != 0) {
                    strokePaint.setStrokeJoin(0);
                }
                if (!paint.isFilterBitmap()) {
                    strokePaint.setFilterQuality(1);
                }
                canvas.drawLine(start, end, strokePaint);
                return Unit.INSTANCE;
            default:
                State items = (WritableState) this.first;
                ContentCacheStore contentCacheStore = (ContentCacheStore) this.second;
                FourArgFunction contentDataFactory = (FourArgFunction) this.third;
                ThreeArgFunction onEachContentRendered = (ThreeArgFunction) this.fourth;
                ListController controller = (ListController) this.fifth;
                ItemList listScope = (ItemList) input;
                // A lone loading item is added only while loading with no items yet. Once items
                // exist, the loading-more item at the end is used instead, so the two are never
                // added together.
                if (((ListState) items.getValue()).isLoading && ((ListState) items.getValue()).items.isEmpty()) {
                    ItemList.appendItem(listScope, 6, Equality.loadingContent);
                }
                List listItems = ((ListState) items.getValue()).items;
                KeySelector keySelector = new KeySelector(8);
                int size = listItems.size();
                // Each row gets a key from keySelector and a content type, both indexed into the
                // same list read above.
                IndexKeyFunction indexKey = new IndexKeyFunction(keySelector, 20, listItems);
                IndexContentTypeFunction key = new IndexContentTypeFunction(16, listItems);
                ListItemContent itemContentRenderer = new ListItemContent(listItems, contentCacheStore, contentDataFactory, onEachContentRendered, 1);
                // size comes from the same list that the key, type and content functions index
                // into, so indexes stay in range.
                listScope.items(size, indexKey, key, new ComposableLambdaImpl(802480018, itemContentRenderer, true));
                // A footer appears only when another page exists and nothing is loading, so it and
                // the loading-more item are never added in the same pass.
                if (((ListState) items.getValue()).nextPage != null && !((ListState) items.getValue()).isLoading) {
                    ListFooterContent footer = new ListFooterContent(controller, 20, items);
                    ItemList.appendKeyedItem(listScope, null, new ComposableLambdaImpl(994679056, footer, true), 3);
                }
                if (((ListState) items.getValue()).isLoading && !((ListState) items.getValue()).items.isEmpty()) {
                    ItemList.appendItem(listScope, 6, Equality.loadingMoreContent);
                }
                return Unit.INSTANCE;
        }
    }
}
