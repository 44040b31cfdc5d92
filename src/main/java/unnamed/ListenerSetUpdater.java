/*
 * Two functions that each take a MediaItem and its current PlaybackListener set and return the set
 * to keep. Kind 0 adds the listener held in calls and creates a new set when there is none. Any
 * other kind removes that listener and returns null once the set is empty. Both read calls.element
 * at call time, so it must be assigned before either runs.
 */
package unnamed;

import androidx.media3.common.MediaItem;
import java.util.Collection;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ListenerSetUpdater implements Function2 {
    public final int kind;
    public final Ref.ObjectRef calls;

    public ListenerSetUpdater(Ref.ObjectRef calls, int kind) {
        this.kind = kind;
        this.calls = calls;
    }

    @Override
    public final Object invoke(Object key, Object currentSet) {
        switch (this.kind) {
            case 0: {
                MediaItem playbackRequest = (MediaItem) key;
                Set<PlaybackListener> set = (Set) currentSet;
                if (set == null) {
                    // newKeySet returns a set backed by a ConcurrentHashMap, so listeners can be
                    // added and removed from several threads.
                    set = ConcurrentHashMap.newKeySet();
                }
                PlaybackListener playbackListener = (PlaybackListener) this.calls.element;
                if (playbackListener != null) {
                    set.add(playbackListener);
                    return set;
                }
                // An unassigned calls is reported as an uninitialized property, and the following
                // throw null never runs.
                Intrinsics.throwUninitializedPropertyAccessException("calls");
                throw null;
            }
            default: {
                MediaItem playbackRequest = (MediaItem) key;
                Set set = (Set) currentSet;
                // A missing set is not created here; the check below turns it straight into null.
                if (set != null) {
                    PlaybackListener playbackListener = (PlaybackListener) this.calls.element;
                    if (playbackListener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calls");
                        throw null;
                    }
                    set.remove(playbackListener);
                }
                // For example, removing the only listener leaves an empty set, so null is returned
                // and not the empty set.
                if (set == null || ((Collection) set).isEmpty()) {
                    return null;
                }
                return set;
            }
        }
    }
}
