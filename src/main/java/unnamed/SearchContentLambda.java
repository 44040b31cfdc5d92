/*
 * One Function1 class with two behaviours, selected by variant, which is fixed by the constructor
 * used. Variant 1 fills a LazyGridScope for a search: for the selected SearchCategory it adds
 * optional section headers, then drama, star and creator items. While enabled is true it shows
 * SearchPlaceholders and star tiles marked as enabled instead of keyed results. Variant 0 handles
 * a click on an integer index: a detected double click launches a ResourceFetchCoroutine, and any
 * other click launches a PlayerSeekContinuation on the PagerState. The untyped Object fields hold
 * different types in each variant, and invoke casts them back.
 */
package unnamed;

import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.compose.foundation.pager.PagerState;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import android.os.SystemClock;

import java.util.List;

public final class SearchContentLambda implements Function1 {
    /**
     * The first constructor sets 0, for the click handler. The second sets 1, and invoke's default
     * branch handles it.
     */
    public final int variant;
    public final Object primary;
    public final Object alternate;
    public final Object callback;
    /**
     * In variant 0, the index that counts as current. In variant 1, the base placeholder count:
     * doubled for dramas and used as is for creators.
     */
    public final int count;
    public final boolean enabled;
    public final Object fallback;
    /**
     * In variant 1, the number of stars per row and the number of star placeholders. In variant 0,
     * it is passed on to ResourceFetchCoroutine.
     */
    public final int pageSize;
    public final Object quaternary;
    public final Object secondary;
    public final Object tertiary;

    public SearchContentLambda(final DoubleClickDetector primary, final boolean enabled, final int count, final StateHolder secondary, final CoroutineScope tertiary, final SingleFlightGate quaternary, final Listener callback, final String fallback, final int pageSize, final PagerState alternate) {
        this.variant = 0;
        this.primary = primary;
        this.enabled = enabled;
        this.count = count;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.callback = callback;
        this.fallback = fallback;
        this.pageSize = pageSize;
        this.alternate = alternate;
    }

    public SearchContentLambda(final int count, final int pageSize, final Function1 fallback, final Function1 alternate, final Function3 callback, final SearchCategory primary, final List secondary, final List tertiary, final List quaternary, final boolean enabled) {
        this.variant = 1;
        this.primary = primary;
        this.enabled = enabled;
        this.secondary = secondary;
        this.count = count;
        this.tertiary = tertiary;
        this.pageSize = pageSize;
        this.quaternary = quaternary;
        this.callback = callback;
        this.fallback = fallback;
        this.alternate = alternate;
    }

