package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import android.os.SystemClock;

import java.util.List;

/**
 * One Function1 for two lambdas. variant selects the branch in invoke, and each constructor fixes
 * which field holds which type.
 */
public final class SearchContentLambda implements Function1 {
    public final int variant;
    public final Object primary;
    public final Object alternate;
    public final Object callback;
    public final int count;
    public final boolean enabled;
    public final Object fallback;
    public final int pageSize;
    public final Object quaternary;
    public final Object secondary;
    public final Object tertiary;

    public SearchContentLambda(final DoubleClickDetector primary, final boolean enabled, final int count, final StateHolder secondary, final CoroutineScope tertiary, final SingleFlightGate quaternary, final ResourceSource callback, final String fallback, final int pageSize, final SeekTarget alternate) {
        // Variant 0 handles an item click that receives an Integer index.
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
        // Variant 1 fills a lazy scope with the search sections.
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
        final Unit unit = Unit.a;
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
            // default serves variant 1; the casts below rely on the second constructor's field
            // layout.
            default: {
                final SearchCategory category = (SearchCategory)primary;
                final List list = (List)secondary;
                final List list2 = (List)tertiary;
                final List list3 = (List)quaternary;
                final Function3 function3 = (Function3)callback;
                final Function1 function4 = (Function1)fallback;
                final Function1 function5 = (Function1)alternate;
                final r32 scope = (r32)o;
                scope.getClass();
                final SearchCategory all = SearchCategory.All;
                // All shows every section; any other category shows only its own.
                final boolean dramas = category == all || category == SearchCategory.Dramas;
                final SearchCategory stars = SearchCategory.Stars;
                final boolean showStars = category == all || category == stars;
                final boolean showCreators = category == all || category == SearchCategory.Creators;
                // An extra r32.R item comes before the dramas only when enabled is false, the
                // category is All and the list is non-empty. The stars and creators sections
                // follow the same rule.
                if (!enabled && dramas && category == all && !list.isEmpty()) {
                    r32.R(scope, null, new SwitchFunction(2), new ComposableLambdaImpl(-1614331659, new n44(1, list), true), 5);
                }
                if (dramas) {
                    if (enabled) {
                        // While enabled, an empty dramas list still yields count * 2 items; for
                        // example, count 5 gives 10. Otherwise there is one item per drama.
                        final int itemCount = list.isEmpty() ? (count * 2) : list.size();
                        r32.T(scope, itemCount, null, null, ComposableLambdas.d, 14);
                    }
                    else {
                        final SwitchFunction span = new SwitchFunction(5);
                        scope.S(list.size(), new ip(span, 14, list), null, new rc0(10, list), new ComposableLambdaImpl(-1117249557, new ItemContentLambda(list, function3, 4), true));
                    }
                }
                if (!enabled && showStars && category == all && !list2.isEmpty()) {
                    r32.R(scope, null, new SwitchFunction(6), new ComposableLambdaImpl(2093098045, new n44(2, list2), true), 5);
                }
                if (showStars) {
                    final int pageSize = this.pageSize;
                    // While enabled with no stars, pageSize items are shown. Keys are supplied
                    // only when enabled is false.
                    final int itemCount = (enabled && list2.isEmpty()) ? pageSize : list2.size();
                    final xn2 keyFunction = enabled ? null : new xn2(22, list2);
                    final ComposableLambdaImpl composeRenderable = new ComposableLambdaImpl(-939236256, new o44(enabled, list2, function4), true);
                    // The Stars category lists one item per star. Under All, the items are grouped
                    // into rows of pageSize, giving ceil(itemCount / pageSize) rows; for example,
                    // 10 items with pageSize 4 give 3 rows. pageSize must be positive for that row
                    // count.
                    if (category == stars) {
                        r32.T(scope, itemCount, keyFunction, null, new ComposableLambdaImpl(-910435814, new q32(composeRenderable, 2), true), 12);
                    }
                    else {
                        // Star items are laid out in rows of pageSize each.
                        r32.T(scope, (itemCount + pageSize - 1) / pageSize, (keyFunction != null) ? new am0(keyFunction, pageSize, 2) : null, new k24(22), new ComposableLambdaImpl(-1437713231, new m44(pageSize, itemCount, composeRenderable), true), 8);
                    }
                }
                if (!enabled && showCreators && category == all && !list3.isEmpty()) {
                    r32.R(scope, null, new SwitchFunction(3), new ComposableLambdaImpl(-1934695429, new n44(0, list3), true), 5);
                }
                // While enabled, creators show count items if the list is empty, else one per
                // creator. This ends the section building.
                if (showCreators && enabled) {
                    r32.T(scope, list3.isEmpty() ? count : list3.size(), null, new k24(20), ComposableLambdas.e, 10);
                    break;
                }
                // With enabled false, one item is shown per creator, keyed and typed from list3.
                if (showCreators) {
                    final SwitchFunction span = new SwitchFunction(4);
                    final k24 contentType = new k24(21);
                    scope.S(list3.size(), new ip(span, 15, list3), new bp(contentType, 6, list3), new rc0(11, list3), new ComposableLambdaImpl(-1117249557, new sc0(list3, function5, 1), true));
                    break;
                }
                break;
            }
            case 0: {
                final DoubleClickDetector doubleClickDetector = (DoubleClickDetector)primary;
                final StateHolder stateHolder = (StateHolder)secondary;
                final CoroutineScope coroutineScope = (CoroutineScope)tertiary;
                final SingleFlightGate singleFlightGate = (SingleFlightGate)quaternary;
                final ResourceSource resourceSource = (ResourceSource)callback;
                final String text = (String)fallback;
                final SeekTarget seekTarget = (SeekTarget)alternate;
                final int intValue = (Integer)o;
                // isCurrent holds only when enabled and the clicked index equals count.
                final boolean isCurrent = enabled && intValue == count;
                // A double click launches a fetch, passing whether the state's float compares
                // equal to 1.0f. A single click launches a seek to the clicked index.
                if (doubleClickDetector.checkDoubleClick(SystemClock.uptimeMillis(), isCurrent)) {
                    final boolean fullyShown = Equality.S((Float)stateHolder.b.getValue(), 1.0f);
                    ArrayOps.K(coroutineScope, null, null, new ResourceFetchCoroutine(singleFlightGate, stateHolder, fullyShown, resourceSource, text, this.pageSize, null), 3);
                }
                else {
                    ArrayOps.K(coroutineScope, null, null, new PlayerSeekContinuation(seekTarget, intValue, null, 0), 3);
                }
                return unit;
            }
        }
        return unit;
    }
}
