package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Both kinds call isCurrent with the same captured values, so the result does not depend on kind.
 */
public final class PageErrorHandler implements Function0<Boolean> {
    public final int kind;
    public final FeedItem $item;
    public final int $page;
    public final int $position;
    public final FeedViewModel $this_loadPages;
    public final int $version;
    public final int $versionStamp;

    /**
     * Argument order differs from field order: i is version, i2 versionStamp, i3 page, i4
     * position, and i5 sets kind.
     */
    public PageErrorHandler(int i, int i2, int i3, int i4, int i5, FeedItem feedItem, FeedViewModel feedViewModel) {
        this.kind = i5;
        this.$version = i;
        this.$this_loadPages = feedViewModel;
        this.$versionStamp = i2;
        this.$page = i3;
        this.$position = i4;
        this.$item = feedItem;
    }

    @Override
    public final Boolean invoke() {
        switch (this.kind) {
            case 0: {
                int i = this.$version;
                FeedViewModel feedViewModel = this.$this_loadPages;
                int i2 = this.$versionStamp;
                int i3 = this.$page;
                int i4 = this.$position;
                FeedItem feedItem = this.$item;
                return PageLoader2Kt.isCurrentRequest(i, feedViewModel, i2, i3, i4, feedItem);
            }
            default: {
                int i6 = this.$version;
                FeedViewModel feedViewModel2 = this.$this_loadPages;
                int i7 = this.$versionStamp;
                int i8 = this.$page;
                int i9 = this.$position;
                FeedItem feedItem2 = this.$item;
                return PageLoader2Kt.isCurrentRequest(i6, feedViewModel2, i7, i8, i9, feedItem2);
            }
        }
    }
}
