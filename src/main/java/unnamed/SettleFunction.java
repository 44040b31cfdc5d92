package unnamed;

import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.media3.common.MediaItem;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.view.Surface;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * switching_field selects which body p runs. Each case casts this.b to its own receiver type.
 */
public final class SettleFunction extends af1 implements Function2 {
    public final int switching_field;

    public SettleFunction(int arity, Object receiver, Class ownerClass, String name, String signature, int flags, int switchIndex) {
        super(arity, flags, ownerClass, receiver, name, signature);
        this.switching_field = switchIndex;
    }

    /**
     * This constructor fixes index 2, so p runs the settle logic against the given view model.
     */
    public SettleFunction(FeedViewModel viewModel) {
        super(2, 0, FeedViewModel.class, viewModel, "settle", "settle$app(ILcom/example/ui/screens/player/PlaybackModel;)V");
        this.switching_field = 2;
    }

    @Override
    public final Object p(Object obj, Object obj2) {
        switch (this.switching_field) {
            case 0: {
                MediaItem request = (MediaItem) obj;
                Throwable throwable = (Throwable) obj2;
                request.getClass();
                throwable.getClass();
                PreloadController controller = (PreloadController) this.b;
                controller.getClass();
                String id = request.id;
                id.getClass();
                // A null parsed index drops the error silently, as does a source whose extra is
                // not a Track.
                Integer parsedIndex = oj4.o0(id);
                if (parsedIndex != null) {
                    int index = parsedIndex;
                    PlaybackRequestSource source = request.source;
                    Object extra;
                    if (source != null) {
                        extra = source.extra;
                    } else {
                        extra = null;
                    }

                    Track track;
                    if (extra instanceof Track) {
                        track = (Track) extra;
                    } else {
                        track = null;
                    }

                    if (track != null) {
                        te5 companion = l61.g;
                        // Only throwables accepted by te5.w launch the error task on
                        // controller.scope.
                        if (te5.w(throwable)) {
                            jg5.K(controller.scope, null, null, new PreloadErrorTask(controller, index, track, throwable, null, 1), 3);
                        }
                    }
                }
                break;
            }
            case 1: {
                Surface surface2 = (Surface) obj;
                long epoch = ((Number) obj2).longValue();
                surface2.getClass();
                PlayerHolder holder = (PlayerHolder) this.b;
                holder.getClass();
                PlayerPool owner = holder.pool;
                // Only the pool's active holder with epoch exactly 1 proceeds. Any other call
                // leaves the player untouched.
                if ((PlayerHolder) owner.activeHolder != holder || epoch != 1L) {
                    break;
                }
                ExoPlayer player = holder.player;
                if (player == null) {
                    break;
                }

                // Any exception while attaching the surface or loading the item goes to the pool
                // with true, rather than propagating.
                try {
                    ExoPlayer exo = (ExoPlayer) player;
                    exo.e0();
                    exo.K();
                    exo.X(surface2);
                    exo.G(-1, -1);
                    ao item = (ao) ((q) owner.sourceFactory).b(holder.mediaItem);
                    long startPositionMs = holder.startPositionMs;
                    exo.e0();
                    List list = Collections.singletonList(item);
                    exo.e0();
                    exo.R(list, 0, startPositionMs, false);
                    exo.H();
                } catch (Exception exc) {
                    owner.onPlayerError(holder, exc, true);
                }
                break;
            }
            case 2: {
                int itemIndex = ((Number) obj).intValue();
                PlaybackModel model = (PlaybackModel) obj2;
                model.getClass();
                FeedViewModel viewModel = (FeedViewModel) this.b;
                PlaybackResolver resolver = viewModel.resolver;
                bi4 state = viewModel.state;
                int currentIndex = ((PageCache) state.getValue()).currentIndex;
                LinkedHashMap slots = viewModel.slots;
                // A callback from a model that no longer occupies slot itemIndex is ignored.
                if (slots.get(itemIndex) == model) {
                    if (itemIndex == currentIndex) {
                        // On the current page, playback resumes only when neither suspended nor
                        // pendingLoad is set.
                        if (!viewModel.suspended && !viewModel.pendingLoad) {
                            viewModel.updatePlayback();
                            viewModel.maybeLoadMore();
                        }
                    } else {
                        // For a page change, pendingLoad is set first, then pending load, prepare
                        // and reconcile work for the old index is cancelled before the per-item
                        // state is cleared.
                        viewModel.pendingLoad = true;
                        ty1 loadJob = viewModel.loadJob;
                        if (loadJob != null) {
                            loadJob.h(null);
                        }

                        viewModel.loadJob = null;
                        viewModel.reportProgress(true);
                        my1 prepareJob = (my1) viewModel.prepareJobs.remove(Integer.valueOf(currentIndex));
                        if (prepareJob != null) {
                            prepareJob.h(null);
                        }

                        // playerEpoch increases once per page change.
                        viewModel.playerEpoch++;
                        ty1 reconcileJob = viewModel.reconcileJob;
                        if (reconcileJob != null) {
                            reconcileJob.h(null);
                        }

                        viewModel.reconcileJob = null;
                        viewModel.currentItem = null;
                        viewModel.resumePending = false;
                        viewModel.analyticsTracker.a();
                        viewModel.lastSavedItem = null;
                        Object mediaItem = viewModel.mediaItems.get(itemIndex);
                        MediaItem request = (MediaItem) mediaItem;
                        // The resolver receives the request only when getReusableItem(model) is
                        // non-null; otherwise it receives null.
                        resolver.select((MediaItem) (viewModel.getReusableItem(model) == null ? null : mediaItem));
                        resolver.update(new ResolverUpdate(1));
                        // Both the previous and new models end this block inactive and not
                        // playing.
                        PlaybackModel previous = (PlaybackModel) slots.get(currentIndex);
                        if (previous != null) {
                            previous.setSurface(null);
                            previous.setState(1);
                            previous.setActive(false);
                            previous.setPlaying(false);
                        }

                        model.setPlaying(false);
                        model.setActive(false);
                        // The state's currentIndex switches to itemIndex only after the models are
                        // reset, and maybeStartRefresh runs last.
                        state.m(null, PageCache.copy((PageCache) state.getValue(), null, null, null, itemIndex, false, null, false, 0, null, null, 4087));
                        viewModel.maybeStartRefresh();
                    }
                }
                break;
            }
            case 3: {
                rb1 oldFocusState = (rb1) obj;
                rb1 newFocusState = (rb1) obj2;
                tb1 node = (tb1) this.b;
                // This acts only when node.v is set and the active status actually changed;
                // repeated identical states do nothing.
                if (node.v) {
                    boolean newIsActive = newFocusState.b();
                    if (newIsActive != oldFocusState.b()) {
                        if (newIsActive) {
                            qw3 ref = new qw3();
                            // A handle filled into ref gets a() on gaining focus and b() on losing
                            // it. node.z holds it in between, so each a() pairs with one b().
                            xe5.B(node, new g8(ref, 5, node));
                            k52 handle = (k52) ref.a;
                            k52 pinnedHandle = null;
                            if (handle != null) {
                                handle.a();
                                pinnedHandle = handle;
                            }

                            node.z = pinnedHandle;
                        } else {
                            k52 disposableHandle = node.z;
                            if (disposableHandle != null) {
                                disposableHandle.b();
                            }

                            node.z = null;
                        }
                    }
                }
                break;
            }
            case 4: {
                rb1 oldFocusState = (rb1) obj;
                rb1 newFocusState = (rb1) obj2;
                ac1 focusable = (ac1) this.b;
                if (focusable.v) {
                    boolean newIsActive = newFocusState.b();
                    if (newIsActive != oldFocusState.b()) {
                        // The callback hears the new status before any other focus work runs.
                        Function1 focusChangeValueCallback = focusable.z;
                        if (focusChangeValueCallback != null) {
                            focusChangeValueCallback.b(newIsActive);
                        }

                        b80 localKey = bc1.w;
                        if (newIsActive) {
                            jg5.K(focusable.I0(), null, null, new yi(focusable, null, 6), 3);
                            qw3 objectRef = new qw3();
                            xe5.B(focusable, new tc(objectRef, 17, focusable));
                            k52 disposableHandle = (k52) objectRef.a;
                            if (disposableHandle != null) {
                                disposableHandle.a();
                            } else {
                                disposableHandle = null;
                            }

                            focusable.B = disposableHandle;
                            fv2 coordinates = focusable.C;
                            if (coordinates != null && coordinates.a1().v && focusable.v) {
                                zv4.c(focusable, localKey);
                            }
                        } else {
                            k52 handle = focusable.B;
                            if (handle != null) {
                                handle.b();
                            }

                            focusable.B = null;
                            if (focusable.v) {
                                zv4.c(focusable, localKey);
                            }
                        }

                        xe5.z(focusable);
                        MutableInteractionSource interactionSource = focusable.y;
                        if (interactionSource != null) {
                            za1 focus = focusable.A;
                            // Any open za1 is ended with ab1 before a new one is emitted. This way
                            // interactionSource never holds two open focus interactions from this
                            // node.
                            if (newIsActive) {
                                if (focus != null) {
                                    focusable.X0(interactionSource, new ab1(focus));
                                    focusable.A = null;
                                }

                                za1 newFocus = new za1();
                                focusable.X0(interactionSource, newFocus);
                                focusable.A = newFocus;
                            } else if (focus != null) {
                                focusable.X0(interactionSource, new ab1(focus));
                                focusable.A = null;
                            }
                        }
                    }
                }
                break;
            }
            default: {
                SerialDescriptor descriptor = (SerialDescriptor) obj;
                int elementIndex = ((Number) obj2).intValue();
                descriptor.getClass();
                lz1 marker = (lz1) this.b;
                marker.getClass();
                boolean optional = false;
                // An element is optional only when descriptor.k is false and j(elementIndex).c()
                // is true. The result is both stored and returned.
                if (!descriptor.k(elementIndex) && descriptor.j(elementIndex).c()) {
                    optional = true;
                }
                marker.b = optional;
                return optional;
            }
        }

        // Cases that break out of the switch return Unit.a.
        return Unit.a;
    }
}
