/*
 * Decides which upcoming media items are preloaded around the current one and drives Media3
 * DefaultPreloadManager holders to do it. Callers push the current index, current item, desired
 * index-to-item map and pause state through updateSelection, and switch the work on or off with
 * setEnabled. updatePreloadLevel turns measured throughput and playback progress into a preload
 * level and buffer target. reconcileManaged merges all of this into a new activeItems map, removes
 * dropped requests from every holder, assigns newly picked entries to free holders and, when a
 * PreloadGate exists, hands it one item past the current index. Only targetBufferMs is volatile;
 * the other fields are unsynchronized and shared with the gate callbacks and the update runnable
 * posted on the handler.
 */
package unnamed;

import androidx.media3.common.MediaItem;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.common.Format;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public final class PreloadManager {
    /**
     * Item the caller reports as current; compared with pendingItem to tell whether the player is
     * on the expected item.
     */
    public MediaItem currentItem;
    /**
     * Index-to-item assignments currently given to holders; reconcileManaged and reset replace the
     * whole map rather than editing it.
     */
    public Map<Integer, PreloadItem> activeItems;
    /**
     * Map last passed to updateSelection, keyed by list index; empty after construction and after
     * reset.
     */
    public Map<Integer, PreloadItem> desiredItems;
    public int currentIndex;
    /**
     * Volatile, so writes are visible to readers on other threads: 2500 ms by default, 12000 ms
     * once playback has been seen and headroom reaches tier 1.
     */
    public volatile int targetBufferMs;
    public AudioAttributes config;
    /**
     * Holder built in the constructor; release frees it after every other holder.
     */
    public final DefaultPreloadManager rootHolder;
    public final Context context;
    public final DefaultPreloadManager.Builder playerBuilder;
    public final RequestPool pool;
    public final SourceLoader loader;
    public final MeasureState bandwidthMeter;
    public final PreloadGate preloadGate;
    public final HlsPlaybackManager sourceProvider;
    public final Function2 reducer;
    /**
     * Holders in assignment order: reconcileManaged gives each newly taken entry the first holder
     * here that is not yet in use.
     */
    public final ArrayList<DefaultPreloadManager> holders;
    /**
     * Requests in this set are never picked as new candidates, and their desired entries are kept;
     * an active entry that leaves the target map has its request removed here.
     */
    public final LinkedHashSet<MediaItem> managedItems;
    /**
     * Which holder preloads each index, so an index whose item is unchanged keeps its holder
     * across reconciles.
     */
    public final LinkedHashMap<Integer, DefaultPreloadManager> holdersByIndex;
    public final Handler handler;
    public final DispatchRunnable updateRunnable;
    public final PlayerEventListener playerListener;
    public final CallbackBridge loadControlProvider;
    /**
     * Set once playback of the expected item is seen and cleared only by reset; it unlocks the
     * larger buffer target.
     */
    public boolean hasPlayed;
    public boolean isActive;
    /**
     * 0 to 3; caps how many new candidates reconcileManaged takes when not paused, and is zeroed
     * when neighbours cannot be read or the current item changes.
     */
    public int preloadLevel;
    public MediaItem pendingItem;
    public ExoPlayer player;
    public boolean enabled;
    public boolean isPaused;

    public PreloadManager(Context context, HlsPlaybackManager source, boolean preloadEnabled, Function2 reducer) {
        this.context = context;
        this.sourceProvider = source;
        this.reducer = reducer;
        this.currentIndex = -1;
        Map emptyMap = MapsKt.emptyMap();
        this.desiredItems = emptyMap;
        this.activeItems = emptyMap;
        this.managedItems = new LinkedHashSet();
        this.holders = new ArrayList();
        RequestPool dataSourcePool = new RequestPool();
        this.pool = dataSourcePool;
        final SourceLoader retryingMediaSourceFactory = new SourceLoader(source, dataSourcePool);
        this.loader = retryingMediaSourceFactory;
        this.bandwidthMeter = new MeasureState();
        this.holdersByIndex = new LinkedHashMap();
        Looper currentLooper = Looper.myLooper();
        // Posts go to the constructing thread's looper, or to the main looper when that thread has
        // none.
        this.handler = new Handler(currentLooper == null ? Looper.getMainLooper() : currentLooper);
        this.updateRunnable = new DispatchRunnable(this);
        this.config = (AudioAttributes) PreloadDefaults.shared.lazyConfig.getValue();
        this.targetBufferMs = 2500;
        PreloadGate preloadGate;
        // Without preloadEnabled there is no gate: no item is handed ahead through
        // prerenderSource, and candidates skip the isReadyToPreload test.
        if (preloadEnabled) {
            // The gate gets callbacks to reschedule updates, call prerenderSource and
            // cancelRequests on the source, check canReadNeighbors and re-run reconcileManaged.
            preloadGate = new PreloadGate(() -> { scheduleUpdate(); return Unit.INSTANCE; }, new ScreenCallback(1, source, HlsPlaybackManager.class, "prerenderSource", "prerenderSource(Landroidx/media3/common/MediaItem;)Landroidx/media3/exoplayer/source/MediaSource;", 0, 22), new ScreenCallback(1, source, HlsPlaybackManager.class, "cancelRequests", "cancelRequests(Landroidx/media3/common/MediaItem;)V", 0, 23), this::canReadNeighbors, reducer, () -> { reconcileManaged(); return Unit.INSTANCE; });
        } else {
            preloadGate = null;
        }
        this.preloadGate = preloadGate;
        this.playerListener = new PlayerEventListener(this, new ListenerState(0));
        this.loadControlProvider = new CallbackBridge(this);
        // A null looper leaves the builder on its default preload looper.
        DefaultPreloadManager.Builder builder = createPlayerBuilder(null);
        // Building the root manager marks the builder as built, so a second build attempt fails.
        DefaultPreloadManager holder = builder.build();
        this.holders.add(holder);
        HolderListener holderListener = new HolderListener(this);
        holder.addListener(holderListener);
        this.playerBuilder = builder;
        this.rootHolder = holder;
    }

    public final void scheduleUpdate() {
        Handler handler = this.handler;
        DispatchRunnable runnable = this.updateRunnable;
        // Removing first means at most one update is queued, and nothing is queued unless enabled,
        // a player is set, the current item equals the pending one and something is desired.
        handler.removeCallbacks(runnable);
        if (this.enabled && this.player != null && Intrinsics.areEqual(this.currentItem, this.pendingItem) && !this.desiredItems.isEmpty()) {
            handler.post(runnable);
        }
    }

    public final void reconcileManaged() {
        List taken;
        // When neighbours cannot be read the level drops to 0, so no new candidates are taken
        // unless paused.
        boolean canReadNeighbors = canReadNeighbors();
        if (!canReadNeighbors) {
            this.preloadLevel = 0;
        }
        PreloadItem targetItem;
        boolean alreadyActive;
        boolean selectNew;
        String activeTrackKey;
        // The gate target is the first entry in EntryComparator(12) order with an index after
        // currentIndex whose track entry is valid; paused or gateless managers have none.
        if (this.preloadGate != null && !this.isPaused) {
            Map map = this.desiredItems;
            targetItem = null;
            Iterator entryIterator = CollectionsKt.sortedWith((Iterable) map.entrySet(), new EntryComparator(12)).iterator();
            Object next;
            int candidateIndex;
            while (true) {
                if (!entryIterator.hasNext()) {
                    next = null;
                    break;
                }
                next = entryIterator.next();
                Map.Entry entry = (Map.Entry) next;
                candidateIndex = ((Number) entry.getKey()).intValue();
                PreloadItem candidate = (PreloadItem) entry.getValue();
                if (candidateIndex > this.currentIndex && isReadyToPreload(this, candidate)) {
                    break;
                }
            }
            Map.Entry preloadEntry = (Map.Entry) next;
            if (preloadEntry != null) {
                targetItem = (PreloadItem) preloadEntry.getValue();
            }
        } else {
            targetItem = null;
        }
        if (targetItem != null && this.preloadGate != null) {
            PreloadGate gate = this.preloadGate;
            alreadyActive = false;
            // alreadyActive means the gate state already holds this exact request at this
            // position, so it needs no new hand-off and isDuplicateOf does not treat the target as
            // a duplicate of itself.
            GateState state = (GateState) ((MutableStateFlow) gate.state).getValue();
            if (state != null && state.item == targetItem.request && state.version == targetItem.position) {
                alreadyActive = true;
            }
        } else {
            alreadyActive = false;
        }
        // The target is only handed to the gate when the gate is not already waiting on that request.
        PreloadItem requestItem;
        if (targetItem != null && canReadNeighbors && !alreadyActive) {
            PreloadGate gate = this.preloadGate;
            MediaItem pendingRequest;
            GateTarget pendingTarget;
            if (gate != null && (pendingTarget = (GateTarget) gate.pendingTarget) != null) {
                pendingRequest = pendingTarget.item;
            } else {
                pendingRequest = null;
            }
            if (pendingRequest != targetItem.request) {
                requestItem = targetItem;
            } else {
                requestItem = null;
            }
        } else {
            requestItem = null;
        }
        PreloadGate gate = this.preloadGate;
        MediaItem activeRequest;
        GateTarget activeTarget;
        if (gate != null && (activeTarget = (GateTarget) gate.activeTarget) != null) {
            activeRequest = activeTarget.item;
        } else {
            activeRequest = null;
        }
        // The gate's running work is cancelled whenever it is for a different request than the one
        // about to be handed over, including when none will be.
        if (activeRequest != (requestItem != null ? requestItem.request : null) && gate != null) {
            gate.cancel();
        }
        // The target's Track key lets isDuplicateOf exclude other items of the same track from
        // candidates and kept entries.
        MediaItem.LocalConfiguration sourceData = targetItem != null && targetItem.request != null ? targetItem.request.localConfiguration : null;
        Object trackData = sourceData != null ? sourceData.tag : null;
        Track dashTrack = trackData instanceof Track ? (Track) trackData : null;
        if (dashTrack != null) {
            activeTrackKey = dashTrack.key();
        } else {
            activeTrackKey = null;
        }
        // Selection happens when paused, or when neighbours can be read and there is no target or
        // the gate already holds it; e.g. playing with a fresh target takes no new candidates.
        if (!this.isPaused && (targetItem != null && !alreadyActive || !canReadNeighbors)) {
            selectNew = false;
        } else {
            selectNew = true;
        }
        if (selectNew) {
            Iterable sortedEntries = CollectionsKt.sortedWith((Iterable) this.desiredItems.entrySet(), new EntryComparator(13));
            ArrayList candidates = new ArrayList();
            for (Object element : sortedEntries) {
                PreloadItem candidate = (PreloadItem) ((Map.Entry) element).getValue();
                if (!this.managedItems.contains(candidate.request) && !isDuplicateOf(targetItem, alreadyActive, activeTrackKey, candidate) && (this.preloadGate == null || isReadyToPreload(this, candidate))) {
                    candidates.add(element);
                }
            }
            // Paused takes one candidate; otherwise the level caps the count, e.g. level 2 with
            // five candidates takes the first two in EntryComparator(13) order.
            int take = this.isPaused ? 1 : this.preloadLevel;
            taken = CollectionsKt.take(candidates, take);
        } else {
            taken = EmptyList.INSTANCE;
        }
        Map desiredByIndex = this.desiredItems;
        Map keptItems = new LinkedHashMap();
        Iterator desiredIterator = desiredByIndex.entrySet().iterator();
        while (desiredIterator.hasNext()) {
            Map.Entry desiredEntry = (Map.Entry) desiredIterator.next();
            PreloadItem desiredItem = (PreloadItem) desiredEntry.getValue();
            // Managed desired entries carry over unless they duplicate the gate target.
            if (this.managedItems.contains(desiredItem.request) && !isDuplicateOf(targetItem, alreadyActive, activeTrackKey, desiredItem)) {
                keptItems.put(desiredEntry.getKey(), desiredEntry.getValue());
            }
        }
        LinkedHashMap targetByIndex = new LinkedHashMap(keptItems);
        Iterator activeIterator = this.activeItems.entrySet().iterator();
        while (activeIterator.hasNext()) {
            Map.Entry activeEntry = (Map.Entry) activeIterator.next();
            int index = ((Number) activeEntry.getKey()).intValue();
            PreloadItem activeItem = (PreloadItem) activeEntry.getValue();
            boolean keep;
            // The pending item, and the current item at the current index, are kept before any
            // other test so the item being played keeps its holder.
            if (Intrinsics.areEqual(activeItem.request, this.pendingItem) || (index == this.currentIndex && Intrinsics.areEqual(activeItem.request, this.currentItem))) {
                keep = true;
            } else if (this.managedItems.contains(activeItem.request) && Intrinsics.areEqual(this.desiredItems.get(index), activeItem) && !isDuplicateOf(targetItem, alreadyActive, activeTrackKey, activeItem)) {
                keep = true;
            } else {
                // Otherwise the item stays only if it was picked again for the same index.
                keep = false;
                for (Object element : taken) {
                    Map.Entry takenEntry = (Map.Entry) element;
                    int takenIndex = ((Number) takenEntry.getKey()).intValue();
                    PreloadItem takenItem = (PreloadItem) takenEntry.getValue();
                    if (takenIndex == index && Intrinsics.areEqual(takenItem, activeItem)) {
                        keep = true;
                        break;
                    }
                }
            }
            if (keep) {
                targetByIndex.put(index, activeItem);
            }
        }
        // Taken entries are written last, so they override any kept entry at the same index.
        Iterator takenIterator = taken.iterator();
        while (takenIterator.hasNext()) {
            Map.Entry takenEntry = (Map.Entry) takenIterator.next();
            Object key = takenEntry.getKey();
            PreloadItem value = (PreloadItem) takenEntry.getValue();
            targetByIndex.put(((Number) key).intValue(), value);
        }
        // An unchanged target map leaves holders alone; only the gate hand-off still runs.
        if (targetByIndex.equals(this.activeItems)) {
            if (requestItem != null && this.preloadGate != null) {
                this.preloadGate.preload(requestItem.request, requestItem.position);
                return;
            }
            return;
        }
        ArrayList released = new ArrayList(10);
        Iterator releaseIterator = this.activeItems.entrySet().iterator();
        while (releaseIterator.hasNext()) {
            Map.Entry activeEntry = (Map.Entry) releaseIterator.next();
            int index = ((Number) activeEntry.getKey()).intValue();
            PreloadItem activeItem = (PreloadItem) activeEntry.getValue();
            if (!Intrinsics.areEqual(targetByIndex.get(index), activeItem)) {
                // Source requests are cancelled only for unmanaged items or duplicates of the
                // target; either way the item leaves managedItems and its index loses its holder.
                if (!this.managedItems.contains(activeItem.request) || isDuplicateOf(targetItem, alreadyActive, activeTrackKey, activeItem)) {
                    this.sourceProvider.cancelRequests(activeItem.request);
                }
                this.managedItems.remove(activeItem.request);
                LinkedHashMap holderMap = this.holdersByIndex;
                Integer boxedIndex = index;
                holderMap.remove(boxedIndex);
                released.add(activeItem.request);
            }
        }
        List releasedRequests = CollectionsKt.toList(released);
        // Each released request is removed from every holder, not only from the one that held its
        // index.
        for (DefaultPreloadManager holder : (ArrayList<DefaultPreloadManager>) this.holders) {
            ListIterator requestIterator = releasedRequests.listIterator(0);
            while (true) {
                ListIterator itemIterator = (ListIterator) requestIterator;
                if (!itemIterator.hasNext()) {
                    break;
                }
                MediaItem releasedRequest = (MediaItem) itemIterator.next();
                // Removing a request the holder is preloading moves it on to its next one.
                holder.remove(releasedRequest);
            }
        }
        // Holders of taken indices whose item is unchanged are reserved first, so new assignments
        // cannot take them.
        ArrayList reusedHolders = new ArrayList();
        for (Map.Entry takenEntry : (List<Map.Entry>) taken) {
            int takenIndex = ((Number) takenEntry.getKey()).intValue();
            PreloadItem takenItem = (PreloadItem) takenEntry.getValue();
            DefaultPreloadManager activeHolder = (DefaultPreloadManager) this.holdersByIndex.get(takenIndex);
            if (activeHolder == null || !Intrinsics.areEqual(this.activeItems.get(takenIndex), takenItem)) {
                activeHolder = null;
            }
            if (activeHolder != null) {
                reusedHolders.add(activeHolder);
            }
        }
        LinkedHashSet usedHolders = new LinkedHashSet(reusedHolders);
        // Each changed taken entry gets the first unused holder in holders order; with every
        // holder in use the entry still goes into activeItems but no holder receives it.
        for (Map.Entry takenEntry : (List<Map.Entry>) taken) {
            int targetIndex = ((Number) takenEntry.getKey()).intValue();
            PreloadItem takenItem = (PreloadItem) takenEntry.getValue();
            if (!Intrinsics.areEqual(this.activeItems.get(targetIndex), takenItem)) {
                Iterator holderIterator = this.holders.iterator();
                Object nextHolder;
                do {
                    if (!holderIterator.hasNext()) {
                        nextHolder = null;
                        break;
                    }
                    nextHolder = holderIterator.next();
                } while (usedHolders.contains((DefaultPreloadManager) nextHolder));
                DefaultPreloadManager assignedHolder = (DefaultPreloadManager) nextHolder;
                if (assignedHolder != null) {
                    this.holdersByIndex.put(targetIndex, assignedHolder);
                    usedHolders.add(assignedHolder);
                    MediaItem targetRequest = takenItem.request;
                    Integer holderKey = targetIndex;
                    // The holder makes the request's source and preloads it to the status of its index.
                    assignedHolder.add(targetRequest, holderKey);
                }
            }
        }
        // activeItems is replaced only now because every step above compares against the old map.
        this.activeItems = targetByIndex;
        // After a selection pass each holder is invalidated so it restarts preloading by its
        // current ranking.
        if (selectNew) {
            for (DefaultPreloadManager holder : (ArrayList<DefaultPreloadManager>) this.holders) {
                holder.invalidate();
            }
        }
        // The gate receives its request last, after holders and activeItems are settled.
        if (requestItem != null && this.preloadGate != null) {
            this.preloadGate.preload(requestItem.request, requestItem.position);
        }
    }

    /**
     * True only while enabled, at a non-zero level, active, on the expected item and playing it
     * for at least 4000 ms of playout time; position is divided by speed, e.g. 6000 ms at 2x is
     * 3000 ms and fails.
     */
    public final boolean canReadNeighbors() {
        if (this.enabled && this.preloadLevel > 0 && this.isActive && Intrinsics.areEqual(this.currentItem, this.pendingItem)) {
            ExoPlayer activePlayer = this.player;
            if (activePlayer != null) {
                ExoPlayer playerImpl = (ExoPlayer) activePlayer;
                if (Intrinsics.areEqual(playerImpl.getCurrentMediaItem(), this.pendingItem) && playerImpl.isPlaying()) {
                    long positionMs = playerImpl.getCurrentPosition();
                    if (Util.getPlayoutDurationForMediaDuration(positionMs, playerImpl.getPlaybackParameters().speed) >= 4000L) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Tells whether activeItem duplicates the gate target: false without a target; the target's
     * own request, compared by reference, counts only when readyOnly is false; equal non-null
     * itemVersion counts; otherwise equal Track keys count when the target has one.
     */
    public static final boolean isDuplicateOf(PreloadItem targetItem, boolean readyOnly, String targetTrackKey, PreloadItem activeItem) {
        String candidateTrackKey;
        if (targetItem == null) {
            return false;
        }
        if (activeItem.request == targetItem.request) {
            return !readyOnly;
        }
        Integer activeIndex = activeItem.itemVersion;
        Integer targetIndex = targetItem.itemVersion;
        if (activeIndex != null && targetIndex != null && activeIndex.intValue() == targetIndex.intValue()) {
            return true;
        }
        if (targetTrackKey == null) {
            return false;
        }
        MediaItem.LocalConfiguration sourceData = activeItem.request.localConfiguration;
        Object trackData = sourceData != null ? sourceData.tag : null;
        Track dashTrack = trackData instanceof Track ? (Track) trackData : null;
        if (dashTrack != null) {
            candidateTrackKey = dashTrack.key();
        } else {
            candidateTrackKey = null;
        }
        if (Intrinsics.areEqual(candidateTrackKey, targetTrackKey)) {
            return true;
        }
        return false;
    }

    /**
     * Turns playback progress and measured throughput into preloadLevel and targetBufferMs,
     * reconciling only when the level changes.
     */
    public final void updatePreloadLevel() {
        ExoPlayer activePlayer = this.player;
        int level = 0;
        ExoPlayer playerImpl;
        boolean playing;
        if (activePlayer != null && Intrinsics.areEqual(this.currentItem, this.pendingItem) && Intrinsics.areEqual((playerImpl = (ExoPlayer) activePlayer).getCurrentMediaItem(), this.pendingItem) && playerImpl.isPlaying()) {
            playing = true;
        } else {
            playing = false;
        }
        if (playing) {
            this.hasPlayed = true;
        }
        long playedMs;
        if (playing) {
            ExoPlayer positionSource = (ExoPlayer) activePlayer;
            long positionMs = positionSource.getCurrentPosition();
            playedMs = Util.getPlayoutDurationForMediaDuration(positionMs, positionSource.getPlaybackParameters().speed);
        } else {
            playedMs = 0L;
        }
        int primaryValue;
        if (activePlayer != null) {
            ExoPlayer formatSource = (ExoPlayer) activePlayer;
            Format format = formatSource.getVideoFormat();
            if (format != null) {
                primaryValue = format.bitrate;
            } else {
                primaryValue = 0;
            }
        } else {
            primaryValue = 0;
        }
        // A positive video bitrate is required; audio bitrate is added only when positive, and
        // without a usable video bitrate the requirement becomes NaN.
        Integer primaryBitrate = primaryValue;
        Integer secondaryBitrate = null;
        Double totalBitrate = null;
        if (primaryValue <= 0) {
            primaryBitrate = null;
        }
        if (primaryBitrate != null) {
            double primary = primaryBitrate.intValue();
            int secondaryValue;
            if (activePlayer != null) {
                ExoPlayer formatSource = (ExoPlayer) activePlayer;
                Format format = formatSource.getAudioFormat();
                if (format != null) {
                    secondaryValue = format.bitrate;
                } else {
                    secondaryValue = 0;
                }
            } else {
                secondaryValue = 0;
            }
            Integer secondaryCandidate = secondaryValue;
            if (secondaryValue > 0) {
                secondaryBitrate = secondaryCandidate;
            }
            totalBitrate = primary + (secondaryBitrate != null ? secondaryBitrate.intValue() : 0);
        }
        double requiredBitrate;
        if (totalBitrate != null) {
            double total = totalBitrate;
            PlaybackParameters params;
            double speed;
            if (activePlayer != null && (params = ((ExoPlayer) activePlayer).getPlaybackParameters()) != null) {
                speed = params.speed;
            } else {
                speed = 1.0;
            }
            // The requirement scales with speed, e.g. 2,000,000 bps at 1.5x needs 3,000,000 bps.
            requiredBitrate = total * speed;
        } else {
            requiredBitrate = Double.NaN;
        }
        MeasureState measureState = this.bandwidthMeter;
        // The meter is updated with the current elapsed time before its bytes and durationMs are
        // read.
        measureState.update(SystemClock.elapsedRealtime());
        double magnitude = Math.abs(requiredBitrate);
        double headroom = 0.0;
        // NaN and infinite requirements fail the magnitude test and zero or negative ones are
        // excluded, leaving headroom at 0, as does a zero duration.
        if (magnitude <= Double.MAX_VALUE && !(requiredBitrate <= 0.0)) {
            long elapsed = measureState.durationMs;
            if (elapsed != 0L) {
                // bytes * 8000 / ms gives bits per second; e.g. 3,000,000 bytes over 4000 ms is
                // 6,000,000 bps, which against 2,000,000 bps needed gives headroom 3.0, tier 2.
                headroom = measureState.bytes * 8000.0 / elapsed / requiredBitrate;
            }
        }
        int tier;
        // Boundaries: 1.5 and 2.5 fall in tier 1, 3.5 in tier 3.
        if (headroom < 1.5) {
            tier = 0;
        } else if (headroom <= 2.5) {
            tier = 1;
        } else if (headroom < 3.5) {
            tier = 2;
        } else {
            tier = 3;
        }
        this.targetBufferMs = (this.hasPlayed && tier > 0) ? 12000 : 2500;
        // Starting from level 0 needs 10 s of playout while keeping a level needs 4 s, the same
        // bar canReadNeighbors uses.
        long threshold = this.preloadLevel == 0 ? 10000L : 4000L;
        if (this.enabled && this.isActive && playing && playedMs >= threshold) {
            // Qualifying playback gets at least level 1 even at tier 0.
            level = Math.max(1, tier);
        }
        if (level != this.preloadLevel) {
            this.preloadLevel = level;
            reconcileManaged();
        }
    }

    /**
     * Ready means the item carries a Track tag and the source provider accepts the request stored
     * under that track's id; an item without a Track tag is never ready.
     */
    public static final boolean isReadyToPreload(PreloadManager preloadManager, PreloadItem item) {
        MediaItem.LocalConfiguration properties = item.request.localConfiguration;
        Object tag = properties != null ? properties.tag : null;
        Track track = (Track) (tag instanceof Track ? tag : null);
        return track != null && preloadManager.sourceProvider.isEntryValid(track.id, (PreloadRequest) preloadManager.sourceProvider.requests.get(track.id));
    }

    /**
     * Clears the gate, the queued update and the pool, cancels source requests of active items no
     * longer managed, then releases the holders.
     */
    public final void release() {
        PreloadGate gate = this.preloadGate;
        if (gate != null) {
            ((MutableStateFlow) gate.state).setValue(null);
            gate.pendingTarget = null;
            gate.cancel();
        }
        this.handler.removeCallbacks(this.updateRunnable);
        this.pool.clear();
        LinkedHashSet activeRequests = this.managedItems;
        Iterable releasedRequests = (Iterable) this.activeItems.values();
        ArrayList requests = new ArrayList();
        for (Object item : releasedRequests) {
            if (!activeRequests.contains(((PreloadItem) item).request)) {
                requests.add(item);
            }
        }
        for (Object item : (List) requests) {
            this.sourceProvider.cancelRequests(((PreloadItem) item).request);
        }
        // Iterates a copy of holders, skipping the root, which is released after the others.
        Iterator holderIterator = CollectionsKt.toList(this.holders).iterator();
        while (holderIterator.hasNext()) {
            DefaultPreloadManager holder = (DefaultPreloadManager) holderIterator.next();
            if (holder != this.rootHolder) {
                holder.release();
            }
        }
        this.rootHolder.release();
    }

    /**
     * Clears per-session state but keeps the holders and the enabled flag, resetting each holder
     * so the manager stays usable.
     */
    public final void reset() {
        Map emptyMap = MapsKt.emptyMap();
        PreloadGate gate = this.preloadGate;
        if (gate != null) {
            ((MutableStateFlow) gate.state).setValue(null);
            gate.pendingTarget = null;
            gate.cancel();
        }
        this.player = null;
        this.hasPlayed = false;
        this.isActive = false;
        this.currentItem = null;
        this.pendingItem = null;
        this.targetBufferMs = 2500;
        this.isPaused = false;
        this.preloadLevel = 0;
        this.pool.clear();
        MeasureState bandwidthMeter = this.bandwidthMeter;
        ((ArrayDeque) bandwidthMeter.samples).clear();
        bandwidthMeter.bytes = 0L;
        bandwidthMeter.durationMs = 0L;
        this.handler.removeCallbacks(this.updateRunnable);
        this.desiredItems = emptyMap;
        // Cancellation filters against managedItems, so it has to run before that set is cleared
        // below.
        LinkedHashSet activeRequests = this.managedItems;
        Iterable releasedRequests = (Iterable) this.activeItems.values();
        ArrayList requests = new ArrayList();
        for (Object item : releasedRequests) {
            if (!activeRequests.contains(((PreloadItem) item).request)) {
                requests.add(item);
            }
        }
        for (Object item : (List) requests) {
            this.sourceProvider.cancelRequests(((PreloadItem) item).request);
        }
        this.managedItems.clear();
        this.activeItems = emptyMap;
        LinkedHashMap holderMap = this.holdersByIndex;
        holderMap.clear();
        for (DefaultPreloadManager holder : (ArrayList<DefaultPreloadManager>) this.holders) {
            holder.reset();
        }
    }

    /**
     * Every builder gets the same media source factory, the player listener as bandwidth meter and
     * a new LoadControlFactory; a given looper must not be the main looper, or
     * Assertions.checkState throws IllegalStateException.
     */
    public final DefaultPreloadManager.Builder createPlayerBuilder(Looper looper) {
        Context context = this.context;
        CallbackBridge callback = this.loadControlProvider;
        DefaultPreloadManager.Builder builder = new DefaultPreloadManager.Builder(context, callback);
        // Every builder setter checks the builder, so setters fail after build or release.
        builder.setMediaSourceFactory(this.loader);
        PlayerEventListener eventListener = this.playerListener;
        builder.setBandwidthMeter(eventListener);
        LoadControlFactory loadControl = new LoadControlFactory(this);
        builder.setLoadControl(loadControl);
        if (looper == null) {
            return builder;
        }
        boolean notMainLooper = looper != Looper.getMainLooper();
        Assertions.checkState(notMainLooper);
        builder.setPreloadLooper(looper);
        return builder;
    }

    /**
     * Disabling zeroes the level before reconciling so no new candidates are taken; enabling
     * reconciles first and then recomputes the level, which reconciles again if it changes.
     */
    public final void setEnabled(boolean enabled) {
        if (this.enabled == enabled) {
            return;
        }
        this.enabled = enabled;
        if (!enabled) {
            this.preloadLevel = 0;
        }
        reconcileManaged();
        if (enabled) {
            updatePreloadLevel();
        }
        scheduleUpdate();
    }

    /**
     * Input equal to the stored state is ignored; a different current item restarts the level at 0
     * so neighbours wait for fresh playback of it.
     */
    public final void updateSelection(int currentIndex, MediaItem currentRequest, Map desiredItems, boolean isPaused) {
        if (this.currentIndex == currentIndex && Intrinsics.areEqual(this.currentItem, currentRequest) && Intrinsics.areEqual(this.desiredItems, desiredItems) && this.isPaused == isPaused) {
            return;
        }
        if (!Intrinsics.areEqual(this.currentItem, currentRequest)) {
            this.preloadLevel = 0;
        }
        this.currentIndex = currentIndex;
        this.currentItem = currentRequest;
        this.desiredItems = desiredItems;
        this.isPaused = isPaused;
        for (DefaultPreloadManager holder : (ArrayList<DefaultPreloadManager>) this.holders) {
            // Holders re-rank their sources only when the index actually changes.
            holder.setCurrentPlayingIndex(currentIndex);
        }
        reconcileManaged();
        scheduleUpdate();
    }
}
