package unnamed;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import java.util.List;

public final class ForEachCollector implements Function2 {
    public final int switchId;
    public final Function1 $action;
    public final Function1 $itemContent;
    public final List $items;

    public ForEachCollector(List list, Function1 function1, Function1 function12, int id, int i) {
        // switchId comes from the last argument. The id parameter is not stored.
        this.switchId = i;
        this.$items = list;
        this.$itemContent = function1;
        this.$action = function12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int resolvedId = RecomposeScopeImplKt.updateChangedFlags(1);
        // Both branches make the same call, so switchId does not change what runs.
        switch (this.switchId) {
            case 0:
                SearchScreenKt.forEachItems(this.$items, this.$itemContent, this.$action, composer, resolvedId);
                break;
            default:
                SearchScreenKt.forEachItems(this.$items, this.$itemContent, this.$action, composer, resolvedId);
                break;
        }
        return Unit.INSTANCE;
    }
}
