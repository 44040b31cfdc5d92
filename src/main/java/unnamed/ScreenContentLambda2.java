package unnamed;

import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.foundation.layout.ColumnScope;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import com.velsaren.R;

import java.util.List;

/**
 * One three-argument callback whose behaviour is picked by caseIndex. Each case casts obj, obj2
 * and obj3 to different types, so the index given at construction must match how the instance is
 * called.
 */
public final class ScreenContentLambda2 implements Function3 {
    public final int caseIndex;
    public final Function0 onAction;

    public ScreenContentLambda2(int i, Function0 onAction) {
        this.caseIndex = i;
        this.onAction = onAction;
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.a;
        Function0 onAction = this.onAction;
        switch (this.caseIndex) {
            case 0:
                Modifier modifier = (Modifier) obj;
                Composer composer = (Composer) obj2;
                ((Integer) obj3).getClass();
                composer.g0(-756081143);
                at1 localValue = (at1) composer.j(xs1.a);
                MutableInteractionSource remembered = null;
                // Each branch opens its own g0 group and closes it with q(false) before the outer
                // group is closed at 42, so opens and closes stay balanced on both paths.
                if (localValue != null) {
                    composer.g0(-1604682242);
                    composer.q(false);
                } else {
                    composer.g0(-1604549624);
                    Object obj5 = composer.S();
                    // The stored slot is filled by jn3.d only while it still holds the j70.a
                    // sentinel, so later calls reuse the same object. When localValue is non-null,
                    // nothing is stored and remembered stays null.
                    if (obj5 == j70.a) {
                        obj5 = jn3.d(composer);
                    }
                    remembered = (MutableInteractionSource) obj5;
                    composer.q(false);
                }
                Modifier result = kf5.n(vj2.a, remembered, localValue, true, null, onAction);
                composer.q(false);
                return result;
            case 1:
                LazyItemScope itemScope = (LazyItemScope) obj;
                Composer composer2 = (Composer) obj2;
                int i = (Integer) obj3;
                itemScope.getClass();
                // The mask tests bits 0 and 4 together: i = 0x10 gives 16, so status is false; i =
                // 0x11 gives 17 and i = 0 gives 0, so status is true. When X returns false, the
                // content is skipped through a0.
                boolean status = (i & 0x11) != 16;
                if (composer2.X(i & 1, status)) {
                    ct0.j(onAction, composer2, 0);
                } else {
                    composer2.a0();
                }
                return unit;
            case 2:
                LazyItemScope itemScope2 = (LazyItemScope) obj;
                Composer composer3 = (Composer) obj2;
                int i2 = (Integer) obj3;
                itemScope2.getClass();
                boolean status2 = (i2 & 0x11) != 16;
                if (composer3.X(i2 & 1, status2)) {
                    xe5.b(wc5.I(R.string.drama_follows_empty, composer3), wc5.I(R.string.drama_follows_empty_caption, composer3), wc5.I(R.string.favorites_empty_action, composer3), onAction, null, composer3, 0, 16);
                } else {
                    composer3.a0();
                }
                return unit;
            case 3:
                ColumnScope column = (ColumnScope) obj;
                Composer composer4 = (Composer) obj2;
                int i3 = (Integer) obj3;
                column.getClass();
                if (composer4.X(i3 & 1, (i3 & 0x11) != 16)) {
                    Modifier columnModifier = ue5.W(cd5.e0(androidx.compose.foundation.layout.b.c, cd5.d0(composer4), true), 0.0f, 0.0f, 0.0f, 24.0f, 7);
                    MeasurePolicy columnPolicy = f30.a(new rh(24.0f, false, new yv0(4)), te5.G, composer4, 54);
                    int hashCode = Long.hashCode(composer4.T);
                    CompositionLocalMap localMap = composer4.l();
                    Modifier materialized = td5.U(composer4, columnModifier);
                    d70.g.getClass();
                    Function0 nodeFactory = c70.b;
                    // A new node is built from nodeFactory only when S is set; otherwise t0 runs.
                    // The setters below then run in the same order on both paths.
                    composer4.k0();
                    if (composer4.S) {
                        composer4.k(nodeFactory);
                    } else {
                        composer4.t0();
                    }
                    ae setPolicy = c70.f;
                    p15.f(setPolicy, composer4, columnPolicy);
                    ae setLocalMap = c70.e;
                    p15.f(setLocalMap, composer4, localMap);
                    // The key comes from T before any child is emitted. The inner box makes its
                    // own read at 111.
                    Integer compositeKey = hashCode;
                    ae setCompositeKey = c70.g;
                    p15.f(setCompositeKey, composer4, compositeKey);
                    k4 applyKey = c70.h;
                    p15.d(composer4, applyKey);
                    ae setModifier = c70.d;
                    p15.f(setModifier, composer4, materialized);
                    vj2 base = vj2.a;
                    Modifier iconArea = androidx.compose.foundation.layout.b.l(base, 92.0f);
                    p20[] colors = new p20[2];
                    vw0 colorLocal = es4.c;
                    long firstColor = p20.b(0.22f, ((ColorPalette) composer4.j(colorLocal)).e);
                    colors[0] = new p20(firstColor);
                    long secondColor = p20.b(0.22f, ((ColorPalette) composer4.j(colorLocal)).g);
                    colors[1] = new p20(secondColor);
                    List list = j20.f0(colors);
                    q82 gradient = new q82(list, null, 0L, 9187343241974906880L);
                    n04 shape = o04.a;
                    Modifier decorated = hd5.x(hd5.u(iconArea, gradient, shape, 4), p20.b(0.35f, ((ColorPalette) composer4.j(colorLocal)).e), shape);
                    MeasurePolicy boxPolicy = pr.c(te5.x, false);
                    int boxHashCode = Long.hashCode(composer4.T);
                    CompositionLocalMap boxLocalMap = composer4.l();
                    Modifier boxMaterialized = td5.U(composer4, decorated);
                    composer4.k0();
                    if (composer4.S) {
                        composer4.k(nodeFactory);
                    } else {
                        composer4.t0();
                    }
                    p15.f(setPolicy, composer4, boxPolicy);
                    p15.f(setLocalMap, composer4, boxLocalMap);
                    jn3.q(boxHashCode, composer4, setCompositeKey, composer4, applyKey);
                    p15.f(setModifier, composer4, boxMaterialized);
                    ImageVector icon = hd5.G();
                    long tint = ((ColorPalette) composer4.j(colorLocal)).e;
                    sq1.a(icon, null, androidx.compose.foundation.layout.b.l(base, 40.0f), tint, composer4, 432, 0);
                    // Closes the box node opened at 114. The column itself is closed at 132, so
                    // these two calls must stay in this order.
                    composer4.q(true);
                    cd5.m(wc5.I(R.string.recovery_complete_title, composer4), wc5.I(R.string.recovery_complete_intro, composer4), true, composer4, 384, 0);
                    String string = wc5.I(R.string.recovery_enter, composer4);
                    long buttonColor = s20.a;
                    jf5.n(string, jq3.W(androidx.compose.foundation.layout.b.i(androidx.compose.foundation.layout.b.e(base, 1.0f), 52.0f, 0.0f, 2), "recovery.enter"), null, false, true, buttonColor, onAction, composer4, 24624, 12);
                    composer4.q(true);
                } else {
                    composer4.a0();
                }
                return unit;
            case 4:
                LazyItemScope itemScope4 = (LazyItemScope) obj;
                Composer composer5 = (Composer) obj2;
                int i4 = (Integer) obj3;
                itemScope4.getClass();
                boolean status3 = (i4 & 0x11) != 16;
                if (composer5.X(i4 & 1, status3)) {
                    rw1.M(wc5.I(R.string.settings_privacy_policy, composer5), null, onAction, false, null, composer5, 0, 26);
                } else {
                    composer5.a0();
                }
                return unit;
            default:
                MeasureScope scope = (MeasureScope) obj;
                Measurable measurable = (Measurable) obj2;
                i90 constraints = (i90) obj3;
                // A NaN size becomes 0 px instead of being converted. Any other value goes through
                // scope.u0 before j90.f combines it with the incoming constraints.
                float f = ((dp0) onAction.a()).a;
                long value = constraints.a;
                int bound = j90.f(!dp0.b(f, Float.NaN) ? scope.u0(f) : 0, value);
                Placeable placeable = measurable.w(i90.a(constraints.a, 0, 0, bound, 0, 11));
                return scope.K(placeable.a, placeable.b, zy0.a, new PlaceableLambda(placeable, 8));
        }
    }
}
