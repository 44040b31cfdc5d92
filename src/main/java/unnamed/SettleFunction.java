/*
 * Runs one of three two-argument callbacks on a bound receiver, chosen by switching_field. One
 * handles a media load error and may launch an error task. One attaches a player to a surface and
 * prepares its media. One settles a feed on a page, either refreshing the current item or
 * switching to a new one. All cases work only through side effects on the receiver and return
 * Unit.INSTANCE.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.source.MediaSource;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import android.view.Surface;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * switching_field selects which body invoke runs. Each case casts the receiver to its own type.
 */
public final class SettleFunction extends FunctionReferenceImpl implements Function2 {
    public final int switching_field;

    /**
     * Passes the reference metadata to FunctionReferenceImpl and lets the caller pick the case
     * with switchIndex.
     */
    public SettleFunction(int arity, Object receiver, Class ownerClass, String name, String signature, int flags, int switchIndex) {
        super(arity, receiver, ownerClass, name, signature, flags);
        this.switching_field = switchIndex;
    }

    /**
     * This constructor fixes index 2, so invoke runs the settle logic against the given view model.
     */
    public SettleFunction(FeedViewModel viewModel) {
        super(2, viewModel, FeedViewModel.class, "settle", "settle$app(ILcom/example/ui/screens/player/PlaybackModel;)V", 0);
        this.switching_field = 2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switching_field) {
            case 0: {
                MediaItem request = (MediaItem) obj;
                Throwable throwable = (Throwable) obj2;
                request.getClass();
                throwable.getClass();
                PreloadController controller = (PreloadController) this.receiver;
                controller.getClass();
                String id = request.mediaId;
                id.getClass();
                // The media id must parse as an integer. An id such as "abc" makes toIntOrNull
                // return null, and the error is dropped without any task.
                Integer parsedIndex = StringsKt.toIntOrNull(id);
                if (parsedIndex != null) {
                    int index = parsedIndex;
                    MediaItem.LocalConfiguration source = request.localConfiguration;
                    Object extra;
                    if (source != null) {
                        extra = source.tag;
                    } else {
                        extra = null;
                    }

                    Track track;
                    // The Track travels as the localConfiguration tag. A missing configuration or
                    // a tag of another type gives null, and nothing is launched.
                    if (extra instanceof Track) {
                        track = (Track) extra;
                    } else {
                        track = null;
                    }

                    if (track != null) {
                        CacheHolder companion = CacheHolder.INSTANCE;
                        // Only throwables CacheHolder.isRetryable accepts launch the error task on
                        // controller.scope.
                        if (CacheHolder.isRetryable(throwable)) {
                            BuildersKt.launch(controller.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PreloadErrorTask(controller, index, track, throwable, null, 1));
                        }
                    }
                }
                break;
            }
            case 1: {
                Surface surface = (Surface) obj;
                long epoch = ((Number) obj2).longValue();
                surface.getClass();
                SurfacePlayerHolder holder = (SurfacePlayerHolder) this.receiver;
                holder.getClass();
                SurfacePlayerPool owner = holder.pool;
                // Only the pool's active holder acts, and only when the epoch argument equals 1.
                // Any other holder or epoch leaves the surface untouched.
                if ((SurfacePlayerHolder) owner.activeHolder != holder || epoch != 1L) {
                    break;
                }
                ExoPlayer player = holder.player;
                if (player == null) {
                    break;
                }

                // The surface is attached first, then the single media source is set at item 0
                // from startPositionMs, and prepare runs last. Any exception in these steps goes
                // to the pool's onPlayerError with true as its third argument.
                try {
                    ExoPlayer exo = (ExoPlayer) player;
                    exo.setVideoSurface(surface);
                    MediaSource item = (MediaSource) ((MediaSource.Factory) owner.sourceFactory).createMediaSource(holder.mediaItem);
                    long startPositionMs = holder.startPositionMs;
                    List list = Collections.singletonList(item);
                    exo.setMediaSources(list, 0, startPositionMs);
                    exo.prepare();
                } catch (Exception exc) {
                    owner.onPlayerError(holder, exc, true);
                }
                break;
            }
            case 2: {
                int itemIndex = ((Number) obj).intValue();
                PlayerCallback model = (PlayerCallback) obj2;
                model.getClass();
                FeedViewModel viewModel = (FeedViewModel) this.receiver;
                MetadataCache resolver = viewModel.resolver;
                MutableStateFlow state = viewModel.state;
                int currentIndex = ((PageCache) state.getValue()).index;
                LinkedHashMap slots = viewModel.slots;
                // Acts only if slots still maps itemIndex to this exact model. A model no longer
                // stored there changes nothing.
                if (slots.get(itemIndex) == model) {
                    // When the settled item is already current, players are reconciled and more
                    // items may be loaded, but only while neither suspended nor pendingLoad is
                    // set.
                    if (itemIndex == currentIndex) {
                        if (!viewModel.suspended && !viewModel.pendingLoad) {
                            viewModel.reconcilePlayers();
                            viewModel.checkLoadMore();
                        }
                    } else {
                        // Switching first sets pendingLoad, which blocks the branch above while it
                        // stays set. It then cancels and clears the load job, the prepare job for
                        // the old index and the reconcile job, and increments playerEpoch once.
                        viewModel.pendingLoad = true;
                        Job loadJob = viewModel.loadJob;
                        if (loadJob != null) {
                            loadJob.cancel(null);
                        }

                        viewModel.loadJob = null;
                        viewModel.reportProgress(true);
                        Job prepareJob = (Job) viewModel.prepareJobs.remove(Integer.valueOf(currentIndex));
                        if (prepareJob != null) {
                            prepareJob.cancel(null);
                        }

                        viewModel.playerEpoch++;
                        Job reconcileJob = viewModel.reconcileJob;
                        if (reconcileJob != null) {
                            reconcileJob.cancel(null);
                        }

                        viewModel.reconcileJob = null;
                        viewModel.currentItem = null;
                        viewModel.resumePending = false;
                        viewModel.analyticsTracker.finishTracking();
                        viewModel.lastSavedItem = null;
                        Object mediaItem = viewModel.mediaItems.get(itemIndex);
                        MediaItem request = (MediaItem) mediaItem;
                        // clearSelection receives the new media item only when getReusableItem
                        // returns non-null for the model; otherwise it receives null.
                        resolver.clearSelection((MediaItem) (viewModel.getReusableItem(model) == null ? null : mediaItem));
                        resolver.releasePlayer(new ErrorLog(1));
                        // The previously current item's model is detached, given priority 1 and
                        // stopped. The newly settled model is also stopped before the state
                        // changes.
                        PlayerCallback previous = (PlayerCallback) slots.get(currentIndex);
                        if (previous != null) {
                            previous.attach(null);
                            previous.setPriority(1);
                            previous.setFlag(false);
                            previous.setPlaying(false);
                        }

                        model.setPlaying(false);
                        model.setFlag(false);
                        // The mask 4087 has every low bit set except bit 3 (value 8), the fourth
                        // argument. Under Kotlin's copy default-mask convention, only itemIndex
                        // replaces the old value, and the other fields come from the previous
                        // state.
                        state.setValue(PageCache.copy((PageCache) state.getValue(), null, null, null, itemIndex, false, null, false, 0, null, null, 4087));
                        viewModel.maybeStartRefresh();
                    }
                }
                break;
            }
            default:
                break;
        }

        // Cases that break out of the switch return Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
