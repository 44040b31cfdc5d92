package unnamed;

import kotlin.jvm.functions.Function1;
import java.util.Collections;
import java.util.List;

public final class PlaybackStateUpdate implements Function1 {
    public final DramaDetail detail;
    public final Track session;
    public final PageItem episode;
    public final DramaPricing pricing;
    public final List items;
    public final int count;
    public final boolean requireAccount;

    public PlaybackStateUpdate(DramaDetail cacheRecord, Track track, PageItem pageItem, DramaPricing dramaPricing, List list, int count, boolean bl) {
        this.detail = cacheRecord;
        this.session = track;
        this.episode = pageItem;
        this.pricing = dramaPricing;
        this.items = list;
        this.count = count;
        this.requireAccount = bl;
    }

    @Override
    public final Object b(Object object) {
        // The cast throws ClassCastException for anything that is not a ListSnapshot.
        ListSnapshot listSnapshot = (ListSnapshot)object;
        int n = this.episode.a;
        // A null snapshot throws NullPointerException here.
        listSnapshot.getClass();
        // Without a session, the episode and session maps are empty. Otherwise each holds one
        // entry keyed by episode.a. Pricing is kept only when requireAccount is true.
        return ListSnapshot.copy$default(listSnapshot, this.detail.a, this.detail.d, this.items, this.session == null ? EmptyMaps.EMPTY : Collections.singletonMap(n, new PageEntry(this.episode, true, null)), null, null, null, this.count, 0, this.session == null ? EmptyMaps.EMPTY : Collections.singletonMap(n, this.session), null, null, false, null, this.requireAccount ? this.pricing : null, null, false, 0, null, false, 1994096);
    }
}
