/*
 * Helpers that append a semantics element to a Modifier chain. withElement uses
 * ClearAndSetSemanticsElement, which replaces descendants' semantics with what block sets.
 * withMergingElement appends block's properties with the given merge flag. COUNTER is a shared
 * atomic integer starting at 0.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.AppendedSemanticsElement;
import androidx.compose.ui.semantics.ClearAndSetSemanticsElement;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.functions.Function1;

public abstract class ModifierUtilsKt {
    public static final AtomicInteger COUNTER = new AtomicInteger(0);

    public static final Modifier withElement(Modifier modifier, Function1 block) {
        return modifier.then(new ClearAndSetSemanticsElement(block));
    }

    public static final Modifier withMergingElement(Modifier modifier, boolean merge, Function1 block) {
        return modifier.then(new AppendedSemanticsElement(merge, block));
    }
}