    @Override
    public final Object invoke(final Object o) {
        final int variant = this.variant;
        final Unit unit = Unit.INSTANCE;
        final Object alternate = this.alternate;
        final Object fallback = this.fallback;
        final Object callback = this.callback;
        final Object quaternary = this.quaternary;
        final Object tertiary = this.tertiary;
        final int count = this.count;
        final Object secondary = this.secondary;
        final boolean enabled = this.enabled;
        final Object primary = this.primary;
        switch (variant) {
            // This branch relies on the field layout of the second constructor, so it must only
            // run for variant 1.
            default: {
                final SearchCategory category = (SearchCategory)primary;
                final List list = (List)secondary;
                final List list2 = (List)tertiary;
                final List list3 = (List)quaternary;
                final Function3 function3 = (Function3)callback;
                final Function1 function4 = (Function1)fallback;
                final Function1 function5 = (Function1)alternate;
                final LazyGridScope scope = (LazyGridScope)o;
                scope.getClass();
                final SearchCategory all = SearchCategory.All;
                // All turns on every section, and any other category turns on only its own.
                // Headers also require All, so a Stars search shows star items with no header.
                final boolean dramas = category == all || category == SearchCategory.Dramas;
                final SearchCategory stars = SearchCategory.Stars;
                final boolean showStars = category == all || category == stars;
                final boolean showCreators = category == all || category == SearchCategory.Creators;
                // A header item comes before the dramas only when enabled is false, the
                // category is All and the list is non-empty. The stars and creators sections
                // follow the same rule.
                if (!enabled && dramas && category == all && !list.isEmpty()) {
                    scope.item(null, new SwitchFunction(2), null, (Function3) new ComposableLambdaImpl(-1614331659, true, new SearchSectionHeader(1, list)));
                }
                if (dramas) {
                    if (enabled) {
                        // With no dramas yet, twice count placeholders are shown, for example 6
                        // for a count of 3. With items present, one placeholder per item is shown.
                        final int itemCount = list.isEmpty() ? (count * 2) : list.size();
                        scope.items(itemCount, null, null, ComposeBridge.noContentType, SearchPlaceholders.drama);
                    }
                    else {
                        final SwitchFunction span = new SwitchFunction(5);
                        // Real drama items take their key from ItemKey, their content type from
                        // ItemContentType, and are drawn by ItemContentLambda with function3.
                        scope.items(list.size(), new ItemKey(span, 14, list), null, new ItemContentType(10, list), (Function4) new ComposableLambdaImpl(-1117249557, true, new ItemContentLambda(list, function3, 4)));
                    }
                }
                if (!enabled && showStars && category == all && !list2.isEmpty()) {
                    scope.item(null, new SwitchFunction(6), null, (Function3) new ComposableLambdaImpl(2093098045, true, new SearchSectionHeader(2, list2)));
                }
                if (showStars) {
                    final int pageSize = this.pageSize;
                    // While enabled and empty, one pageSize worth of star cells is shown, for
                    // example 4 when pageSize is 4. Otherwise the count is the list size.
                    final int itemCount = (enabled && list2.isEmpty()) ? pageSize : list2.size();
                    // Keys are supplied only for real star items and are left null for
                    // placeholders.
                    final StarKey keyFunction = enabled ? null : new StarKey(22, list2);
                    final ComposableLambdaImpl composeRenderable = new ComposableLambdaImpl(-939236256, true, new StarTile(enabled, list2, function4));
                    // A Stars-only search gives each star its own grid cell, while under All the
                    // stars are grouped into rows.
                    if (category == stars) {
                        scope.items(itemCount, keyFunction, null, ComposeBridge.noContentType, (Function4) new ComposableLambdaImpl(-910435814, true, new GridItemContent(composeRenderable, 2)));
                    }
                    else {
                        // Star items are laid out in rows of pageSize each.
                        scope.items((itemCount + pageSize - 1) / pageSize, (keyFunction != null) ? new RowKey(keyFunction, pageSize, 2) : null, new FullSpan(22), ComposeBridge.noContentType, (Function4) new ComposableLambdaImpl(-1437713231, true, new StarRow(pageSize, itemCount, composeRenderable)));
                    }
                }
                if (!enabled && showCreators && category == all && !list3.isEmpty()) {
                    scope.item(null, new SwitchFunction(3), null, (Function3) new ComposableLambdaImpl(-1934695429, true, new SearchSectionHeader(0, list3)));
                }
                // While enabled, creator placeholders number count when the list is empty, or one
                // per creator otherwise. The break then skips the real creator items.
                if (showCreators && enabled) {
                    scope.items(list3.isEmpty() ? count : list3.size(), null, new FullSpan(20), ComposeBridge.noContentType, SearchPlaceholders.creator);
                    break;
                }
                if (showCreators) {
                    final SwitchFunction span = new SwitchFunction(4);
                    final FullSpan contentType = new FullSpan(21);
                    // Real creator items get a key, a span and a content type built from the list,
                    // and are drawn by CreatorTile with function5.
                    scope.items(list3.size(), new ItemKey(span, 15, list3), new ItemSpan(contentType, 6, list3), new ItemContentType(11, list3), (Function4) new ComposableLambdaImpl(-1117249557, true, new CreatorTile(list3, function5, 1)));
                    break;
                }
                break;
            }
            case 0: {
                final DoubleClickDetector doubleClickDetector = (DoubleClickDetector)primary;
                final StateHolder stateHolder = (StateHolder)secondary;
                final CoroutineScope coroutineScope = (CoroutineScope)tertiary;
                final SingleFlightGate singleFlightGate = (SingleFlightGate)quaternary;
                final Listener resourceSource = (Listener)callback;
                final String text = (String)fallback;
                final PagerState seekTarget = (PagerState)alternate;
                final int intValue = (Integer)o;
                // isCurrent is true only when enabled and the clicked index equals count. It goes
                // to the double-click check together with the current uptime.
                final boolean isCurrent = enabled && intValue == count;
                if (doubleClickDetector.checkDoubleClick(SystemClock.uptimeMillis(), isCurrent)) {
                    // True only when the flow holds exactly 1.0f. A null value compares unequal.
                    final boolean fullyShown = Intrinsics.areEqual((Float)stateHolder.stateFlow.getValue(), 1.0f);
                    BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResourceFetchCoroutine(singleFlightGate, stateHolder, fullyShown, resourceSource, text, this.pageSize, null));
                }
                else {
                    // Any click not judged a double click launches a PlayerSeekContinuation with
                    // the pager state and the clicked index.
                    BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlayerSeekContinuation(seekTarget, intValue, 0));
                }
                return unit;
            }
        }
        // Variant 1 leaves the switch through its breaks and returns Unit here as well.
        return unit;
    }
}
