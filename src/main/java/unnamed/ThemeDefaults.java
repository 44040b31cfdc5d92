/*
 * Layout helpers built around prebuilt MeasurePolicy lookup tables. Two static tables are built at
 * class load with the same nine te5 keys and differ only in the enabled flag; resolveDefault reads
 * from them. emptyLayout emits one childless layout node and registers itself for restart, and
 * drawTextLayout computes an aligned position for a placeable and hands it to q93.k.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;

public abstract class ThemeDefaults {
    public static final fn2 enabledDefaults = buildDefaults(true);
    public static final fn2 disabledDefaults = buildDefaults(false);
    public static final u9 defaultConfig = u9.g;

    public static final void emptyLayout(Modifier modifier, Composer composer, int changed) {
        int flags;
        composer.startRestartGroup(-211209833);
        // The same bit folding as elsewhere: 4 if composer.changed(modifier) is true, otherwise 2, added
        // only when mask 6 is clear.
        if ((changed & 6) == 0) {
            flags = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        // Example: flags 2 gives false with flags & 1 equal to 0, so the node is skipped; flags 4
        // gives true.
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            int compositeKey = Long.hashCode(composer.getCompositeKeyHashCode());
            Modifier layoutModifier = td5.U(composer, modifier);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            d70.g.getClass();
            Function0 constructor = c70.b;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // defaultConfig goes through the same c70.f setter that ProfileHeader uses for its
            // column policy.
            p15.f(c70.f, composer, defaultConfig);
            p15.f(c70.e, composer, localMap);
            p15.d(composer, c70.h);
            p15.f(c70.d, composer, layoutModifier);
            Integer boxedKey = compositeKey;
            p15.f(c70.g, composer, boxedKey);
            // Nothing is emitted between the setters and endNode, so the node has no children.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda gets the caller's original changed value, not the folded flags,
            // so the folding runs again on restart.
            scope.updateScope(new m9(modifier, changed));
        }
    }

    public static final fn2 buildDefaults(boolean enabled) {
        // Each te5 key maps to an sr built from that same key and the enabled flag; nine entries
        // are added in all.
        fn2 defaults = new fn2(9);
        rp first = te5.t;
        defaults.m(first, new sr(first, enabled));
        rp second = te5.u;
        defaults.m(second, new sr(second, enabled));
        rp third = te5.v;
        defaults.m(third, new sr(third, enabled));
        rp fourth = te5.w;
        defaults.m(fourth, new sr(fourth, enabled));
        rp fifth = te5.x;
        defaults.m(fifth, new sr(fifth, enabled));
        rp sixth = te5.y;
        defaults.m(sixth, new sr(sixth, enabled));
        rp seventh = te5.z;
        defaults.m(seventh, new sr(seventh, enabled));
        rp eighth = te5.A;
        defaults.m(eighth, new sr(eighth, enabled));
        rp ninth = te5.B;
        defaults.m(ninth, new sr(ninth, enabled));
        return defaults;
    }

    public static final MeasurePolicy resolveDefault(c6 nodeCoords, boolean enabled) {
        // On a miss, a new sr is built and is not added to the table.
        MeasurePolicy cached = (MeasurePolicy) (enabled ? enabledDefaults : disabledDefaults).g(nodeCoords);
        return cached == null ? new sr(nodeCoords, enabled) : cached;
    }

    public static final void drawTextLayout(q93 scope, Placeable placeable, Measurable measurable, LayoutDirection layoutDirection, int width, int height, c6 nodeCoords) {
        c6 alignment;
        Object parentData = measurable.A();
        // parentData of any other type, or null, counts as no child data.
        or childData = parentData instanceof or ? (or) parentData : null;
        // Fall back to the given alignment when the child declares none
        if (childData == null || (alignment = childData.w) == null) {
            alignment = nodeCoords;
        }
        // Both sizes are packed as two ints in one long: the first value goes in the upper 32 bits
        // and the second is masked into the lower 32, so a negative value cannot spill into the
        // upper half; e.g. 100 and 50 give (100L << 32) | 50.
        q93.k(scope, placeable, alignment.a(((long) placeable.a << 32) | (placeable.b & 4294967295L), ((long) width << 32) | (height & 4294967295L), layoutDirection));
    }
}
