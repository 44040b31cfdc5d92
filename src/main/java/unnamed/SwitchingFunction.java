/*
 * One Function1 that holds a kind and four untyped captured values and, on invoke, runs one of
 * fourteen unrelated bodies picked by kind. Each body casts the captured values and the argument
 * to its own types. The bodies start text input for a focused field, fill a lazy list with follow
 * sections, reset form state, step infinite-transition animations by frame time, sum prefetched
 * item sizes, install a prefetch handle provider, drive an animated scroll, handle route taps with
 * double-tap reselect, set a content description, accumulate a drag offset, register lifecycle
 * observers and overlay a player thumbnail. Effect-style bodies return a disposable object; the
 * rest return Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import kotlin.jvm.internal.Ref.FloatRef;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState.PrefetchResultScope;
import androidx.compose.animation.core.InfiniteTransition.TransitionAnimationState;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.animation.core.AnimationScope;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.SuspendAnimationKt;
import androidx.compose.foundation.gestures.NestedScrollScope;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.gestures.ScrollingLogic;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.grid.LazyGridMeasureResult;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.foundation.lazy.layout.PrefetchHandleProvider;
import androidx.compose.foundation.lazy.layout.PrefetchScheduler;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.layout.SubcomposeLayoutState;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.input.EditProcessor;
import androidx.compose.ui.text.input.ImeOptions;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.TextInputService;
import androidx.compose.ui.text.input.TextInputSession;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;
import androidx.navigation.NavHostController;
import coil.Coil;
import coil.ImageLoader;
import coil.request.Disposable;
import coil.request.ImageRequest.Builder;
import coil.target.ImageViewTarget;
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

public final class SwitchingFunction implements Function1 {
   /**
    * Selects the case in invoke; any value outside 0–12 runs the default body.
    */
   public final int kind;
   /**
    * The meaning and type of first through fourth depend on kind; a mismatch fails with
    * ClassCastException when invoked.
    */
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
    * Fixes kind 4 for summing prefetched sizes; the int parameter is not stored.
    */
   public SwitchingFunction(ArrayList sizes, IntRef counter, List pages, int i, LazyGridMeasureResult layout) {
      this.kind = 4;
      this.first = sizes;
      this.second = counter;
      this.third = pages;
      this.fourth = layout;
   }

   @Override
   public final Object invoke(Object arg) {
      Unit unit = Unit.INSTANCE;
      switch (this.kind) {
         case 0: {
            LegacyTextFieldState host = (LegacyTextFieldState) this.first;
            TextInputService controller = (TextInputService) this.second;
            TextFieldValue input = (TextFieldValue) this.third;
            ImeOptions format = (ImeOptions) this.fourth;
            // Without focus no session is started, but a disposable is still returned.
            if (host.getHasFocus()) {
               EditProcessor target = host.getProcessor();
               Function1 inputSpec = host.getOnValueChange();
               Function1 outputSpec = host.getOnImeActionPerformed();
               // The holder is created empty and handed to the adapter before the session exists.
               // It is filled once startInput returns, so the adapter can reach the session
               // afterwards.
               ObjectRef holder = new ObjectRef();
               CallbackAdapter adapter = new CallbackAdapter(target, inputSpec, holder, 24);
               // The service starts the platform input and keeps the session as its current one
               // (its platform service and current-session slot are private).
               TextInputSession session = controller.startInput(input, format, adapter, outputSpec);
               holder.element = session;
               host.setInputSession(session);
            }

            return new SimpleDisposable(1);
         }
         case 1: {
            State followsState = (State) this.first;
            Function0 emptyAction = (Function0) this.second;
            DramaFollowsModel actions = (DramaFollowsModel) this.third;
            Function3 itemContent = (Function3) this.fourth;
            LazyListScope list = (LazyListScope) arg;
            List keys = FollowsSections.sections;
            // The placeholder is shown only when every section has loaded with no items and no error.
            renderSections: {
               allLoaded: {
                  // When keys is empty, both checks are skipped and the placeholder is shown.
                  // Otherwise this loop walks the sections. Finding one that is not loaded breaks
                  // out of renderSections to the per-section rows. Running off the end breaks out
                  // of allLoaded to the second check.
                  if (keys == null || !keys.isEmpty()) {
                     Iterator iterator = keys.iterator();
                     do {
                        if (!iterator.hasNext()) {
                           break allLoaded;
                        }
                     } while (((DramaFollowsSection) ComposeBridge.getValue((String) iterator.next(), ((FollowsState) followsState.getValue()).sections)).loaded);
                     break renderSections;
                  }
               }

               // A section with an error or any item leaves renderSections for the per-section
               // rows; if no section has either, the loop finishes and the placeholder is added.
               if (keys == null || !keys.isEmpty()) {
                  for (String key : (List<String>) keys) {
                     if (((DramaFollowsSection) ComposeBridge.getValue(key, ((FollowsState) followsState.getValue()).sections)).error == null
                           && ((DramaFollowsSection) ComposeBridge.getValue(key, ((FollowsState) followsState.getValue()).sections)).items.isEmpty()) {
                        continue;
                     }

                     break renderSections;
                  }
               }

               ScreenContentLambda2 emptyContent = new ScreenContentLambda2(2, emptyAction);
               ComposeBridge.addItem(list, "all-empty", new ComposableLambdaImpl(-1411709420, true, emptyContent), 2);
               // Returning here means the placeholder replaces all section rows.
               return unit;
            }

            for (String key : (List<String>) keys) {
               DramaFollowsSection section = (DramaFollowsSection) ComposeBridge.getValue(key, ((FollowsState) followsState.getValue()).sections);
               // Keys other than UPDATED and WAITING, including any unknown key, get the completed
               // title.
               int titleRes = Intrinsics.areEqual(key, "UPDATED") ? R.string.drama_follows_updated : (Intrinsics.areEqual(key, "WAITING") ? R.string.drama_follows_waiting : R.string.drama_follows_completed);
               // Every row key joins a prefix with the section key, for example heading:UPDATED,
               // so rows of different sections keep distinct keys.
               String headingKey = HashUtils2.concat("heading:", key);
               StringResContent heading = new StringResContent(titleRes, 1);
               ComposeBridge.addItem(list, headingKey, new ComposableLambdaImpl(-2035314655, true, heading), 2);
               String error = section.error;
               boolean loading = section.loading;
               List items = section.items;
               // A full error row appears only for an empty, idle section. A section with an error
               // and no items that is still loading shows the loading row instead.
               if (error != null && items.isEmpty() && !loading) {
                  String errorKey = HashUtils2.concat("error:", key);
                  SectionErrorContent errorContent = new SectionErrorContent(section, actions, key, 0);
                  ComposeBridge.addItem(list, errorKey, new ComposableLambdaImpl(715728444, true, errorContent), 2);
               }

               if (loading && items.isEmpty()) {
                  ComposeBridge.addItem(list, HashUtils2.concat("loading:", key), FollowsRows.loadingItem, 2);
               }

               SemanticsAction keyAction = new SemanticsAction(key, 7);
               int size = items.size();
               ItemKeyFunction keyFunction = new ItemKeyFunction(keyAction, 5, items);
               ItemTypeFunction typeFunction = new ItemTypeFunction(2, items);
               SectionItemContent content = new SectionItemContent(items, titleRes, itemContent, key);
               // The key, type and content functions all receive the same items list, and the
               // count passed is its current size.
               ComposeBridge.items(list, size, keyFunction, typeFunction, new ComposableLambdaImpl(802480018, true, content));
               // The three footer checks exclude each other, so at most one footer follows the
               // items: more-loading while loading, more-error when idle with an error, or a
               // load-more row when idle, error-free and hasMore.
               if (loading && !items.isEmpty()) {
                  ComposeBridge.addItem(list, HashUtils2.concat("more-loading:", key), FollowsRows.moreLoadingItem, 2);
               }

               if (!loading && error != null && !items.isEmpty()) {
                  ComposeBridge.addItem(list, HashUtils2.concat("more-error:", key), new ComposableLambdaImpl(-1703996683, true, new SectionErrorContent(section, actions, key, 1)), 2);
               }

               if (!loading && error == null && section.hasMore && !items.isEmpty()) {
                  ComposeBridge.addItem(list, HashUtils2.concat("more:", key), new ComposableLambdaImpl(-1527668426, true, new KeyedLambda(actions, 5, key)), 2);
               }
            }

            return unit;
         }
         // Sets the new value, clears the text state to an empty string and sets both extra states
         // to null; unlike the default case, no callback runs.
         case 2: {
            MutableState valueState = (MutableState) this.first;
            MutableState textState = (MutableState) this.second;
            MutableState firstExtra = (MutableState) this.third;
            MutableState secondExtra = (MutableState) this.fourth;
            String value = (String) arg;
            valueState.setValue(value);
            textState.setValue("");
            firstExtra.setValue(null);
            secondExtra.setValue(null);
            return unit;
         }
         case 3: {
            State timeOverride = (MutableState) this.first;
            InfiniteTransition group = (InfiniteTransition) this.second;
            FloatRef scale = (FloatRef) this.third;
            CoroutineScope scope = (CoroutineScope) this.fourth;
            long frameTime = (Long) arg;
            // timeOverride holds a State or null; when a State is present, its value replaces the
            // frame time as the play time.
            State overrideState = (State) timeOverride.getValue();
            long playTime;
            if (overrideState != null) {
               playTime = ((Number) overrideState.getValue()).longValue();
            } else {
               playTime = frameTime;
            }

            // The transition's start time, animation list and running flag are private to it: the
            // start time is kept beside it, the animations are its public list, and each entry
            // takes the frame through its own (module-internal) steps.
            long startTime = ComposeBridge.startTime(group);
            MutableVector animations = ComposeBridge.animations(group);
            // Restart every animation when the clock starts or the duration scale changes.
            if (startTime == Long.MIN_VALUE || scale.element != SuspendAnimationKt.getDurationScale(scope.getCoroutineContext())) {
               // Long.MIN_VALUE marks a clock that has not started. The start time is taken from
               // the frame time, not from any override, and every entry is reset.
               ComposeBridge.setStartTime(group, frameTime);
               Object[] entries = animations.content;
               int size = animations.getSize();

               for (int index = 0; index < size; ++index) {
                  ((TransitionAnimationState) entries[index]).reset$animation_core();
               }

               // Recording the scale means the check above fires again only when the scale next
               // changes.
               scale.element = SuspendAnimationKt.getDurationScale(scope.getCoroutineContext());
            }

            float durationScale = scale.element;
            if (durationScale == 0.0F) {
               // With a zero scale every animation jumps straight to its target value.
               Object[] entries = animations.content;
               int size = animations.getSize();

               for (int index = 0; index < size; ++index) {
                  TransitionAnimationState entry = (TransitionAnimationState) entries[index];
                  Object target = entry.getAnimation().getTargetValue();
                  entry.setValue$animation_core(target);
                  entry.reset$animation_core();
               }
            } else {
               // Elapsed play time is divided by the scale: 1000 elapsed with scale 2.0 gives 500,
               // so a larger scale slows the animations.
               long scaledTime = (long) ((playTime - ComposeBridge.startTime(group)) / durationScale);
               Object[] entries = animations.content;
               int size = animations.getSize();
               boolean allFinished = true;

               for (int index = 0; index < size; ++index) {
                  TransitionAnimationState entry = (TransitionAnimationState) entries[index];
                  // Finished entries are skipped; an unfinished one receives the scaled time and
                  // is checked again.
                  boolean finished = entry.isFinished$animation_core();
                  if (!finished) {
                     entry.onPlayTimeChanged$animation_core(scaledTime);
                     finished = entry.isFinished$animation_core();
                  }

                  if (!finished) {
                     allFinished = false;
                  }
               }
            }

            return unit;
         }
         case 4: {
            List sizes = (List) this.first;
            IntRef counter = (IntRef) this.second;
            List pages = (List) this.third;
            LazyGridMeasureResult layout = (LazyGridMeasureResult) this.fourth;
            // A null argument gives a count of 0, so a total of 0 is recorded.
            PrefetchResultScope item = (PrefetchResultScope) arg;
            PrefetchResultScope itemSizes = item;
            int count;
            if (itemSizes != null) {
               count = itemSizes.getPlaceablesCount();
            } else {
               count = 0;
            }

            int total = 0;

            // Each size packs the width in the high 32 bits and the height in the low 32 bits.
            for (int index = 0; index < count; ++index) {
               Orientation axis = layout.getOrientation();
               PrefetchResultScope current = item;
               long packed = 0L;
               long extent;
               // Vertical layouts sum the low 32 bits and horizontal ones the high 32 bits: a size
               // packed from 100 and 40 adds 40 when vertical and 100 when horizontal.
               if (axis == Orientation.Vertical) {
                  if (current != null) {
                     packed = ComposeBridge.sizeAt(current, index);
                  }

                  extent = packed & 4294967295L;
               } else {
                  if (current != null) {
                     packed = ComposeBridge.sizeAt(current, index);
                  }

                  extent = packed >> 32;
               }

               total += (int) extent;
            }

            // The total is recorded only when a list was given; the counter below advances either
            // way.
            if (sizes != null) {
               sizes.add(Integer.valueOf(total));
            }

            // The counter stops at the page count: with three pages it goes 0, 1, 2, 3 over
            // successive calls and then stays at 3.
            if (counter.element != pages.size()) {
               ++counter.element;
            }

            return unit;
         }
         case 5: {
            LazyLayoutPrefetchState host = (LazyLayoutPrefetchState) this.first;
            LazyLayoutItemContentFactory anchor = (LazyLayoutItemContentFactory) this.second;
            SubcomposeLayoutState state = (SubcomposeLayoutState) this.third;
            PrefetchScheduler position = (PrefetchScheduler) this.fourth;
            // The provider combines the item factory, the subcompose state and the scheduler; the
            // returned disposable keeps the host.
            host.setPrefetchHandleProvider$foundation(new PrefetchHandleProvider(anchor, state, position));
            return new HostDisposable(12, host);
         }
         case 6: {
            FloatRef consumed = (FloatRef) this.first;
            ScrollingLogic handler = (ScrollingLogic) this.second;
            NestedScrollScope session = (NestedScrollScope) this.third;
            Function1 stopCheck = (Function1) this.fourth;
            AnimationScope animation = (AnimationScope) arg;
            // consumed holds how much of the animated value has already been dispatched, so delta
            // is only the new part: a value of 30 after 20 consumed gives 10.
            float delta = ((Number) animation.getValue()).floatValue() - consumed.element;
            if (!ComposeBridge.isLowScrollingDelta(delta)) {
               // Stop when the handler could not consume the whole step.
               if (!ComposeBridge.isLowScrollingDelta(delta - ComposeBridge.dispatchScroll(handler, session, delta))) {
                  animation.cancelAnimation();
                  return unit;
               }

               // Only a step the handler fully consumes is added. A low delta is neither
               // dispatched nor added, but the stop check below still runs.
               consumed.element += delta;
            }

            // stopCheck sees the running total after this step and cancels the animation when it
            // returns true.
            if ((Boolean) stopCheck.invoke(consumed.element)) {
               animation.cancelAnimation();
            }

            return unit;
         }
         case 7: {
            NavHostController navigator = (NavHostController) this.first;
            DoubleClickDetector detector = (DoubleClickDetector) this.second;
            Function1 reselectHandler = (Function1) this.third;
            Function1 onNavigate = (Function1) this.fourth;
            String route = (String) arg;
            // currentRoute stays null when there is no back stack entry or its destination has no
            // route.
            NavBackStackEntry entry = navigator.getCurrentBackStackEntry();
            String currentRoute = null;
            if (entry != null) {
               NavDestination destination = entry.getDestination();
               if (destination != null) {
                  currentRoute = destination.getRoute();
               }
            }

            boolean sameRoute = Intrinsics.areEqual(currentRoute, route);
            // The detector is always called first, so it sees every tap. A detected double tap
            // with an entry invokes the reselect handler with the entry id. Otherwise navigation
            // happens only to a different route, so a single tap on the current route does
            // nothing.
            if (!detector.checkDoubleClick(SystemClock.uptimeMillis(), sameRoute) || entry == null) {
               if (!sameRoute) {
                  onNavigate.invoke(route);
               }
            } else {
               reselectHandler.invoke(entry.getId());
            }

            return unit;
         }
         case 8: {
            Integer labelRes = (Integer) this.first;
            String title = (String) this.second;
            String detail = (String) this.third;
            Context context = (Context) this.fourth;
            SemanticsPropertyReceiver event = (SemanticsPropertyReceiver) arg;
            String label = "";
            // Without a label resource, the text is the title, a space and the detail, or just the
            // title and a space when detail is null. With a label resource, it is the title, a
            // comma and the resolved string, and detail is ignored.
            if (labelRes == null) {
               if (detail != null) {
                  label = detail;
               }

               label = title + ' ' + label;
            } else {
               label = title + ", " + context.getString(labelRes);
            }

            SemanticsPropertiesKt.setContentDescription(event, label);
            return unit;
         }
         case 9: {
            FloatRef offset = (FloatRef) this.first;
            Object state = (Object) this.second;
            Object layout = (Object) this.third;
            Function1 moveHandler = (Function1) this.fourth;
            PointerInputChange change = (PointerInputChange) arg;
            float previous = offset.element;
            // The high 32 bits of the packed delta are read as float bits and added to the running
            // offset before the reorder logic sees it.
            int deltaBits = (int) (ComposeBridge.positionDelta(change, false) >> 32);
            offset.element = Float.intBitsToFloat(deltaBits) + previous;
            ReorderLogic.update(state, offset, layout, moveHandler);
            // Consuming the change marks it as handled for other pointer input handlers.
            change.consume();
            return unit;
         }
         case 10: {
            LifecycleOwner owner = (LifecycleOwner) this.first;
            LifecycleStartStopEffectScope controller = (LifecycleStartStopEffectScope) this.second;
            ObjectRef moveHandler = (ObjectRef) this.third;
            Function1 callback = (Function1) this.fourth;
            LifecycleWatcher watcher = new LifecycleWatcher(controller, moveHandler, callback, 1);
            // The observer is added at once; the returned disposable receives the owner, the
            // watcher and the same captured values.
            owner.getLifecycle().addObserver(watcher);
            return new ObserverDisposable(owner, watcher, controller, moveHandler, callback, 0);
         }
         case 11: {
            LifecycleOwner owner = (LifecycleOwner) this.first;
            QueueViewModel viewModel = (QueueViewModel) this.second;
            PreloadController preloader = (PreloadController) this.third;
            MutableState state = (MutableState) this.fourth;
            LifecycleWatcher watcher = new LifecycleWatcher(viewModel, preloader, state);
            // Same pattern as kind 10, with a queue view model, a preloader and a state; the
            // disposable holds the owner and the watcher.
            owner.getLifecycle().addObserver(watcher);
            return new RegistryDisposable(owner, 12, watcher);
         }
         case 12: {
            Context context = (Context) this.first;
            PlayerView playerView = (PlayerView) this.second;
            String thumbnailUrl = (String) this.third;
            ExoPlayer exoPlayer = (ExoPlayer) this.fourth;
            ImageView thumbnail = new ImageView(context);
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so the thumbnail is left out of accessibility.
            thumbnail.setImportantForAccessibility(2);
            ExoPlayer player = (ExoPlayer) exoPlayer;
            if (player.isPlaying()) {
               // 8 is View.GONE: when the player is already playing, the thumbnail is never
               // visible.
               thumbnail.setVisibility(8);
            }

            ViewGroup overlayFrameLayout = playerView.getOverlayFrameLayout();
            if (overlayFrameLayout != null) {
               // -1 is MATCH_PARENT for both sides; without an overlay frame, the thumbnail is
               // built and loaded but never added.
               overlayFrameLayout.addView(thumbnail, -1, -1);
            }

            ImageLoader fetcher = Coil.imageLoader(thumbnail.getContext());
            Builder builder = new Builder(thumbnail.getContext());
            builder.data(thumbnailUrl);
            builder.target(new ImageViewTarget(thumbnail));
            // Coil loads the URL into the image view in the background and returns a Disposable
            // for the request.
            Disposable job = fetcher.enqueue(builder.build());
            FirstFrameListener listener = new FirstFrameListener(thumbnail);
            player.addListener(listener);
            // The disposable holds the player, the listener, the load request, the overlay and the
            // thumbnail, which are the pieces this setup created or attached.
            return new ObserverDisposable(player, listener, job, overlayFrameLayout, thumbnail, 2);
         }
         // Runs for any kind other than 0–12. The value and both extras are set before onChange
         // runs, so the callback sees the updated state; unlike kind 2, the text state is not
         // touched.
         default: {
            Function0 onChange = (Function0) this.first;
            MutableState valueState = (MutableState) this.second;
            MutableState firstExtra = (MutableState) this.third;
            MutableState secondExtra = (MutableState) this.fourth;
            String value = (String) arg;
            valueState.setValue(value);
            firstExtra.setValue(null);
            secondExtra.setValue(null);
            onChange.invoke();
            return unit;
         }
      }
   }
}
