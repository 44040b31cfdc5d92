/*
 * Wraps a two-argument content function as a three-argument composable lambda that either runs the
 * function with the composer or skips its group.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class IndexedInvoker implements Function3 {
    // Selects the behaviour variant of this invoker.
    public final int variant;
    public final Function2 function;

    public IndexedInvoker(int i, Function2 function2) {
        this.variant = i;
        this.function = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        ComposerScope composer = (ComposerScope) obj2;
        // The bit flags passed by the caller decide whether the content runs.
        int changed = ((Number) obj3).intValue();
        Function2 function2 = this.function;
        switch (this.variant) {
            case 0:
                // The function is skipped only when bit 4 is set and bit 0 is clear; for example,
                // changed=16 skips, while 0 or 17 runs.
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) function2.invoke(composer, 0);
                else composer.skipToGroupEnd();
                break;
            case 1:
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) function2.invoke(composer, 0);
                else composer.skipToGroupEnd();
                break;
            case 2:
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) function2.invoke(composer, 0);
                else composer.skipToGroupEnd();
                break;
            case 3:
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) function2.invoke(composer, 0);
                else composer.skipToGroupEnd();
                break;
            // Same decision as the other branches, but the call goes through ContentInvoker.invoke
            // instead of invoking the function directly.
            default:
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    ContentInvoker.invoke(function2, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
        }
        return unit;
    }
}
