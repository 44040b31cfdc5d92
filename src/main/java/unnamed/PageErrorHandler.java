/*
 * Function0 that reports whether a page load is still current for the FeedViewModel. It identifies
 * the load by its version, version stamp, page, position and item, and delegates to
 * PageLoader2Kt.isCurrentRequest. Every captured value is final, so a handler always answers for
 * the request it was built with.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class PageErrorHandler implements Function0<Boolean> {
    public final int kind;
    public final FeedItem $item;
    public final int $page;
    public final int $position;
    public final FeedViewModel $this_loadPages;
    public final int $version;
    public final int $versionStamp;

    /**
     * Argument order differs from field order: $version, $versionStamp, $page,
     * $position, and kind sets kind.
     */
    public PageErrorHandler(int $version, int $versionStamp, int $page, int $position, int kind, FeedItem $item, FeedViewModel $this_loadPages) {
        this.kind = kind;
        this.$version = $version;
        this.$this_loadPages = $this_loadPages;
        this.$versionStamp = $versionStamp;
        this.$page = $page;
        this.$position = $position;
        this.$item = $item;
    }

    @Override
    public final Boolean invoke() {
        // Both kinds make the same call with the same arguments, so kind does not change the
        // result.
        switch (this.kind) {
            case 0: {
                int version = this.$version;
                FeedViewModel feedViewModel = this.$this_loadPages;
                int versionStamp = this.$versionStamp;
                int page = this.$page;
                int position = this.$position;
                FeedItem feedItem = this.$item;
                // The arguments are passed in the order version, view model, version stamp, page,
                // position, item, which matches neither the field order nor the constructor order.
                return PageLoader2Kt.isCurrentRequest(version, feedViewModel, versionStamp, page, position, feedItem);
            }
            default: {
                int version = this.$version;
                FeedViewModel feedViewModel = this.$this_loadPages;
                int versionStamp = this.$versionStamp;
                int page = this.$page;
                int position = this.$position;
                FeedItem feedItem = this.$item;
                return PageLoader2Kt.isCurrentRequest(version, feedViewModel, versionStamp, page, position, feedItem);
            }
        }
    }
}
