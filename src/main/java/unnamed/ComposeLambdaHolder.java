package unnamed;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.material3.Typography;
import kotlin.jvm.functions.Function4;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import android.content.Context;

/**
 * One class stands in for several lambdas. The index is fixed at construction and chooses which
 * body m runs.
 */
public final class ComposeLambdaHolder implements Function4 {
    public final int index;

    public ComposeLambdaHolder(int i) {
        this.index = i;
    }

    // Each index selects one lambda body; the composable ones skip their content when nothing changed
    @Override
    public final Object m(Object obj, Object obj2, Object obj3, Object obj4) {
        // Indices 0 to 15 are composable bodies. They read the composer from obj3 and the change
        // bits from obj4, and ignore obj and obj2. Any other index builds a
        // TextClassifierRepository from all four arguments.
        int i = this.index;
        vj2 companion = vj2.a;
        Unit unit = Unit.a;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj3;
                int dirty = (Integer) obj4;
                // The second argument is false only when bit 0x80 is set and bit 0 is clear. Dirty
                // 128 gives false, while 0, 1 and 129 give true.
                if (composer.X(dirty & 1, (dirty & 0x81) != 128)) {
                    Modifier aspectRatioModifier = ue5.U(companion, Dimens.horizontalPadding, 0.0f, 2);
                    float padding2 = Dimens.spacing;
                    Modifier paddedModifier = ue5.W(aspectRatioModifier, 0.0f, 0.0f, 0.0f, padding2, 7);
                    MeasurePolicy measurePolicy = t04.a(new rh(padding2, true, new yv0(5)), CacheHolder.startAlignment, composer, 0);
                    int compositeKeyHash = Long.hashCode(composer.T);
                    CompositionLocalMap localMap = composer.l();
                    Modifier composed = td5.U(composer, paddedModifier);
                    Function0 factory2 = c70.b;
                    // Every layout node in this class follows the same order. First k0, then k
                    // with the factory when composer.S is set, or t0 otherwise, then the p15
                    // setters. This node is closed by the q(true) after the rows.
                    composer.k0();
                    if (composer.S) {
                        composer.k(factory2);
                    } else {
                        composer.t0();
                    }
                    p15.f(c70.f, composer, measurePolicy);
                    p15.f(c70.e, composer, localMap);
                    Integer keyHash = compositeKeyHash;
                    p15.f(c70.g, composer, keyHash);
                    p15.d(composer, c70.h);
                    p15.f(c70.d, composer, composed);
                    // This group is closed by the q(false) after the loop. Everything the loop
                    // opens must be closed before that call.
                    composer.g0(-515938806);
                    // Two identical rows are drawn. Each pass opens a row node and closes it with
                    // q(true) before the next pass starts.
                    for (int i2 = 0; i2 < 2; i2++) {
                        Modifier rowItemBase = jg5.q(androidx.compose.foundation.layout.b.g(new LayoutWeightElement(1.0f, true), Dimens.rowHeight), o04.a(14.0f));
                        // The background color is read again on every pass, from the c field of
                        // the value for es4.c.
                        long j = ((ColorPalette) composer.j(es4.c)).c;
                        Modifier backgroundModifier = hd5.v(rowItemBase, j, jq3.s);
                        am verticalAlignment = ct0.a;
                        Modifier paddedRow = ue5.U(backgroundModifier, 14.0f, 0.0f, 2);
                        qp verticalAlignment2 = CacheHolder.rowAlignment;
                        MeasurePolicy measurePolicy2 = t04.a(ad5.a, verticalAlignment2, composer, 48);
                        int compositeKeyHash2 = Long.hashCode(composer.T);
                        CompositionLocalMap localMap2 = composer.l();
                        Modifier composed2 = td5.U(composer, paddedRow);
                        Function0 factory4 = c70.b;
                        composer.k0();
                        if (composer.S) {
                            composer.k(factory4);
                        } else {
                            composer.t0();
                        }
                        p15.f(c70.f, composer, measurePolicy2);
                        p15.f(c70.e, composer, localMap2);
                        Integer keyHash2 = compositeKeyHash2;
                        p15.f(c70.g, composer, keyHash2);
                        p15.d(composer, c70.h);
                        p15.f(c70.d, composer, composed2);
                        Modifier modifierI = androidx.compose.foundation.layout.b.p(companion, 28.0f);
                        Typography typography = ExKt.typography;
                        jg5.i(modifierI, (zr4) typography.g, 0, composer, 6, 4);
                        jg5.i(new LayoutWeightElement(1.0f, true), (zr4) typography.e, 0, composer, 0, 4);
                        jg5.i(androidx.compose.foundation.layout.b.p(companion, 44.0f), zr4.a((zr4) typography.h, 0L, 0L, null, null, 0L, 0, se5.t0(1.2f, 8589934592L), null, null, 16646143), 0, composer, 6, 4);
                        composer.q(true);
                    }
                    composer.q(false);
                    composer.q(true);
                } else {
                    // Taken when X returns false. Only a0 runs, so nothing inside the if branch is
                    // emitted.
                    composer.a0();
                }
                return unit;
            case 1:
                Composer composer2 = (Composer) obj3;
                int dirty2 = (Integer) obj4;
                if (composer2.X(dirty2 & 1, (dirty2 & 0x81) != 128)) {
                    // Some indices run the same body: 1, 8 and 12; 2, 3, 6 and 7; and 14 and 15.
                    // Editing one of them does not change the others.
                    jg5.h(null, composer2, 0, 1);
                } else {
                    composer2.a0();
                }
                return unit;
            case 2:
                Composer composer3 = (Composer) obj3;
                int dirty3 = (Integer) obj4;
                if (composer3.X(dirty3 & 1, (dirty3 & 0x81) != 128)) {
                    ItemCard.placeholder(0, composer3);
                } else {
                    composer3.a0();
                }
                return unit;
            case 3:
                Composer composer4 = (Composer) obj3;
                int dirty4 = (Integer) obj4;
                if (composer4.X(dirty4 & 1, (dirty4 & 0x81) != 128)) {
                    ItemCard.placeholder(0, composer4);
                } else {
                    composer4.a0();
                }
                return unit;
            case 4:
                Composer composer5 = (Composer) obj3;
                int dirty5 = (Integer) obj4;
                if (composer5.X(dirty5 & 1, (dirty5 & 0x81) != 128)) {
                    co1 noRippleClickable = aw1.a;
                    // This uses the same node sequence as index 0, but with a single pr.c box
                    // node. It is closed by the q(true) after its text.
                    Modifier bg = jg5.q(androidx.compose.foundation.layout.b.i(vi2.a, Dimens.chipHeight, 0.0f, 2), o04.a(999.0f));
                    long color = ((ColorPalette) composer5.j(es4.c)).c;
                    Modifier modifierU = hd5.v(bg, color, jq3.s);
                    Modifier sourceChipContent = ue5.T(modifierU, 16.0f, 8.0f);
                    MeasurePolicy measurePolicy3 = pr.c(CacheHolder.chipAlignment, false);
                    int compositeKeyHash3 = Long.hashCode(composer5.T);
                    CompositionLocalMap localMap3 = composer5.l();
                    Modifier composed3 = td5.U(composer5, sourceChipContent);
                    Function0 factory6 = c70.b;
                    composer5.k0();
                    if (composer5.S) {
                        composer5.k(factory6);
                    } else {
                        composer5.t0();
                    }
                    p15.f(c70.f, composer5, measurePolicy3);
                    p15.f(c70.e, composer5, localMap3);
                    Integer keyHash3 = compositeKeyHash3;
                    p15.f(c70.g, composer5, keyHash3);
                    p15.d(composer5, c70.h);
                    p15.f(c70.d, composer5, composed3);
                    jg5.i(androidx.compose.foundation.layout.b.p(companion, 48.0f), (zr4) ExKt.typography.f, 0, composer5, 6, 4);
                    composer5.q(true);
                } else {
                    composer5.a0();
                }
                return unit;
            case 5:
                Composer composer6 = (Composer) obj3;
                int dirty6 = (Integer) obj4;
                if (composer6.X(dirty6 & 1, (dirty6 & 0x81) != 128)) {
                    ItemTitles.placeholder(0, composer6);
                } else {
                    composer6.a0();
                }
                return unit;
            case 6:
                Composer composer7 = (Composer) obj3;
                int dirty7 = (Integer) obj4;
                if (composer7.X(dirty7 & 1, (dirty7 & 0x81) != 128)) {
                    ItemCard.placeholder(0, composer7);
                } else {
                    composer7.a0();
                }
                return unit;
            case 7:
                Composer composer8 = (Composer) obj3;
                int dirty8 = (Integer) obj4;
                if (composer8.X(dirty8 & 1, (dirty8 & 0x81) != 128)) {
                    ItemCard.placeholder(0, composer8);
                } else {
                    composer8.a0();
                }
                return unit;
            case 8:
                Composer composer9 = (Composer) obj3;
                int dirty9 = (Integer) obj4;
                if (composer9.X(dirty9 & 1, (dirty9 & 0x81) != 128)) {
                    jg5.h(null, composer9, 0, 1);
                } else {
                    composer9.a0();
                }
                return unit;
            case 9:
                Composer composer10 = (Composer) obj3;
                int dirty10 = (Integer) obj4;
                if (composer10.X(dirty10 & 1, (dirty10 & 0x81) != 128)) {
                    SearchScreenKt.placeholder(0, composer10);
                } else {
                    composer10.a0();
                }
                return unit;
            case 10:
                Composer composer11 = (Composer) obj3;
                int dirty11 = (Integer) obj4;
                if (composer11.X(dirty11 & 1, (dirty11 & 0x81) != 128)) {
                    // Vertical padding is half of Dimens.spacing. For example, a spacing of 16
                    // gives 8.
                    Modifier divider = ue5.T(androidx.compose.foundation.layout.b.e(companion, 1.0f), Dimens.horizontalPadding, Dimens.spacing / 2.0f);
                    MeasurePolicy measurePolicy4 = pr.c(CacheHolder.boxAlignment, false);
                    int compositeKeyHash4 = Long.hashCode(composer11.T);
                    CompositionLocalMap localMap4 = composer11.l();
                    Modifier composed4 = td5.U(composer11, divider);
                    Function0 factory8 = c70.b;
                    composer11.k0();
                    if (composer11.S) {
                        composer11.k(factory8);
                    } else {
                        composer11.t0();
                    }
                    p15.f(c70.f, composer11, measurePolicy4);
                    p15.f(c70.e, composer11, localMap4);
                    Integer keyHash4 = compositeKeyHash4;
                    p15.f(c70.g, composer11, keyHash4);
                    p15.d(composer11, c70.h);
                    p15.f(c70.d, composer11, composed4);
                    FlowUtils.placeholder(0, composer11);
                    composer11.q(true);
                } else {
                    composer11.a0();
                }
                return unit;
            case 11:
                Composer composer12 = (Composer) obj3;
                int dirty12 = (Integer) obj4;
                if (composer12.X(dirty12 & 1, (dirty12 & 0x81) != 128)) {
                    FlowUtils.indicator(hn.n, composer12, 6);
                } else {
                    composer12.a0();
                }
                return unit;
            case 12:
                Composer composer13 = (Composer) obj3;
                int dirty13 = (Integer) obj4;
                if (composer13.X(dirty13 & 1, (dirty13 & 0x81) != 128)) {
                    jg5.h(null, composer13, 0, 1);
                } else {
                    composer13.a0();
                }
                return unit;
            case 13:
                Composer composer14 = (Composer) obj3;
                int dirty14 = (Integer) obj4;
                if (composer14.X(dirty14 & 1, (dirty14 & 0x81) != 128)) {
                    SerializationHelper.placeholder(null, true, composer14, 48, 1);
                } else {
                    composer14.a0();
                }
                return unit;
            case 14:
                Composer composer15 = (Composer) obj3;
                int dirty15 = (Integer) obj4;
                if (composer15.X(dirty15 & 1, (dirty15 & 0x81) != 128)) {
                    AppUiUtils.placeholder(0, composer15);
                } else {
                    composer15.a0();
                }
                return unit;
            case 15:
                Composer composer16 = (Composer) obj3;
                int dirty16 = (Integer) obj4;
                if (composer16.X(dirty16 & 1, (dirty16 & 0x81) != 128)) {
                    AppUiUtils.placeholder(0, composer16);
                } else {
                    composer16.a0();
                }
                return unit;
            default:
                CoroutineContextHolder contextHolder = (CoroutineContextHolder) obj;
                Context context = (Context) obj2;
                ScopeHolder it = (ScopeHolder) obj3;
                sa2 suspendLambda = (sa2) obj4;
                // This body is not composable. It has no composer or skip check, and it returns
                // the new repository rather than unit.
                return new TextClassifierRepository(contextHolder, context, it, suspendLambda);
        }
    }
}
