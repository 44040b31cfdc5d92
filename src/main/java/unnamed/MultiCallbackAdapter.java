/*
 * One object implements many small callback interfaces and forwards each call to its single
 * target, cast to the type the call site supplied. Only dispatch and consume look at kind:
 * dispatch uses it to choose the listener method and target type, and consume uses it to choose
 * the buffer reader. The other methods rely on the target already having the matching type. A
 * target of the wrong type fails with ClassCastException when the method is called, not at
 * construction.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import android.view.View;

import com.alipay.sdk.app.H5PayActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class MultiCallbackAdapter
        implements EventDispatch, ValueHandler, TrackInfoFactory, BufferConsumer, SourceFactory, SampleIndexer,
        InsetsHandler, ElementConsumer, TracksCallback, FormatMapper {
    public final int kind;
    public final Object target;

    public MultiCallbackAdapter(EventCollector collector, Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public MultiCallbackAdapter(EventCollector collector, LoadInfo loadInfo, LoadData loadData, IOException error,
            boolean canceled) {
        // Fixing kind at 8 means dispatch delivers the kept loadData through onLoadData.
        this.kind = 8;
        this.target = loadData;
    }

    public MultiCallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
        ((ArrayBuilder) this.target).add((ElementEntry) obj);
    }

    @Override
    public Object apply(Object obj) {
        FormatFilter filter = (FormatFilter) this.target;
        ItemFormat format = (ItemFormat) obj;
        if (format != null) {
            // Returns the format unchanged unless bit 0x400 is set in the filter's flags and
            // TypeChecks matches its sample type; in that case the format is dropped as null, and
            // a null format stays null.
            return ((filter.flags & 0x400) == 0 || !TypeChecks.matches(format.sampleType)) ? format : null;
        }
        return null;
    }

    @Override
    public InsetsSnapshot onApplyInsets(View view, InsetsSnapshot insets) {
        View content = (View) this.target;
        int ignored = H5PayActivity.r;
        InsetsImpl impl = insets.impl;
        // Only the top and bottom system insets become padding; left and right are set to zero.
        // The same insets object is returned so it passes on unchanged.
        content.setPadding(
                0,
                impl.systemInsets().top,
                0,
                impl.systemInsets().bottom
        );
        return insets;
    }

    @Override
    public StreamSource createSource() {
        return ((SourceProvider) this.target).create(8);
    }

    @Override
    public void dispatch(Object listener) {
        // kind fixes both types: 3 and 4 expect a TrackerHandle listener, 6 to 8 a
        // PlaybackListener, and 12 to 16 and every other value a PlayerListener, with a List
        // target in the default case.
        switch (this.kind) {
            case 3: {
                KeyedEntry entry = (KeyedEntry) this.target;
                Function2 onEntry = ((TrackerHandle) listener).tracker.onEntry;
                EntryKey key = entry.key;
                key.getClass();
                onEntry.invoke(key, entry);
                return;
            }
            case 4: {
                KeyReference reference = (KeyReference) this.target;
                TrackerHandle handle = (TrackerHandle) listener;
                EntryKey key = reference.key;
                handle.getClass();
                key.getClass();
                EntryTracker tracker = handle.tracker;
                Iterable entries = (Iterable) tracker.entries.values();
                // An empty collection skips the search, while a non-Collection iterable is always
                // searched; the method returns early when no tracked entry uses the key.
                if (!(entries instanceof Collection) || !((Collection) entries).isEmpty()) {
                    // only keys that some tracked entry uses are marked pending
                    Iterator iterator = entries.iterator();
                    do {
                        if (!iterator.hasNext()) {
                            return;
                        }
                    } while (!Equality.areEqual(((TrackedEntry) iterator.next()).key, key));
                    // An add that reports no change skips refresh, so marking an already pending
                    // key does not refresh again.
                    if (tracker.pendingKeys.add(key)) {
                        tracker.refresh();
                    }
                }
                return;
            }
            case 6: {
                PlaybackSettings settings = (PlaybackSettings) this.target;
                ((PlaybackListener) listener).onSettingsChanged(settings);
                return;
            }
            case 7: {
                Counters counters = (Counters) this.target;
                ((PlaybackListener) listener).onCountersChanged(counters);
                return;
            }
            case 8: {
                LoadData loadData = (LoadData) this.target;
                ((PlaybackListener) listener).onLoadData(loadData);
                return;
            }
            case 12: {
                MediaInfo mediaInfo = (MediaInfo) this.target;
                ((PlayerListener) listener).onMediaInfoChanged(mediaInfo);
                return;
            }
            case 13: {
                TrackSet tracks = (TrackSet) this.target;
                ((PlayerListener) listener).onTracksChanged(tracks);
                return;
            }
            case 14: {
                TextGroup textGroup = (TextGroup) this.target;
                ((PlayerListener) listener).onTextChanged(textGroup);
                return;
            }
            case 15: {
                PlayerWrapper wrapper = (PlayerWrapper) this.target;
                ((PlayerListener) listener).onMediaInfoChanged(wrapper.owner.mediaInfo);
                return;
            }
            case 16: {
                MetadataInfo metadata = (MetadataInfo) this.target;
                ((PlayerListener) listener).onMetadataChanged(metadata);
                return;
            }
            default: {
                List list = (List) this.target;
                ((PlayerListener) listener).onListChanged(list);
                return;
            }
        }
    }

    @Override
    public void consume(long timeUs, DataBuffer buffer) {
        int kind = this.kind;
        OutputSet outputSet = (OutputSet) this.target;
        // kind 25 uses read and any other kind uses readAlternate; both write into the same
        // outputs.
        switch (kind) {
            case 25:
                BufferReaders.read(timeUs, buffer, outputSet.outputs);
                return;
            default:
                BufferReaders.readAlternate(timeUs, buffer, outputSet.outputs);
                return;
        }
    }

    @Override
    public void onTracksReady(TrackSet tracks) {
        ((TrackReceiver) this.target).onTracks(tracks);
    }

    /**
     * The registry list is rebuilt under its lock and then replaced, so the old list object is
     * never modified. An unregistered callback still causes a replacement, with the same contents.
     */
    public void removeListener() {
        Function2 callback = (Function2) this.target;
        synchronized (ListenerRegistry.lock) {
            Iterable listeners = ListenerRegistry.listeners;
            listeners.getClass();
            ArrayList remaining = new ArrayList<>(Sizes.sizeOrDefault(listeners, 10));
            boolean removed = false;
            // drops only the first registration of the callback
            for (Object obj : listeners) {
                if (!removed && Equality.areEqual(obj, callback)) {
                    removed = true;
                } else {
                    remaining.add(obj);
                }
            }
            ListenerRegistry.listeners = remaining;
        }
    }

    @Override
    public FrozenList createTrackInfos(int rendererIndex, TrackGroupInfo group, int[] supports) {
        SelectorParameters parameters = (SelectorParameters) this.target;
        ArrayBuilder builder = ArrayBuilders.create();
        // Builds one TrackInfo per track, each with its own entry from supports, so supports must
        // hold at least group.length values or the loop throws ArrayIndexOutOfBoundsException.
        for (int track = 0; track < group.length; track++) {
            builder.add(new TrackInfo(rendererIndex, group, track, parameters, supports[track]));
        }
        return builder.build();
    }

    @Override
    public void handle(Object obj) {
        // The callback is read from the state on every call, so replacing the state's value takes
        // effect without registering again.
        Function1 callback = (Function1) ((WritableState) this.target).getValue();
        callback.invoke(obj);
    }

    @Override
    public long sampleIndexAt(long timeUs) {
        StreamInfo info = (StreamInfo) this.target;
        // Converts microseconds to a sample index and clamps it to 0..totalSamples-1. For example,
        // 1,500,000 us at 44100 Hz gives 66150, and a negative time gives 0.
        return Numbers.clamp(timeUs * info.sampleRate / 1000000L, 0L, info.totalSamples - 1L);
    }
}
