/*
 * A one-argument function whose kind picks an operation on the stored int value. Kind 0 refreshes
 * one id in a list snapshot, 1 returns the value, 2 schedules nested prefetch, and 3 matches guest
 * progress entries by drama id. The remaining kinds multiply an Integer by the value. The
 * LazyListState constructor fixes kind 2 and does not keep the state.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.layout.NestedPrefetchScope;
import androidx.compose.runtime.snapshots.Snapshot;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.Map;

public final class ValueFunction implements Function1 {
    public final int kind;
    public final int value;

    public ValueFunction(LazyListState state, int value) {
        this.kind = 2;
        this.value = value;
    }

    public ValueFunction(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        int value = this.value;
        int offset = 0;
        switch (this.kind) {
            case 0:
                ListSnapshot listSnapshot = (ListSnapshot) obj;
                Object found = null;
                listSnapshot.getClass();
                // The first episode whose id equals value is used; if none matches, pageItem stays
                // null.
                Iterator iterator = listSnapshot.episodes.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    Object next = iterator.next();
                    if (((DownloadItem) next).id == value) {
                        found = next;
                        break;
                    }
                }
                DownloadItem pageItem = (DownloadItem) found;
                Map mediaStates = listSnapshot.mediaStates;
                mediaStates.getClass();
                // The map is copied so the incoming snapshot's mediaStates is never changed.
                LinkedHashMap updatedStates = new LinkedHashMap(mediaStates);
                // A new entry is created only when none exists and an episode matched. Without
                // either, no entry is added and none is refreshed.
                if (updatedStates.get(Integer.valueOf(value)) == null && pageItem != null) {
                    updatedStates.put(Integer.valueOf(value), new PageEntry(pageItem, false, null));
                }
                PageEntry pageEntry = (PageEntry) updatedStates.get(Integer.valueOf(value));
                if (pageEntry != null) {
                    updatedStates.put(Integer.valueOf(value), PageEntry.refreshed(pageEntry));
                }
                // The id is also removed from failedIds and loadErrors, so the returned copy no
                // longer shows it as failed.
                Set visited = SetsKt.minus(listSnapshot.failedIds, value);
                Map errors = MapsKt.minus(listSnapshot.loadErrors, value);
                return ListSnapshot.copy(listSnapshot, null, null, null, updatedStates, null, errors, visited, 0, 0, null, null, null, false, null, null, null, false, 0, null, false, 2097047);
            case 1:
                ((Integer) obj).getClass();
                return Integer.valueOf(value);
            case 2:
                NestedPrefetchScope prefetchScope = (NestedPrefetchScope) obj;
                Snapshot snapshot = Snapshot.Companion.getCurrentThreadSnapshot();
                Function1 readObserver = snapshot != null ? snapshot.getReadObserver() : null;
                Snapshot.Companion.restoreNonObservable(snapshot, Snapshot.Companion.makeCurrentNonObservable(snapshot), readObserver);
                int count = prefetchScope.getNestedPrefetchItemCount();
                // An unknown count of -1 becomes 2. Example: value 10 then precomposes positions
                // 10 and 11.
                if (count == -1) {
                    count = 2;
                }
                while (offset < count) {
                    prefetchScope.schedulePrecomposition(value + offset);
                    offset++;
                }
                return Unit.INSTANCE;
            case 3:
                Map.Entry entry = (Map.Entry) obj;
                entry.getClass();
                String key = (String) entry.getKey();
                EpisodeProgress sessionEntry = (EpisodeProgress) entry.getValue();
                // True only for keys that start with "guest:" (case-sensitive) and whose dramaId
                // equals value.
                return Boolean.valueOf(StringsKt.startsWith(key, "guest:", false) && sessionEntry.dramaId == value);
            case 4:
                // Kinds 4 and 5 return the negated product, and kind 6 and the default the plain
                // one. Example: value 3 and input 5 give -15 or 15; large products wrap on int
                // overflow.
                return Integer.valueOf(value * (-((Integer) obj).intValue()));
            case 5:
                return Integer.valueOf((-((Integer) obj).intValue()) * value);
            case 6:
                return Integer.valueOf(((Integer) obj).intValue() * value);
            default:
                return Integer.valueOf(((Integer) obj).intValue() * value);
        }
    }
}
