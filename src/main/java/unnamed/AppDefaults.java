/*
 * Exposes two static constants from Compose foundation's bring-into-view support. Despite its
 * name, defaultShapes holds the composition local that supplies a BringIntoViewSpec, and
 * defaultAnimations holds the pivot spec.
 */
package unnamed;

import androidx.compose.foundation.gestures.BringIntoViewSpec;
import androidx.compose.foundation.gestures.BringIntoViewSpec_androidKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class AppDefaults {
    public static final ProvidableCompositionLocal defaultShapes;
    public static final BringIntoViewSpec defaultAnimations;

    static {
        // Foundation's LocalBringIntoViewSpec and its pivot spec, shared by all callers.
        defaultShapes = BringIntoViewSpec_androidKt.getLocalBringIntoViewSpec();
        defaultAnimations = BringIntoViewSpec_androidKt.getPivotBringIntoViewSpec();
    }
}
