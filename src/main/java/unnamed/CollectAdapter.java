/*
 * Holds every argument that SearchScreenKt.collectValues needs, so the call can be replayed later
 * as a Function2 that takes a Composer and an int. Invoking it unboxes the two arguments, calls
 * collectValues with the captured values in constructor order, appends the composer and a changed
 * mask, and returns Unit. All captured state is final and set once in the constructor, so each
 * invocation passes the same values.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CollectAdapter implements Function2 {
    public final FeedViewModel $cache;
    public final ContentCacheStore $dramaCache;
    public final boolean $errorOverMessage;
    public final int $errorStringId;
    public final String $hotQueryKey;
    public final Function0 $onError;
    public final Function0 $onLoadMore;
    public final Function1 $onStateIsEmpty;
    public final Function2 $onStateIsError;
    public final Function3 $onStateIsLoading;
    public final Function1 $onStateIsSuccess;
    public final int $page;
    public final int $pageSize;

    /**
     * The trailing flags argument is not stored. The other thirteen are kept as given.
     * onStateIsEmpty and onStateIsSuccess come before onStateIsLoading here and in the call below,
     * so any change to the parameter order must change both places.
     */
    public CollectAdapter(FeedViewModel cache, ContentCacheStore dramaCache, boolean errorOverMessage, int errorStringId, Function1 onStateIsEmpty, Function1 onStateIsSuccess, Function3 onStateIsLoading, Function0 onError, Function2 onStateIsError, String hotQueryKey, int pageSize, int page, Function0 onLoadMore, int flags) {
        this.$cache = cache;
        this.$dramaCache = dramaCache;
        this.$errorOverMessage = errorOverMessage;
        this.$errorStringId = errorStringId;
        this.$onStateIsEmpty = onStateIsEmpty;
        this.$onStateIsSuccess = onStateIsSuccess;
        this.$onStateIsLoading = onStateIsLoading;
        this.$onError = onError;
        this.$onStateIsError = onStateIsError;
        this.$hotQueryKey = hotQueryKey;
        this.$pageSize = pageSize;
        this.$page = page;
        this.$onLoadMore = onLoadMore;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The int passed in by the composer is not forwarded. The changed value always comes from
        // RecomposeScopeImplKt.updateChangedFlags(73).
        int changed = RecomposeScopeImplKt.updateChangedFlags(73);
        // The composer and the computed mask go last, after the thirteen captured values.
        SearchScreenKt.collectValues(this.$cache, this.$dramaCache, this.$errorOverMessage, this.$errorStringId, this.$onStateIsEmpty, this.$onStateIsSuccess, this.$onStateIsLoading, this.$onError, this.$onStateIsError, this.$hotQueryKey, this.$pageSize, this.$page, this.$onLoadMore, composer, changed);
    }
}
