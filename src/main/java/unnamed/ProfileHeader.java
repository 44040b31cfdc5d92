/*
 * Composable lambda body that emits one layout node and runs the stored ComposableLambdaImpl
 * inside it, with ColumnScope.a as receiver. The node's modifier combines 240.0f, 0.0f and
 * topPadding, an oq2 built from shape, width and centered, and the caller's modifier. When
 * composer.X returns false, composer.a0() runs in place of the whole body.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;

public final class ProfileHeader implements Function2 {
    public final boolean centered;
    public final float topPadding;
    public final h91 shape;
    public final float width;
    public final v95 modifier;
    public final ComposableLambdaImpl textStyle;

    public ProfileHeader(boolean centered, float topPadding, h91 shape, float width, v95 modifier, ComposableLambdaImpl textStyle) {
        this.centered = centered;
        this.topPadding = topPadding;
        this.shape = shape;
        this.width = width;
        this.modifier = modifier;
        this.textStyle = textStyle;
    }

    @Override
    public final Object p(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // The first argument is changed & 1, and the second is false only when the low two bits
        // equal 2; e.g. changed 2 gives 0 and false, while changed 3 gives 1 and true.
        if (composer.X(changed & 1, (changed & 3) != 2)) {
            int ignored = qq2.a;
            float topPadding = this.topPadding;
            vj2 baseModifier = vj2.a;
            // The caller's modifier is joined last, after the oq2 part and baseModifier.
            Modifier headerModifier = kf5.P(rw1.r0(androidx.compose.foundation.layout.b.o(baseModifier, 240.0f, 0.0f, topPadding, 10), new oq2(this.shape, this.width, this.centered, 0)).d(baseModifier), this.modifier);
            MeasurePolicy columnPolicy = f30.a(ad5.c, te5.F, composer, 0);
            int compositeKey = ad5.y(composer);
            CompositionLocalMap localMap = composer.l();
            Modifier columnModifier = td5.U(composer, headerModifier);
            d70.g.getClass();
            Function0 constructor = c70.b;
            composer.k0();
            // Same shape as the node setup in ProfileScreen: one call that takes constructor when
            // S is true, and another without it otherwise.
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.t0();
            }
            p15.f(c70.f, composer, columnPolicy);
            p15.f(c70.e, composer, localMap);
            ae compositeKeySetter = c70.g;
            // jn3.p runs when S is true or when rw1.T returns false for composer.S() and
            // compositeKey.
            if (composer.S || !rw1.T(composer.S(), compositeKey)) {
                jn3.p(compositeKey, composer, compositeKey, compositeKeySetter);
            }
            p15.f(c70.d, composer, columnModifier);
            Integer contentFlags = 6;
            // The stored lambda runs with flags 6, and only after all the p15.f setters above have
            // been applied.
            this.textStyle.f(ColumnScope.a, composer, contentFlags);
            composer.q(true);
        } else {
            composer.a0();
        }
        return Unit.a;
    }
}
