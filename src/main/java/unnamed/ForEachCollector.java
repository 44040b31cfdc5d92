/*
 * Replays SearchScreenKt.forEachItems as a Function2 that takes a Composer, using the captured
 * items, item content and action. Both switch branches make the same call, and the constructor's
 * id argument is not stored.
 */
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

    public ForEachCollector(List $items, Function1 $itemContent, Function1 $action, int id, int switchId) {
        this.switchId = switchId;
        this.$items = $items;
        this.$itemContent = $itemContent;
        this.$action = $action;
    }

    @Override
    public final Object invoke(Object composerArg, Object obj2) {
        Composer composer = (Composer) composerArg;
        // The changed mask is always updateChangedFlags(1). The second argument is never read, so
        // any object, even null, is accepted.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        switch (this.switchId) {
            case 0:
                SearchScreenKt.forEachItems(this.$items, this.$itemContent, this.$action, composer, updatedFlags);
                break;
            default:
                SearchScreenKt.forEachItems(this.$items, this.$itemContent, this.$action, composer, updatedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
