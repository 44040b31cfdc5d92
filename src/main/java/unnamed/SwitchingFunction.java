package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.velsaren.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Which branch invoke runs depends on kind, and the four slots hold values whose types depend on
 * kind. A slot that doesn't match its kind fails with ClassCastException inside invoke.
 */
public final class SwitchingFunction implements Function1 {
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;

   public SwitchingFunction(Object first, Object second, Object third, Object fourth, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   /**
    * This constructor always selects kind 4. The int argument is not stored.
    */
   public SwitchingFunction(ArrayList sizes, IntHolder counter, List pages, int i, LayoutInfo layout) {
      this.kind = 4;
      this.first = sizes;
      this.second = counter;
      this.third = pages;
      this.fourth = layout;
   }

   @Override
   public final Object invoke(Object arg) {
      UnitResult unit = UnitResult.INSTANCE;
      switch (this.kind) {
         case 0: {
            SinkHost host = (SinkHost) this.first;
            SinkController controller = (SinkController) this.second;
            StreamHandle input = (StreamHandle) this.third;
            FrameFormat format = (FrameFormat) this.fourth;
            // Nothing is prepared while the host is inactive, but a disposable is still returned.
            if (host.isActive()) {
               RenderTarget target = host.renderTarget;
               ConfigSpec inputSpec = host.inputSpec;
               ConfigSpec outputSpec = host.outputSpec;
               ValueHolder holder = new ValueHolder();
               // The adapter gets the holder before the session exists. The holder is filled only
               // after onPrepare returns.
               CallbackAdapter adapter = new CallbackAdapter(target, inputSpec, holder, 24);
               PlaybackSink sink = controller.sink;
               sink.onPrepare(input, format, adapter, outputSpec);
               SinkSession session = new SinkSession(controller, sink);
               // The same session is stored on the controller, the holder and the host, in that
               // order.
               controller.currentSession.set(session);
               holder.value = session;
               host.session = session;
            }

            return new SimpleDisposable(1);
         }
         case 1: {
            State followsState = (State) this.first;
            Function0 emptyAction = (Function0) this.second;
            FollowsActions actions = (FollowsActions) this.third;
            Function3 itemContent = (Function3) this.fourth;
            ItemList list = (ItemList) arg;
            List keys = FollowsSections.sections;
            // The placeholder is shown only when every section has loaded with no items and no error.
            renderSections: {
               allLoaded: {
                  // If any section is still loading, the placeholder check is skipped and the
                  // sections are rendered.
                  if (keys == null || !keys.isEmpty()) {
                     Iterator iterator = keys.iterator();
                     do {
                        if (!iterator.hasNext()) {
                           break allLoaded;
                        }
                     } while (((SectionState) MapUtils.getValue((String) iterator.next(), ((FollowsState) followsState.getValue()).sections)).loaded);
                     break renderSections;
                  }
               }

               // A section with an error or with items renders the sections. An empty key list
               // shows the placeholder.
               if (keys == null || !keys.isEmpty()) {
                  for (String key : (List<String>) keys) {
                     if (((SectionState) MapUtils.getValue(key, ((FollowsState) followsState.getValue()).sections)).error == null
                           && ((SectionState) MapUtils.getValue(key, ((FollowsState) followsState.getValue()).sections)).items.isEmpty()) {
                        continue;
                     }

                     break renderSections;
                  }
               }

               ScreenContentLambda2 emptyContent = new ScreenContentLambda2(2, emptyAction);
               ItemList.addItem(list, "all-empty", new ComposableLambdaImpl(-1411709420, emptyContent, true), 2);
               return unit;
            }

            for (String key : (List<String>) keys) {
               SectionState section = (SectionState) MapUtils.getValue(key, ((FollowsState) followsState.getValue()).sections);
               // Every key other than UPDATED and WAITING gets the completed title.
               int titleRes = Intrinsics.areEqual(key, "UPDATED") ? R.string.drama_follows_updated : (Intrinsics.areEqual(key, "WAITING") ? R.string.drama_follows_waiting : R.string.drama_follows_completed);
               // The prefixes keep list keys unique per section and per row role.
               String headingKey = HashUtils.concat("heading:", key);
               StringResContent heading = new StringResContent(titleRes, 1);
               ItemList.addItem(list, headingKey, new ComposableLambdaImpl(-2035314655, heading, true), 2);
               String error = section.error;
               boolean loading = section.loading;
               List items = section.items;
               // The full error row appears only when nothing has loaded and no load is running.
               // With items, the error shows as a trailing row instead.
               if (error != null && items.isEmpty() && !loading) {
                  String errorKey = HashUtils.concat("error:", key);
                  SectionErrorContent errorContent = new SectionErrorContent(section, actions, key, 0);
                  ItemList.addItem(list, errorKey, new ComposableLambdaImpl(715728444, errorContent, true), 2);
               }

               // The initial loading row shows only while the section is empty. Once items exist,
               // the trailing more-loading row is used.
               if (loading && items.isEmpty()) {
                  ItemList.addItem(list, HashUtils.concat("loading:", key), Equality.loadingItem, 2);
               }

               SemanticsAction keyAction = new SemanticsAction(key, 7);
               int size = items.size();
               ItemKeyFunction keyFunction = new ItemKeyFunction(keyAction, 5, items);
               ItemTypeFunction typeFunction = new ItemTypeFunction(2, items);
               SectionItemContent content = new SectionItemContent(items, titleRes, itemContent, key);
               list.addItemEntry(size, keyFunction, typeFunction, new ComposableLambdaImpl(802480018, content, true));
               if (loading && !items.isEmpty()) {
                  ItemList.addItem(list, HashUtils.concat("more-loading:", key), Equality.moreLoadingItem, 2);
               }

               if (!loading && error != null && !items.isEmpty()) {
                  ItemList.addItem(list, HashUtils.concat("more-error:", key), new ComposableLambdaImpl(-1703996683, new SectionErrorContent(section, actions, key, 1), true), 2);
               }

               // The conditions on the three trailing rows (more-loading, more-error, more)
               // exclude each other, so a section ends with at most one of them.
               if (!loading && error == null && section.hasMore && !items.isEmpty()) {
                  ItemList.addItem(list, HashUtils.concat("more:", key), new ComposableLambdaImpl(-1527668426, new KeyedLambda(actions, 5, key), true), 2);
               }
            }

            return unit;
         }
         case 2: {
            MutableValue valueState = (MutableValue) this.first;
            MutableValue textState = (MutableValue) this.second;
            MutableValue firstExtra = (MutableValue) this.third;
            MutableValue secondExtra = (MutableValue) this.fourth;
            String value = (String) arg;
            // A new value clears the text and both extras, so they don't carry over from the
            // previous value.
            valueState.setValue(value);
            textState.setValue("");
            firstExtra.setValue(null);
            secondExtra.setValue(null);
            return unit;
         }
         case 3: {
            State timeOverride = (MutableValue) this.first;
            TransitionGroup group = (TransitionGroup) this.second;
            FloatHolder scale = (FloatHolder) this.third;
            CoroutineOwner scope = (CoroutineOwner) this.fourth;
            long frameTime = (Long) arg;
            // A non-null override supplies the play time. The start time is still taken from the
            // frame time.
            State overrideState = (State) timeOverride.getValue();
            long playTime;
            if (overrideState != null) {
               playTime = ((Number) overrideState.getValue()).longValue();
            } else {
               playTime = frameTime;
            }

            long startTime = group.startTime;
            ItemArray animations = group.animations;
            // Restart every animation when the clock starts or the duration scale changes.
            if (startTime == Long.MIN_VALUE || scale.value != MotionUtils.durationScale(scope.getCoroutineContext())) {
               group.startTime = frameTime;
               Object[] entries = animations.content;
               int size = animations.size;

               for (int index = 0; index < size; ++index) {
                  ((AnimationEntry) entries[index]).restart = true;
               }

               scale.value = MotionUtils.durationScale(scope.getCoroutineContext());
            }

            float durationScale = scale.value;
            if (durationScale == 0.0F) {
               // With a zero scale every animation jumps straight to its target value.
               Object[] entries = animations.content;
               int size = animations.size;

               for (int index = 0; index < size; ++index) {
                  AnimationEntry entry = (AnimationEntry) entries[index];
                  Object target = entry.animation.targetValue;
                  entry.value.setValue(target);
                  // Entries are flagged for restart so they begin again once the scale is nonzero.
                  entry.restart = true;
               }
            } else {
               // Elapsed time is divided by the scale. For example, 500 ms at scale 2.0 gives 250.
               long scaledTime = (long) ((playTime - group.startTime) / durationScale);
               Object[] entries = animations.content;
               int size = animations.size;
               boolean allFinished = true;

               for (int index = 0; index < size; ++index) {
                  AnimationEntry entry = (AnimationEntry) entries[index];
                  boolean finished = entry.finished;
                  // A finished entry is not updated again until it is restarted.
                  if (!finished) {
                     entry.owner.pending.setValue(Boolean.FALSE);
                     if (entry.restart) {
                        entry.restart = false;
                        // A restarted entry measures from the current scaled time, so its elapsed
                        // time starts at 0.
                        entry.startOffset = scaledTime;
                     }

                     long elapsed = scaledTime - entry.startOffset;
                     Object current = entry.animation.valueAt(elapsed);
                     entry.value.setValue(current);
                     finished = entry.animation.isFinishedAt(elapsed);
                     entry.finished = finished;
                  }

                  if (!finished) {
                     allFinished = false;
                  }
               }

               // running stays true while any entry is unfinished.
               group.running.setValue(!allFinished);
            }

            return unit;
         }
         case 4: {
            List sizes = (List) this.first;
            IntHolder counter = (IntHolder) this.second;
            List pages = (List) this.third;
            LayoutInfo layout = (LayoutInfo) this.fourth;
            // Sums the item's sizes along the layout axis and records the total.
            MeasuredItem item = (MeasuredItem) arg;
            Callback itemSizes = item.sizes;
            int count;
            if (itemSizes != null) {
               // With no sizes the count is 0, and a total of 0 is still recorded.
               count = itemSizes.count();
            } else {
               count = 0;
            }

            int total = 0;

            // Each size packs the width in the high 32 bits and the height in the low 32 bits.
            for (int index = 0; index < count; ++index) {
               LayoutAxis axis = layout.orientation;
               Callback current = item.sizes;
               long packed = 0L;
               long extent;
               if (axis == LayoutAxis.Vertical) {
                  if (current != null) {
                     packed = current.sizeAt(index);
                  }

                  // Vertical takes the low 32 bits and horizontal the high 32 bits. For example,
                  // 0x0000006400000032 gives 50 vertically and 100 horizontally.
                  extent = packed & 4294967295L;
               } else {
                  if (current != null) {
                     packed = current.sizeAt(index);
                  }

                  extent = packed >> 32;
               }

               total += (int) extent;
            }

            // A null list skips recording, but the counter still advances.
            if (sizes != null) {
               sizes.add(Integer.valueOf(total));
            }

            // The counter advances once per item until it reaches pages.size(), then stays there.
            if (counter.value != pages.size()) {
               ++counter.value;
            }

            return unit;
         }
         case 5: {
            OverlayHost host = (OverlayHost) this.first;
            OverlayAnchor anchor = (OverlayAnchor) this.second;
            OverlayState state = (OverlayState) this.third;
            OverlayPosition position = (OverlayPosition) this.fourth;
            // This replaces any earlier pending callbacks on the host.
            host.pending = new PendingCallbacks(anchor, state, position);
            return new HostDisposable(12, host);
         }
         case 6: {
            FloatHolder consumed = (FloatHolder) this.first;
            FlingHandler handler = (FlingHandler) this.second;
            ScrollSession session = (ScrollSession) this.third;
            StepRunner stopCheck = (StepRunner) this.fourth;
            RunningAnimation animation = (RunningAnimation) arg;
            // delta is the animation value minus what has been consumed so far.
            float delta = ((Number) animation.value.getValue()).floatValue() - consumed.value;
            if (!MotionUtils.isZero(delta)) {
               // Stop when the handler could not consume the whole step.
               if (!MotionUtils.isZero(delta - handler.consume(session, delta))) {
                  animation.cancel();
                  return unit;
               }

               consumed.value += delta;
            }

            // The stop check runs even when delta is zero.
            if ((Boolean) stopCheck.shouldStop(consumed.value)) {
               animation.cancel();
            }

            return unit;
         }
         case 7: {
            RouteNavigator navigator = (RouteNavigator) this.first;
            DoubleClickDetector detector = (DoubleClickDetector) this.second;
            ReselectHandler reselectHandler = (ReselectHandler) this.third;
            Function1 onNavigate = (Function1) this.fourth;
            String route = (String) arg;
            BackEntry entry = navigator.currentEntry();
            String currentRoute = null;
            if (entry != null) {
               RouteDestination destination = entry.destination;
               if (destination != null) {
                  currentRoute = destination.route;
               }
            }

            boolean sameRoute = Intrinsics.areEqual(currentRoute, route);
            // A double click on the current route with a back entry reselects it. Otherwise
            // navigation happens only for a different route, so a single tap on the current route
            // does nothing.
            if (!detector.checkDoubleClick(SystemClock.uptimeMillis(), sameRoute) || entry == null) {
               if (!sameRoute) {
                  onNavigate.invoke(route);
               }
            } else {
               reselectHandler.onReselect(entry.id);
            }

            return unit;
         }
         case 8: {
            Integer labelRes = (Integer) this.first;
            String title = (String) this.second;
            String detail = (String) this.third;
            Context context = (Context) this.fourth;
            PlayerEvent event = (PlayerEvent) arg;
            String label = "";
            // Without a label resource the label is title, space, detail. With detail null it ends
            // in a trailing space, for example "Ep 3 ".
            if (labelRes == null) {
               if (detail != null) {
                  label = detail;
               }

               label = title + ' ' + label;
            } else {
               // With a label resource, detail is ignored.
               label = title + ", " + context.getString(labelRes);
            }

            EventLabels.setLabel(event, label);
            return unit;
         }
         case 9: {
            FloatHolder offset = (FloatHolder) this.first;
            ReorderState state = (ReorderState) this.second;
            ListLayout layout = (ListLayout) this.third;
            MoveHandler moveHandler = (MoveHandler) this.fourth;
            PointerChange change = (PointerChange) arg;
            float previous = offset.value;
            // The high 32 bits of the packed delta hold float bits, which are added to the running
            // offset.
            int deltaBits = (int) (MathUtils.positionDelta(change, false) >> 32);
            offset.value = Float.intBitsToFloat(deltaBits) + previous;
            ReorderLogic.update(state, offset, layout, moveHandler);
            // The change is consumed only after the reorder state has been updated.
            change.consume();
            return unit;
         }
         case 10: {
            PaymentCallback owner = (PaymentCallback) this.first;
            DragController controller = (DragController) this.second;
            MoveHandler moveHandler = (MoveHandler) this.third;
            Function1 callback = (Function1) this.fourth;
            LifecycleWatcher watcher = new LifecycleWatcher(controller, moveHandler, callback, 1);
            owner.getRegistry().addObserver(watcher);
            // The disposable receives the owner and the watcher that was just registered.
            return new ObserverDisposable(owner, watcher, controller, moveHandler, callback, 0);
         }
         case 11: {
            PaymentCallback owner = (PaymentCallback) this.first;
            QueueViewModel viewModel = (QueueViewModel) this.second;
            PreloadController preloader = (PreloadController) this.third;
            MutableValue state = (MutableValue) this.fourth;
            LifecycleWatcher watcher = new LifecycleWatcher(viewModel, preloader, state);
            owner.getRegistry().addObserver(watcher);
            return new RegistryDisposable(owner, 12, watcher);
         }
         case 12: {
            Context context = (Context) this.first;
            PlayerView playerView = (PlayerView) this.second;
            String thumbnailUrl = (String) this.third;
            ExoPlayer exoPlayer = (ExoPlayer) this.fourth;
            ImageView thumbnail = new ImageView(context);
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // 2 excludes the thumbnail from accessibility, and 8 hides it (GONE) if playback is
            // already running.
            thumbnail.setImportantForAccessibility(2);
            CorePlayer player = (CorePlayer) exoPlayer;
            if (player.isPlaying()) {
               thumbnail.setVisibility(8);
            }

            ViewGroup overlayFrameLayout = playerView.getOverlayFrameLayout();
            if (overlayFrameLayout != null) {
               // The thumbnail fills the overlay frame. Without an overlay frame the image is
               // still loaded but never attached.
               overlayFrameLayout.addView(thumbnail, -1, -1);
            }

            ImageFetcher fetcher = UriUtils.fetcher(thumbnail.getContext());
            LoadRequestBuilder builder = new LoadRequestBuilder(thumbnail.getContext());
            builder.data = thumbnailUrl;
            builder.target = new ThumbnailTarget(thumbnail);
            builder.prepare();
            LoadJob job = fetcher.enqueue(builder.build());
            FirstFrameListener listener = new FirstFrameListener(thumbnail);
            player.listeners.add(listener);
            // The disposable receives everything added here: the listener, the load job and the
            // attached view.
            return new ObserverDisposable(player, listener, job, overlayFrameLayout, thumbnail, 2);
         }
         default: {
            Function0 onChange = (Function0) this.first;
            MutableValue valueState = (MutableValue) this.second;
            MutableValue firstExtra = (MutableValue) this.third;
            MutableValue secondExtra = (MutableValue) this.fourth;
            String value = (String) arg;
            // Unlike kind 2, this leaves the text state alone and calls onChange after clearing
            // the extras.
            valueState.setValue(value);
            firstExtra.setValue(null);
            secondExtra.setValue(null);
            onChange.run();
            return unit;
         }
      }
   }
}
