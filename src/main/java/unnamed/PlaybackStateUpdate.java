/*
 * Acts as a Function1 that maps a ListSnapshot to a new one built by ListSnapshot.copy. It draws
 * on drama detail, an optional track, an episode, pricing, an item list and a count, all captured
 * at construction.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import java.util.Collections;
import java.util.List;

public final class PlaybackStateUpdate implements Function1 {
    public final DramaDetail detail;
    public final Track session;
    public final DownloadItem episode;
    public final PricingConfig pricing;
    public final List items;
    public final int count;
    public final boolean requireAccount;

    public PlaybackStateUpdate(DramaDetail cacheRecord, Track track, DownloadItem pageItem, PricingConfig dramaPricing, List list, int count, boolean bl) {
        this.detail = cacheRecord;
        this.session = track;
        this.episode = pageItem;
        this.pricing = dramaPricing;
        this.items = list;
        this.count = count;
        this.requireAccount = bl;
    }

    @Override
    public final Object invoke(Object object) {
        ListSnapshot listSnapshot = (ListSnapshot)object;
        // The episode's id is read before the session check, so episode must be non-null even when
        // session is null.
        int n = this.episode.id;
        // Throws NullPointerException for a null argument before copy is reached.
        listSnapshot.getClass();
        // When session is null, both maps are empty. Otherwise each holds one entry keyed by the
        // episode id: for id 42, {42=PageEntry(episode, true, null)} and {42=session}. Pricing is
        // passed only when requireAccount is true, and null otherwise.
        return ListSnapshot.copy(listSnapshot, this.detail.info, this.detail.creator, DownloadItem.listOf(this.items), this.session == null ? Collections.emptyMap() : Collections.singletonMap(n, new PageEntry(DownloadItem.of(this.episode), true, null)), null, null, null, this.count, 0, this.session == null ? Collections.emptyMap() : Collections.singletonMap(n, this.session), null, null, false, null, this.requireAccount ? this.pricing : null, null, false, 0, null, false, 1977712);
    }
}
