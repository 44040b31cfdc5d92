package unnamed;

import androidx.media3.common.MediaItem;
import kotlin.jvm.functions.Function2;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

/**
 * Chooses which neighbouring items to preload and assigns them to player holders. All state
 * changes go through the handler's looper.
 */
public final class PreloadManager {
    public MediaItem currentItem;
    public Map activeItems;
    public Map desiredItems;
    public int currentIndex;
    public volatile int targetBufferMs;
    public PreloadConfig config;
    public final PlayerHolder rootHolder;
    public final Context context;
    public final PlayerBuilder playerBuilder;
    public final RequestPool pool;
    public final SourceLoader loader;
    public final MeasureState bandwidthMeter;
    public final PreloadGate preloadGate;
    public final HlsPlaybackManager sourceProvider;
    public final Function2 reducer;
    public final ArrayList holders;
    public final LinkedHashSet managedItems;
    public final LinkedHashMap holdersByIndex;
    public final Handler handler;
    public final DispatchRunnable updateRunnable;
    public final PlayerEventListener playerListener;
    public final CallbackBridge loadControlProvider;
    public boolean hasPlayed;
    public boolean isActive;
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
        EmptyMaps emptyMap = EmptyMaps.EMPTY;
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
        // Threads without a looper fall back to the main looper, so scheduled updates always have
        // a queue to run on.
        this.handler = new Handler(currentLooper == null ? Looper.getMainLooper() : currentLooper);
        this.updateRunnable = new DispatchRunnable(7, this);
        this.config = (PreloadConfig) PreloadDefaults.shared.lazyConfig.getValue();
        this.targetBufferMs = 2500;
        PreloadGate preloadGate;
        // The gate exists only when preloading is enabled. Every later use checks it for null.
        if (preloadEnabled) {
            preloadGate = new PreloadGate(new GateCallback(15, this), new ScreenCallback(1, source, HlsPlaybackManager.class, "prerenderSource", "prerenderSource(Landroidx/media3/common/MediaItem;)Landroidx/media3/exoplayer/source/MediaSource;", 0, 22), new ScreenCallback(1, source, HlsPlaybackManager.class, "cancelRequests", "cancelRequests(Landroidx/media3/common/MediaItem;)V", 0, 23), new ManagerFunctionRef(0, this, PreloadManager.class, "canReadNeighbors", "canReadNeighbors()Z", 0, 18), reducer, new ManagerFunctionRef(0, this, PreloadManager.class, "reconcileManaged", "reconcileManaged()V", 0, 19));
        } else {
            preloadGate = null;
        }
        this.preloadGate = preloadGate;
        this.playerListener = new PlayerEventListener(this, new ListenerState(0));
        this.loadControlProvider = new CallbackBridge(29, this);
        PlayerBuilder builder = createPlayerBuilder(null);
        // Marking the root builder as built makes a second build attempt fail this check.
        StateChecks.checkState(!builder.built);
        builder.built = true;
        PlayerHolder holder = new PlayerHolder(builder);
        // The root holder is the first entry of holders, so it can be assigned preload work like
        // any other holder.
        this.holders.add(holder);
        HolderListener holderListener = new HolderListener(this);
        holder.listeners.add(holderListener);
        this.playerBuilder = builder;
        this.rootHolder = holder;
    }

    public final void scheduleUpdate() {
        Handler handler = this.handler;
        DispatchRunnable runnable = this.updateRunnable;
        // Removing before posting leaves at most one pending update. Nothing is posted unless a
        // player is set, the current item equals the pending one and there is something to
        // preload.
        handler.removeCallbacks(runnable);
        if (this.enabled && this.player != null && Equality.equal(this.currentItem, this.pendingItem) && !this.desiredItems.isEmpty()) {
            handler.post(runnable);
        }
    }

    /**
     * Recomputes activeItems from desiredItems, the gate and preloadLevel, then cancels, reuses or
     * assigns holder tasks to match.
     */
    public final void reconcileManaged() {
        List taken;
        boolean canReadNeighbors = canReadNeighbors();
        // Neighbours that cannot be read drop the level to 0, so the selection below takes nothing
        // unless paused.
        if (!canReadNeighbors) {
            this.preloadLevel = 0;
        }
        PreloadItem targetItem;
        boolean alreadyActive;
        boolean selectNew;
        String activeTrackKey;
        // The gate target is the first entry, in EntryComparator(12) order, that lies after
        // currentIndex and is ready to preload. There is none while paused or without a gate.
        if (this.preloadGate != null && !this.isPaused) {
            Map map = this.desiredItems;
            targetItem = null;
            Iterator iterator = CollectionUtils.sorted((Iterable) map.entrySet(), new EntryComparator(12)).iterator();
            Object next;
            int i;
            while (true) {
                if (!iterator.hasNext()) {
                    next = null;
                    break;
                }
                next = iterator.next();
                Map.Entry entry = (Map.Entry) next;
                i = ((Number) entry.getKey()).intValue();
                PreloadItem candidate = (PreloadItem) entry.getValue();
                if (i > this.currentIndex && isReadyToPreload(this, candidate)) {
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
            GateState state = (GateState) ((ObservableValue) gate.state).getValue();
            // The request is compared by identity; both request and position must match the gate's
            // current state.
            if (state != null && state.item == targetItem.request && state.position == targetItem.position) {
                alreadyActive = true;
            }
        } else {
            alreadyActive = false;
        }
        // The target is only handed to the gate when the gate is not already waiting on that request.
        PreloadItem requestItem;
        if (targetItem != null && canReadNeighbors && !alreadyActive) {
            PreloadGate gate2 = this.preloadGate;
            MediaItem pendingRequest;
            GateTarget pendingTarget;
            if (gate2 != null && (pendingTarget = (GateTarget) gate2.pendingTarget) != null) {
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
        PreloadGate gate3 = this.preloadGate;
        MediaItem activeRequest;
        GateTarget activeTarget;
        if (gate3 != null && (activeTarget = (GateTarget) gate3.activeTarget) != null) {
            activeRequest = activeTarget.item;
        } else {
            activeRequest = null;
        }
        // The gate is cancelled whenever its active target differs from what will be requested,
        // including when nothing will be requested.
        if (activeRequest != (requestItem != null ? requestItem.request : null) && gate3 != null) {
            gate3.cancel();
        }
        ItemProperties sourceData = targetItem != null && targetItem.request != null ? targetItem.request.properties : null;
        Object trackData = sourceData != null ? sourceData.tag : null;
        Track dashTrack = trackData instanceof Track ? (Track) trackData : null;
        if (dashTrack != null) {
            activeTrackKey = dashTrack.key();
        } else {
            activeTrackKey = null;
        }
        // New picks are made when paused, or when neighbours are readable and the gate has nothing
        // new to start.
        if (!this.isPaused && (targetItem != null && !alreadyActive || !canReadNeighbors)) {
            selectNew = false;
        } else {
            selectNew = true;
        }
        if (selectNew) {
            Iterable iterable = CollectionUtils.sorted((Iterable) this.desiredItems.entrySet(), new EntryComparator(13));
            ArrayList candidates = new ArrayList();
            for (Object element : iterable) {
                PreloadItem candidate = (PreloadItem) ((Map.Entry) element).getValue();
                if (!this.managedItems.contains(candidate.request) && !isDuplicateOf(targetItem, alreadyActive, activeTrackKey, candidate) && (this.preloadGate == null || isReadyToPreload(this, candidate))) {
                    candidates.add(element);
                }
            }
            // The limit is one item when paused and preloadLevel otherwise.
            int take = this.isPaused ? 1 : this.preloadLevel;
            taken = CollectionUtils.take(candidates, take);
        } else {
            taken = EmptyLists.EMPTY;
        }
        Map desiredByIndex = this.desiredItems;
        // Desired items that are already managed are kept unless they duplicate the gate target.
        Map keptItems = new LinkedHashMap();
        Iterator it = desiredByIndex.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry desiredEntry = (Map.Entry) it.next();
            PreloadItem desiredItem = (PreloadItem) desiredEntry.getValue();
            if (this.managedItems.contains(desiredItem.request) && !isDuplicateOf(targetItem, alreadyActive, activeTrackKey, desiredItem)) {
                keptItems.put(desiredEntry.getKey(), desiredEntry.getValue());
            }
        }
        LinkedHashMap targetByIndex = new LinkedHashMap(keptItems);
        Iterator iterator2 = this.activeItems.entrySet().iterator();
        while (iterator2.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator2.next();
            int index = ((Number) entry.getKey()).intValue();
            PreloadItem activeItem = (PreloadItem) entry.getValue();
            boolean keep;
            // The pending item, and the current item at the current index, are always kept, even
            // when they duplicate the target.
            if (Equality.equal(activeItem.request, this.pendingItem) || (index == this.currentIndex && Equality.equal(activeItem.request, this.currentItem))) {
                keep = true;
            } else if (this.managedItems.contains(activeItem.request) && Equality.equal(this.desiredItems.get(index), activeItem) && !isDuplicateOf(targetItem, alreadyActive, activeTrackKey, activeItem)) {
                keep = true;
            } else {
                // Otherwise the item stays only if it was picked again for the same index.
                keep = false;
                for (Object element : taken) {
                    Map.Entry takenEntry = (Map.Entry) element;
                    int index2 = ((Number) takenEntry.getKey()).intValue();
                    PreloadItem targetItem2 = (PreloadItem) takenEntry.getValue();
                    if (index2 == index && Equality.equal(targetItem2, activeItem)) {
                        keep = true;
                        break;
                    }
                }
            }
            if (keep) {
                targetByIndex.put(index, activeItem);
            }
        }
        // Newly taken entries overwrite any kept entry at the same index.
        Iterator iterator3 = taken.iterator();
        while (iterator3.hasNext()) {
            Map.Entry entry2 = (Map.Entry) iterator3.next();
            Object key = entry2.getKey();
            PreloadItem value = (PreloadItem) entry2.getValue();
            targetByIndex.put(((Number) key).intValue(), value);
        }
        // If nothing changed, holders are left alone and only the gate request is forwarded.
        if (targetByIndex.equals(this.activeItems)) {
            if (requestItem != null && this.preloadGate != null) {
                this.preloadGate.preload(requestItem.request, requestItem.position);
                return;
            }
            return;
        }
        ItemList released = new ItemList(10);
        Iterator iterator4 = this.activeItems.entrySet().iterator();
        while (iterator4.hasNext()) {
            Map.Entry entry3 = (Map.Entry) iterator4.next();
            int index3 = ((Number) entry3.getKey()).intValue();
            PreloadItem activeItem2 = (PreloadItem) entry3.getValue();
            if (!Equality.equal(targetByIndex.get(index3), activeItem2)) {
                // Unmanaged or duplicate items are reported to the source provider before the
                // holder mapping for their index is dropped.
                if (!this.managedItems.contains(activeItem2.request) || isDuplicateOf(targetItem, alreadyActive, activeTrackKey, activeItem2)) {
                    this.sourceProvider.notifyAccessed(activeItem2.request);
                }
                this.managedItems.remove(activeItem2.request);
                LinkedHashMap linkedHashMap2 = this.holdersByIndex;
                Integer valueOf = index3;
                linkedHashMap2.remove(valueOf);
                released.add(activeItem2.request);
            }
        }
        ItemList releasedRequests = ItemLists.copyOf(released);
        // Each holder cancels tasks for the released requests, then advances if its current task
        // is still running.
        for (PlayerHolder holder : (ArrayList<PlayerHolder>) this.holders) {
            ListIterator requestIterator = releasedRequests.listIterator(0);
            while (true) {
                ItemListIterator itemIterator = (ItemListIterator) requestIterator;
                if (!itemIterator.hasNext()) {
                    break;
                }
                MediaItem releasedRequest = (MediaItem) itemIterator.next();
                PreloadTask expected = holder.tasks.find(releasedRequest);
                if (expected != null) {
                    holder.cancelTask(expected);
                    holder.tasks.remove(releasedRequest);
                }
            }
            PreloadTask activeTask;
            // currentTask is read under the holder's lock.
            synchronized (holder.lock) {
                activeTask = holder.currentTask();
            }
            if (activeTask != null && activeTask.running) {
                holder.advance();
            }
        }
        // Holders already serving the same item at the same index are reserved first, so the loop
        // below cannot give them to another index.
        ArrayList reusedHolders = new ArrayList();
        for (Map.Entry entry4 : (List<Map.Entry>) taken) {
            int index4 = ((Number) entry4.getKey()).intValue();
            PreloadItem targetItem3 = (PreloadItem) entry4.getValue();
            PlayerHolder activeHolder = (PlayerHolder) this.holdersByIndex.get(index4);
            if (activeHolder == null || !Equality.equal(this.activeItems.get(index4), targetItem3)) {
                activeHolder = null;
            }
            if (activeHolder != null) {
                reusedHolders.add(activeHolder);
            }
        }
        LinkedHashSet usedHolders = new LinkedHashSet(reusedHolders);
        for (Map.Entry entry5 : (List<Map.Entry>) taken) {
            int targetIndex = ((Number) entry5.getKey()).intValue();
            PreloadItem targetItem4 = (PreloadItem) entry5.getValue();
            // Items already active at this index keep their holder. If no free holder is left, the
            // item still goes into activeItems but gets no task.
            if (!Equality.equal(this.activeItems.get(targetIndex), targetItem4)) {
                Iterator holderIterator = this.holders.iterator();
                Object nextHolder;
                do {
                    if (!holderIterator.hasNext()) {
                        nextHolder = null;
                        break;
                    }
                    nextHolder = holderIterator.next();
                } while (usedHolders.contains((PlayerHolder) nextHolder));
                PlayerHolder assignedHolder = (PlayerHolder) nextHolder;
                if (assignedHolder != null) {
                    this.holdersByIndex.put(targetIndex, assignedHolder);
                    usedHolders.add(assignedHolder);
                    MediaItem targetRequest = targetItem4.request;
                    Integer holderKey = targetIndex;
                    SourceHandle sourceHandle = assignedHolder.sourceFactory.createSource(targetRequest);
                    MediaItem request = sourceHandle.mediaItem();
                    TaskOptions options = assignedHolder.options;
                    TaskKey taskKey = new TaskKey(sourceHandle, options.mode, options.startPositionMs, options.durationMs, options.bufferSize, options.priority, options.flags);
                    PreloadTask task = new PreloadTask(assignedHolder, request, holderKey, taskKey);
                    TaskRegistry registry = assignedHolder.tasks;
                    TaskKey uniqueKey = task.key();
                    // Both maps change under the registry lock so lookups by item and by key stay
                    // in step.
                    synchronized (registry) {
                        ((HashMap) registry.tasksByItem).put(request, task);
                        ((HashMap) registry.itemsByKey).put(uniqueKey, request);
                    }
                }
            }
        }
        // activeItems is replaced only after the holders have been reassigned, because the loops
        // above compare against the old map.
        this.activeItems = targetByIndex;
        if (selectNew) {
            for (PlayerHolder holder3 : (ArrayList<PlayerHolder>) this.holders) {
                holder3.update();
            }
        }
        // The gate request is issued last, after any cancel above.
        if (requestItem != null && this.preloadGate != null) {
            this.preloadGate.preload(requestItem.request, requestItem.position);
        }
    }

    public final boolean canReadNeighbors() {
        // True only while enabled, level > 0, active, and the player is playing the pending item
        // at a speed-scaled position of at least 4000 ms.
        if (this.enabled && this.preloadLevel > 0 && this.isActive && Equality.equal(this.currentItem, this.pendingItem)) {
            ExoPlayer activePlayer = this.player;
            if (activePlayer != null) {
                PlayerImpl playerImpl = (PlayerImpl) activePlayer;
                if (Equality.equal(playerImpl.currentItem(), this.pendingItem) && playerImpl.isPlaying()) {
                    playerImpl.checkThread();
                    long positionMs = TimeUtil.normalizeTime(TimeUtil.convertTime(playerImpl.playbackState.position));
                    if (TimeUtil.convertTime(TimeUtil.scaleBySpeed(playerImpl.playbackParams().speed, positionMs)) >= 4000L) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * A null target is never a duplicate. The same request (by identity) counts as a duplicate
     * only when readyOnly is false. The same groupId, or the same track key when the target has
     * one, also counts.
     */
    public static final boolean isDuplicateOf(PreloadItem targetItem, boolean readyOnly, String targetTrackKey, PreloadItem activeItem) {
        String candidateTrackKey;
        if (targetItem == null) {
            return false;
        }
        if (activeItem.request == targetItem.request) {
            return !readyOnly;
        }
        Integer activeIndex = activeItem.groupId;
        Integer targetIndex = targetItem.groupId;
        if (activeIndex != null && targetIndex != null && activeIndex.intValue() == targetIndex.intValue()) {
            return true;
        }
        if (targetTrackKey == null) {
            return false;
        }
        ItemProperties sourceData = activeItem.request.properties;
        Object trackData = sourceData != null ? sourceData.tag : null;
        Track dashTrack = trackData instanceof Track ? (Track) trackData : null;
        if (dashTrack != null) {
            candidateTrackKey = dashTrack.key();
        } else {
            candidateTrackKey = null;
        }
        if (Equality.equal(candidateTrackKey, targetTrackKey)) {
            return true;
        }
        return false;
    }

    /**
     * Derives preloadLevel and targetBufferMs from measured bandwidth headroom over the playing
     * bitrate.
     */
    public final void updatePreloadLevel() {
        ExoPlayer activePlayer = this.player;
        int level = 0;
        PlayerImpl playerImpl;
        boolean playing;
        if (activePlayer != null && Equality.equal(this.currentItem, this.pendingItem) && Equality.equal((playerImpl = (PlayerImpl) activePlayer).currentItem(), this.pendingItem) && playerImpl.isPlaying()) {
            playing = true;
        } else {
            playing = false;
        }
        if (playing) {
            this.hasPlayed = true;
        }
        long playedMs;
        if (playing) {
            PlayerImpl positionSource = (PlayerImpl) activePlayer;
            positionSource.checkThread();
            long positionMs = TimeUtil.normalizeTime(TimeUtil.convertTime(positionSource.playbackState.position));
            playedMs = TimeUtil.convertTime(TimeUtil.scaleBySpeed(positionSource.playbackParams().speed, positionMs));
        } else {
            playedMs = 0L;
        }
        int primaryValue;
        if (activePlayer != null) {
            PlayerImpl formatSource = (PlayerImpl) activePlayer;
            formatSource.checkThread();
            TrackFormat format = formatSource.primaryFormat;
            if (format != null) {
                primaryValue = format.bitrate;
            } else {
                primaryValue = 0;
            }
        } else {
            primaryValue = 0;
        }
        Integer primaryBitrate = primaryValue;
        Integer secondaryBitrate = null;
        Double totalBitrate = null;
        // A bitrate of 0 or less is treated as unknown, which leaves headroom at 0 and the tier at
        // 0.
        if (primaryValue <= 0) {
            primaryBitrate = null;
        }
        if (primaryBitrate != null) {
            double primary = primaryBitrate.intValue();
            int secondaryValue;
            if (activePlayer != null) {
                PlayerImpl formatSource = (PlayerImpl) activePlayer;
                formatSource.checkThread();
                TrackFormat format = formatSource.secondaryFormat;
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
            // The secondary bitrate is added only when it is positive.
            totalBitrate = primary + (secondaryBitrate != null ? secondaryBitrate.intValue() : 0);
        }
        double requiredBitrate;
        if (totalBitrate != null) {
            double total = totalBitrate;
            SpeedParams params;
            double speed;
            if (activePlayer != null && (params = ((PlayerImpl) activePlayer).playbackParams()) != null) {
                speed = params.speed;
            } else {
                speed = 1.0;
            }
            requiredBitrate = total * speed;
        } else {
            requiredBitrate = Double.NaN;
        }
        MeasureState measureState = this.bandwidthMeter;
        measureState.update(SystemClock.elapsedRealtime());
        double abs = Math.abs(requiredBitrate);
        double headroom = 0.0;
        // NaN and infinity fail the first test because comparisons with NaN are false, and
        // non-positive rates fail the second; both leave headroom at 0.
        if (abs <= Double.MAX_VALUE && !(requiredBitrate <= 0.0)) {
            long elapsed = measureState.durationMs;
            if (elapsed != 0L) {
                // bytes * 8000 / ms gives bits per second. For example, 1,000,000 bytes over 2000
                // ms is 4,000,000 b/s; against a 1,000,000 b/s requirement the headroom is 4.0,
                // which is tier 3.
                headroom = measureState.bytes * 8000.0 / elapsed / requiredBitrate;
            }
        }
        int tier;
        if (headroom < 1.5) {
            tier = 0;
        } else if (headroom <= 2.5) {
            tier = 1;
        } else if (headroom < 3.5) {
            tier = 2;
        } else {
            tier = 3;
        }
        // The larger buffer applies only after playback has started and headroom is at least 1.5.
        this.targetBufferMs = (this.hasPlayed && tier > 0) ? 12000 : 2500;
        // Starting to preload needs 10 s of playback, but once preloading it stays on above 4 s,
        // so the level does not flap near the boundary.
        long threshold = this.preloadLevel == 0 ? 10000L : 4000L;
        if (this.enabled && this.isActive && playing && playedMs >= threshold) {
            // Once the threshold is met the level is at least 1, even at tier 0.
            level = Math.max(1, tier);
        }
        // Reconciliation runs only when the level actually changes.
        if (level != this.preloadLevel) {
            this.preloadLevel = level;
            reconcileManaged();
        }
    }

    /**
     * Only items whose tag is a Track with a valid provider entry count as ready.
     */
    public static final boolean isReadyToPreload(PreloadManager preloadManager, PreloadItem item) {
        ItemProperties properties = item.request.properties;
        Object dashTrack = properties != null ? properties.tag : null;
        Track dashTrack2 = (Track) (dashTrack instanceof Track ? dashTrack : null);
        return dashTrack2 != null && preloadManager.sourceProvider.isEntryValid(dashTrack2.id, (PreloadRequest) preloadManager.sourceProvider.entries.get(dashTrack2.id));
    }

    public final void release() {
        PreloadGate gate = this.preloadGate;
        // Gate state is cleared before cancelling, so nothing re-targets the gate.
        if (gate != null) {
            ((ObservableValue) gate.state).setValue(null);
            gate.pendingTarget = null;
            gate.cancel();
        }
        this.handler.removeCallbacks(this.updateRunnable);
        this.pool.clear();
        LinkedHashSet activeRequests = this.managedItems;
        Iterable releasedRequests = (Iterable) this.activeItems.values();
        ArrayList requests = new ArrayList();
        for (Object obj : releasedRequests) {
            if (!activeRequests.contains(((PreloadItem) obj).request)) {
                requests.add(obj);
            }
        }
        // Only active items not in managedItems are reported as accessed.
        for (Object obj : (List) requests) {
            this.sourceProvider.notifyAccessed(((PreloadItem) obj).request);
        }
        // Iterates over a copy of holders.
        Iterator holders = CollectionUtils.copyOf(this.holders).iterator();
        while (holders.hasNext()) {
            ((PlayerHolder) holders.next()).release();
        }
        this.rootHolder.release();
    }

    /**
     * Returns to the constructed state but keeps the holders, resetting each one instead.
     */
    public final void reset() {
        EmptyMaps emptyMap = EmptyMaps.EMPTY;
        PreloadGate gate = this.preloadGate;
        if (gate != null) {
            ((ObservableValue) gate.state).setValue(null);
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
        ((SampleBuffer) bandwidthMeter.samples).clear();
        bandwidthMeter.bytes = 0L;
        bandwidthMeter.durationMs = 0L;
        this.handler.removeCallbacks(this.updateRunnable);
        this.desiredItems = emptyMap;
        LinkedHashSet activeRequests = this.managedItems;
        Iterable releasedRequests = (Iterable) this.activeItems.values();
        ArrayList requests = new ArrayList();
        for (Object obj : releasedRequests) {
            if (!activeRequests.contains(((PreloadItem) obj).request)) {
                requests.add(obj);
            }
        }
        for (Object obj2 : (List) requests) {
            this.sourceProvider.notifyAccessed(((PreloadItem) obj2).request);
        }
        this.managedItems.clear();
        this.activeItems = emptyMap;
        LinkedHashMap linkedHashMap = this.holdersByIndex;
        linkedHashMap.clear();
        for (PlayerHolder holder : (ArrayList<PlayerHolder>) this.holders) {
            holder.reset();
        }
    }

    public final PlayerBuilder createPlayerBuilder(Looper looper) {
        Context context = this.context;
        CallbackBridge callback = this.loadControlProvider;
        PlayerBuilder builder = new PlayerBuilder(context, callback);
        // Every builder setter is guarded by this check, so setters fail after build or release.
        StateChecks.checkState(!builder.built && !builder.released);
        builder.sourceSupplier = new SourceSupplier(this.loader);
        PlayerEventListener handler = this.playerListener;
        StateChecks.checkState(!builder.built && !builder.released);
        builder.listenerSupplier = new ListenerSupplier(2, handler);
        LoadControlFactory loadControl = new LoadControlFactory(9);
        StateChecks.checkState(!builder.built && !builder.released);
        builder.loadControl = loadControl;
        if (looper == null) {
            return builder;
        }
        // A custom looper must not be the main looper. The clock is replaced only when a looper is
        // given.
        boolean check = !builder.built && !builder.released && looper != Looper.getMainLooper();
        StateChecks.checkState(check);
        LooperClock clock = new LooperClock(looper);
        builder.clock = clock;
        return builder;
    }

    public final void setEnabled(boolean enabled) {
        // No-op when the value is unchanged.
        if (this.enabled == enabled) {
            return;
        }
        this.enabled = enabled;
        if (!enabled) {
            // Disabling zeroes the level before reconciling, so no new items are taken.
            this.preloadLevel = 0;
        }
        reconcileManaged();
        if (enabled) {
            // Enabling reconciles first, then may raise the level, which reconciles again.
            updatePreloadLevel();
        }
        scheduleUpdate();
    }

    public final void updateSelection(int currentIndex, MediaItem currentRequest, Map desiredItems, boolean isPaused) {
        // An update with no change does nothing, not even a reschedule.
        if (this.currentIndex == currentIndex && Equality.equal(this.currentItem, currentRequest) && Equality.equal(this.desiredItems, desiredItems) && this.isPaused == isPaused) {
            return;
        }
        if (!Equality.equal(this.currentItem, currentRequest)) {
            // A new current item restarts the level at 0, so neighbours wait for the playback
            // threshold again.
            this.preloadLevel = 0;
        }
        this.currentIndex = currentIndex;
        this.currentItem = currentRequest;
        this.desiredItems = desiredItems;
        this.isPaused = isPaused;
        for (PlayerHolder holder : (ArrayList<PlayerHolder>) this.holders) {
            IndexState playerIndex = holder.indexState;
            // Holders are notified only when the index actually changes.
            if (currentIndex != playerIndex.index) {
                playerIndex.index = currentIndex;
                CallbackBridge callback = playerIndex.callback;
                if (callback != null) {
                    PlayerHolder targetHolder = (PlayerHolder) callback.target;
                    targetHolder.update();
                }
            }
        }
        reconcileManaged();
        scheduleUpdate();
    }
}
