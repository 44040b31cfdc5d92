package unnamed;

import androidx.media3.common.MediaItem;
import java.util.Collection;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Maps a key and its current listener set to the updated set. Kind 0 adds the listener held in
 * calls and other kinds remove it.
 */
public final class ListenerSetUpdater implements Function2 {
    public final int kind;
    public final Ref.ObjectRef calls;

    public ListenerSetUpdater(Ref.ObjectRef valueRef, int i) {
        this.kind = i;
        this.calls = valueRef;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                MediaItem playbackRequest = (MediaItem) obj;
                Set<PlaybackListener> set = (Set) obj2;
                if (set == null) {
                    // A missing set is replaced by a concurrent key set before adding, so the
                    // result is never null.
                    set = ConcurrentHashMap.newKeySet();
                }
                PlaybackListener playbackListener = (PlaybackListener) this.calls.element;
                if (playbackListener != null) {
                    set.add(playbackListener);
                    return set;
                }
                // An unset calls value is reported here instead of being added.
                Intrinsics.throwUninitializedPropertyAccessException("calls");
                throw null;
            }
            default: {
                MediaItem playbackRequest2 = (MediaItem) obj;
                Set set2 = (Set) obj2;
                if (set2 != null) {
                    PlaybackListener playbackListener2 = (PlaybackListener) this.calls.element;
                    if (playbackListener2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calls");
                        throw null;
                    }
                    set2.remove(playbackListener2);
                }
                // An absent or emptied set yields null rather than an empty set.
                if (set2 == null || ((Collection) set2).isEmpty()) {
                    return null;
                }
                return set2;
            }
        }
    }
}
