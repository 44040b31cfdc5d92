package unnamed;

import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.Typography;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.velsaren.R;

/**
 * Compose content for several screens in one Function3, chosen by variant. f expects composerArg to be a
 * Composer, changedArg a non-null Integer, and scopeArg the scope type its case casts to (as, ColumnScope, ds,
 * w04 or v32). Any mismatch throws ClassCastException, or NullPointerException when unboxing a
 * null changedArg.
 */
public final class ScreenRenderer implements Function3 {
    public final int variant;

    /**
     * variant is fixed at construction. Values 0 to 21 each select a case in f. Any other value,
     * including a negative one, renders the common_close label.
     */
    public ScreenRenderer(int variant) {
        this.variant = variant;
    }

    /**
     * This is the body for variant 20. It renders update_permission_settings with default text
     * arguments.
     */
    private final Object permissionSettingsLabel(Object scopeArg, Object composerArg, Object changedArg) {
        w04 scope = (w04) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // getClass() throws NullPointerException on a null scope, even though scope is not used
        // afterwards.
        scope.getClass();
        // The second argument is false only when bit 0 is clear and bit 4 is set. For example,
        // changed = 16 gives 16 & 0x11 == 16, while 0, 1 or 17 all give true.
        if (composer.X(changed & 1, (changed & 0x11) != 16)) {
            dr4.b(wc5.I(R.string.update_permission_settings, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    null, null, composer, 0, 0, 262142);
        } else {
            composer.a0();
        }
        return Unit.a;
    }

    /**
     * This is the body for variant 21, with the same shape as variant 20 but using
     * update_download_manager.
     */
    private final Object downloadManagerLabel(Object scopeArg, Object composerArg, Object changedArg) {
        w04 scope = (w04) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        scope.getClass();
        if (composer.X(changed & 1, (changed & 0x11) != 16)) {
            dr4.b(wc5.I(R.string.update_download_manager, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    null, null, composer, 0, 0, 262142);
        } else {
            composer.a0();
        }
        return Unit.a;
    }

    @Override
    public final Object f(Object scopeArg, Object composerArg, Object changedArg) {
        // These locals are shared by every case, and fallback stays false throughout.
        int variant = this.variant;
        bs boxScope = bs.a;
        // emptyMarker is compared by identity against stored values in cases 7 and 8.
        fp4 emptyMarker = j70.a;
        vj2 modifier = vj2.a;
        Unit unit = Unit.a;
        boolean fallback = false;
        switch (variant) {
            case 0: {
                as scope = (as) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                // Case 0 emits no content; the only call it makes is a0() in the skipped branch.
                if (!composer.X(changed & 1, (changed & 0x11) != 16)) {
                    composer.a0();
                }
                return unit;
            }
            case 1: {
                ColumnScope scope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if (composer.X(changed & 1, (changed & 0x11) != 16)) {
                    Modifier columnModifier = ue5.S(androidx.compose.foundation.layout.b.e(modifier, 1.0F), 24.0F);
                    pp horizontalAlignment = te5.G;
                    MeasurePolicy columnPolicy = f30.a(ad5.c, horizontalAlignment, composer, 48);
                    // Long.hashCode folds composer.T to an int as (int)(T ^ (T >>> 32)); T =
                    // 0x100000002L gives 3. Every node reads T again just before it is emitted, so
                    // no hash is reused across nodes.
                    int keyHash = Long.hashCode(composer.T);
                    CompositionLocalMap localMap = composer.l();
                    Modifier materialized = td5.U(composer, columnModifier);
                    d70.g.getClass();
                    Function0 nodeFactory = c70.b;
                    // Emit the layout node, then apply its policy, locals, key hash and modifier.
                    composer.k0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.t0();
                    }
                    p15.f(c70.f, composer, columnPolicy);
                    p15.f(c70.e, composer, localMap);
                    Integer boxedKeyHash = keyHash;
                    p15.f(c70.g, composer, boxedKeyHash);
                    p15.d(composer, c70.h);
                    p15.f(c70.d, composer, materialized);
                    ImageVector icon = dx4.x();
                    vw0 colorsLocal = es4.c;
                    long iconColor = ((ColorPalette) composer.j(colorsLocal)).j;
                    sq1.a(icon, null, androidx.compose.foundation.layout.b.l(modifier, 40.0F), iconColor, composer, 432, 0);
                    kk.d(composer, androidx.compose.foundation.layout.b.l(modifier, y94.f));
                    String title = wc5.I(R.string.search_empty_title, composer);
                    Typography typography = ex4.a;
                    zr4 titleStyle = (zr4) typography.d;
                    dr4.b(title, null, ((ColorPalette) composer.j(colorsLocal)).i, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            titleStyle, composer, 0, 0, 131066);
                    kk.d(composer, androidx.compose.foundation.layout.b.l(modifier, y94.e));
                    String body = wc5.I(R.string.search_empty_body, composer);
                    zr4 bodyStyle = (zr4) typography.g;
                    dr4.b(body, null, ((ColorPalette) composer.j(colorsLocal)).j, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            bodyStyle, composer, 0, 0, 131066);
                    composer.q(true);
                } else {
                    composer.a0();
                }
                return unit;
            }
            case 2: {
                ds scope = (ds) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                // Bits 1 and 2 are filled in only when the caller left both clear. If the caller
                // already supplied 2 or 4, that value is kept and f(scope) is not consulted.
                if ((changed & 6) == 0) {
                    changed |= composer.f(scope) ? 4 : 2;
                }
                // With changed = 16 and f(scope) false, the step above makes it 18, and 18 & 0x13
                // == 18 sends control to the else branch. With f(scope) true it becomes 20, 20 &
                // 0x13 == 16, and the splash content is emitted.
                if (composer.X(changed & 1, (changed & 0x13) != 18)) {
                    float logoByWidth = scope.d() * 0.4F;
                    dp0 logoByWidthDp = new dp0(logoByWidth);
                    float logoByHeight = scope.c() * 0.34F;
                    // There are two candidates, 40% of scope.d() and 34% of scope.c(); d() = 360
                    // and c() = 400 give 144 and 136. mc5.q0 receives both wrappers, and its
                    // result must be a dp0, or the cast fails, before field a is read.
                    float logoSize = ((dp0) mc5.q0(logoByWidthDp, new dp0(logoByHeight))).a;
                    float lockupByWidth = scope.d() * 0.78F;
                    dp0 lockupByWidthDp = new dp0(lockupByWidth);
                    float lockupByHeight = scope.c() * 1.17F;
                    // This uses the same scheme with 78% of d() and 117% of c(); d() = 360 and c()
                    // = 400 give 280.8 and 468.
                    float lockupSize = ((dp0) mc5.q0(lockupByWidthDp, new dp0(lockupByHeight))).a;
                    float maxHeight = scope.c();
                    pp horizontalAlignment = te5.G;
                    MeasurePolicy columnPolicy = f30.a(ad5.c, horizontalAlignment, composer, 48);
                    int keyHash = Long.hashCode(composer.T);
                    CompositionLocalMap localMap = composer.l();
                    Modifier materialized = td5.U(composer, modifier);
                    d70.g.getClass();
                    Function0 nodeFactory = c70.b;
                    composer.k0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.t0();
                    }
                    p15.f(c70.f, composer, columnPolicy);
                    p15.f(c70.e, composer, localMap);
                    Integer boxedKeyHash = keyHash;
                    p15.f(c70.g, composer, boxedKeyHash);
                    p15.d(composer, c70.h);
                    p15.f(c70.d, composer, materialized);
                    jf5.h(logoSize, 0, 2, composer, null);
                    // Both gaps scale with scope.c(). For example, c() = 800 gives 48 here and 32
                    // before the tagline.
                    kk.d(composer, androidx.compose.foundation.layout.b.g(modifier, 0.06F * maxHeight));
                    ue5.b(lockupSize, null, true, composer, 384, 2);
                    kk.d(composer, androidx.compose.foundation.layout.b.g(modifier, maxHeight * 0.04F));
                    dr4.b(wc5.I(R.string.splash_tagline, composer), null, p20.c, se5.e0(12), ad1.d, se5.d0(0.2),
                            new un4(3), 0L, 0, false, 0, 0, null, null, composer, 102261120, 0, 260778);
                    composer.q(true);
                } else {
                    composer.a0();
                }
                return unit;
            }
            case 3: {
                w04 scope = (w04) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if (composer.X(changed & 1, (changed & 0x11) != 16)) {
                    dr4.b(wc5.I(R.string.splash_skip, composer), null, p20.c, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            null, null, composer, 384, 0, 262138);
                } else {
                    composer.a0();
                }
                return unit;
            }
            case 4: {
                w04 scope = (w04) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if (composer.X(changed & 1, (changed & 0x11) != 16)) {
                    dr4.b(wc5.I(R.string.common_retry, composer), null, p20.c, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            null, null, composer, 384, 0, 262138);
                } else {
                    composer.a0();
                }
                return unit;
            }
            case 5: {
                v32 scope = (v32) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if (composer.X(changed & 1, (changed & 0x11) != 16)) {
                    kf5.b(0.0F, 0, 6, composer, ue5.S(androidx.compose.foundation.layout.b.e(modifier, 1.0F), y94.b));
                } else {
                    composer.a0();
                }
                return unit;
            }
            case 6: {
                v32 scope = (v32) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if (composer.X(changed & 1, (changed & 0x11) != 16)) {
                    String message = wc5.I(R.string.star_detail_posts_empty, composer);
                    zr4 messageStyle = (zr4) ex4.a.e;
                    long messageColor = ((ColorPalette) composer.j(es4.c)).j;
                    dr4.b(message, ue5.S(androidx.compose.foundation.layout.b.e(modifier, 1.0F), y94.b), messageColor,
                            0L, null, 0L, null, 0L, 0, false, 0, 0, null, messageStyle, composer, 0, 0, 131064);
                } else {
                    composer.a0();
                }
                return unit;
            }
            case 7: {
                ColumnScope scope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if (composer.X(changed & 1, (changed & 0x11) != 16)) {
                    jg5.i(androidx.compose.foundation.layout.b.e(modifier, 1.0F), null, 2, composer, 390, 2);
                    float sectionGap = y94.f;
                    kk.d(composer, androidx.compose.foundation.layout.b.g(modifier, sectionGap));
                    jg5.g(jg5.q(androidx.compose.foundation.layout.b.g(androidx.compose.foundation.layout.b.e(modifier,
                            1.0F), 180.0F), o04.a(14.0F)), null, composer, 0, 2);
                    kk.d(composer, androidx.compose.foundation.layout.b.g(modifier, sectionGap));
                    Modifier rowModifier = androidx.compose.foundation.layout.b.e(modifier, 1.0F);
                    float rowSpacing = y94.c;
                    MeasurePolicy rowPolicy = t04.a(new rh(rowSpacing, true, new yv0(5)), te5.C, composer, 0);
                    int keyHash = Long.hashCode(composer.T);
                    CompositionLocalMap localMap = composer.l();
                    Modifier materialized = td5.U(composer, rowModifier);
                    d70.g.getClass();
                    Function0 nodeFactory = c70.b;
                    composer.k0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.t0();
                    }
                    p15.f(c70.f, composer, rowPolicy);
                    p15.f(c70.e, composer, localMap);
                    Integer boxedKeyHash = keyHash;
                    p15.f(c70.g, composer, boxedKeyHash);
                    p15.d(composer, c70.h);
                    p15.f(c70.d, composer, materialized);
                    // This opens the group that the q(false) after the loop closes. The chip loop
                    // sits entirely inside that pair.
                    composer.g0(466243253);
                    // Two action chips: like and favorite.
                    for (int index = 0; index < 2; index++) {
                        float horizontalPadding = y94.f;
                        float verticalPadding = y94.g;
                        Modifier chipModifier = ue5.T(modifier, horizontalPadding, verticalPadding);
                        qp verticalAlignment = te5.D;
                        MeasurePolicy chipPolicy = t04.a(new rh(verticalPadding, true, new yv0(5)), verticalAlignment, composer, 48);
                        int chipKeyHash = Long.hashCode(composer.T);
                        CompositionLocalMap chipLocalMap = composer.l();
                        Modifier chipMaterialized = td5.U(composer, chipModifier);
                        d70.g.getClass();
                        Function0 chipFactory = c70.b;
                        composer.k0();
                        if (composer.S) {
                            composer.k(chipFactory);
                        } else {
                            composer.t0();
                        }
                        // The c70 fields are kept in locals so that the nested box below applies
                        // the same setters in the same order as the chip node.
                        ae setMeasurePolicy = c70.f;
                        p15.f(setMeasurePolicy, composer, chipPolicy);
                        ae setLocals = c70.e;
                        p15.f(setLocals, composer, chipLocalMap);
                        Integer boxedChipKeyHash = chipKeyHash;
                        ae setKeyHash = c70.g;
                        p15.f(setKeyHash, composer, boxedChipKeyHash);
                        k4 applyKeyHash = c70.h;
                        p15.d(composer, applyKeyHash);
                        ae setModifier = c70.d;
                        p15.f(setModifier, composer, chipMaterialized);
                        jg5.g(androidx.compose.foundation.layout.b.l(modifier, 20.0F), null, composer, 6, 2);
                        // The e3(24) instance is built only while the stored value is the very
                        // object j70.a, compared by identity, and it is then stored through q0.
                        // Later passes reuse it instead of allocating a new one.
                        Object remembered = composer.S();
                        if (remembered == emptyMarker) {
                            remembered = new e3(24);
                            composer.q0(remembered);
                        }
                        Modifier labelModifier = k74.a(modifier, (Function1) remembered);
                        MeasurePolicy boxPolicy = pr.c(te5.t, false);
                        int boxKeyHash = Long.hashCode(composer.T);
                        CompositionLocalMap boxLocalMap = composer.l();
                        Modifier boxMaterialized = td5.U(composer, labelModifier);
                        composer.k0();
                        if (composer.S) {
                            // The inner box is created from the same c70.b factory as the chip,
                            // since nodeFactory and chipFactory both hold c70.b.
                            composer.k(chipFactory);
                        } else {
                            composer.t0();
                        }
                        p15.f(setMeasurePolicy, composer, boxPolicy);
                        p15.f(setLocals, composer, boxLocalMap);
                        // This call stands in for the boxing of boxKeyHash plus the separate c70.g
                        // and c70.h steps written out for the chip node. setKeyHash and
                        // applyKeyHash are passed in that same order.
                        jn3.q(boxKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        p15.f(setModifier, composer, boxMaterialized);
                        // Index 0 picks star_detail_like and every other index picks
                        // star_detail_favorite. Raising the loop bound past 2 would therefore
                        // repeat the favorite label.
                        String label = wc5.I(index == 0 ? R.string.star_detail_like : R.string.star_detail_favorite,
                                composer);
                        zr4 labelStyle = (zr4) ex4.a.f;
                        dr4.b(label, se5.t(modifier, 0.0F), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                                labelStyle, composer, 48, 0, 131068);
                        jg5.g(boxScope.b(), null, composer, 0, 2);
                        // There are two closes per iteration because each chip opens two nodes
                        // with k0(): the chip row, then the label box inside it. The box closes
                        // first.
                        composer.q(true);
                        composer.q(true);
                    }
                    // This pairs with g0(466243253) above. The q(true) after it closes the row
                    // node opened before the loop.
                    composer.q(false);
                    composer.q(true);
                } else {
                    composer.a0();
                }
                return unit;
            }
            case 8: {
                ColumnScope scope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if (composer.X(changed & 1, (changed & 0x11) != 16)) {
                    Modifier rowModifier = androidx.compose.foundation.layout.b.e(modifier, 1.0F);
                    qp verticalAlignment = te5.D;
                    float rowSpacing = y94.e;
                    MeasurePolicy rowPolicy = t04.a(new rh(rowSpacing, true, new yv0(5)), verticalAlignment, composer, 48);
                    int keyHash = Long.hashCode(composer.T);
                    CompositionLocalMap localMap = composer.l();
                    Modifier materialized = td5.U(composer, rowModifier);
                    d70.g.getClass();
                    Function0 nodeFactory = c70.b;
                    composer.k0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.t0();
                    }
                    ae setMeasurePolicy = c70.f;
                    p15.f(setMeasurePolicy, composer, rowPolicy);
                    ae setLocals = c70.e;
                    p15.f(setLocals, composer, localMap);
                    Integer boxedKeyHash = keyHash;
                    ae setKeyHash = c70.g;
                    p15.f(setKeyHash, composer, boxedKeyHash);
                    k4 applyKeyHash = c70.h;
                    p15.d(composer, applyKeyHash);
                    ae setModifier = c70.d;
                    p15.f(setModifier, composer, materialized);
                    yc5.e(88.0F, null, hn.j, composer, 390, 2);
                    LayoutWeightElement weighted = new LayoutWeightElement(1.0F, true);
                    float columnSpacing = y94.f;
                    MeasurePolicy columnPolicy = f30.a(new rh(columnSpacing, true, new yv0(5)), te5.F, composer, 0);
                    int columnKeyHash = Long.hashCode(composer.T);
                    CompositionLocalMap columnLocalMap = composer.l();
                    Modifier columnMaterialized = td5.U(composer, weighted);
                    composer.k0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.t0();
                    }
                    p15.f(setMeasurePolicy, composer, columnPolicy);
                    p15.f(setLocals, composer, columnLocalMap);
                    jn3.q(columnKeyHash, composer, setKeyHash, composer, applyKeyHash);
                    p15.f(setModifier, composer, columnMaterialized);
                    Modifier titleModifier = androidx.compose.foundation.layout.b.e(modifier, 0.45F);
                    Typography typography = ex4.a;
                    jg5.i(titleModifier, (zr4) typography.c, 0, composer, 6, 4);
                    jg5.i(androidx.compose.foundation.layout.b.e(modifier, 0.3F), (zr4) typography.g, 0, composer, 6, 4);
                    co1 shapes = aw1.a;
                    Object remembered = composer.S();
                    // This uses the same stored-value pattern as the chip label, here with e3(23).
                    if (remembered == emptyMarker) {
                        remembered = new e3(23);
                        composer.q0(remembered);
                    }
                    Function1 semanticsBlock = (Function1) remembered;
                    Modifier badgeModifier = k74.a(vi2.a, semanticsBlock);
                    MeasurePolicy boxPolicy = pr.c(te5.t, false);
                    int boxKeyHash = Long.hashCode(composer.T);
                    CompositionLocalMap boxLocalMap = composer.l();
                    Modifier boxMaterialized = td5.U(composer, badgeModifier);
                    composer.k0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.t0();
                    }
                    p15.f(setMeasurePolicy, composer, boxPolicy);
                    p15.f(setLocals, composer, boxLocalMap);
                    jn3.q(boxKeyHash, composer, setKeyHash, composer, applyKeyHash);
                    p15.f(setModifier, composer, boxMaterialized);
                    ue5.e(aw1.c.a(new dp0(0.0F)), hn.k, composer, 56);
                    jg5.g(boxScope.b(), o04.a(999.0F), composer, 0, 0);
                    // Nodes close in reverse order of opening: the badge box, then the column,
                    // then the outer row. Three k0() calls above match these three closes.
                    composer.q(true);
                    composer.q(true);
                    composer.q(true);
                } else {
                    composer.a0();
                }
                return unit;
            }
            case 9: {
                ColumnScope scope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if (composer.X(changed & 1, (changed & 0x11) != 16)) {
                    Modifier columnModifier = ue5.S(modifier, y94.f);
                    MeasurePolicy columnPolicy = f30.a(ad5.c, te5.F, composer, 0);
                    int keyHash = Long.hashCode(composer.T);
                    CompositionLocalMap localMap = composer.l();
                    Modifier materialized = td5.U(composer, columnModifier);
                    d70.g.getClass();
                    Function0 nodeFactory = c70.b;
                    composer.k0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.t0();
                    }
                    p15.f(c70.f, composer, columnPolicy);
                    p15.f(c70.e, composer, localMap);
                    Integer boxedKeyHash = keyHash;
                    p15.f(c70.g, composer, boxedKeyHash);
                    p15.d(composer, c70.h);
                    p15.f(c70.d, composer, materialized);
                    jg5.i(androidx.compose.foundation.layout.b.e(modifier, 1.0F), null, 0, composer, 6, 6);
                    kk.d(composer, androidx.compose.foundation.layout.b.g(modifier, 4.0F));
                    jg5.i(androidx.compose.foundation.layout.b.e(modifier, 0.4F), (zr4) ex4.a.g, 0, composer, 6, 4);
                    composer.q(true);
                } else {
                    composer.a0();
                }
                return unit;
            }
            case 10: {
                as scope = (as) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                // fallback is never reassigned, so "? true : fallback" gives the same test as the
                // plain comparison used in the other cases.
                if (composer.X(changed & 1, (changed & 0x11) != 16 ? true : fallback)) {
                    wc5.b(androidx.compose.foundation.layout.b.e(modifier, 0.55F), null, hn.m, composer, 390, 2);
                } else {
                    composer.a0();
                }
                return unit;
            }
            case 11: {
                v32 scope = (v32) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if (composer.X(changed & 1, (changed & 0x11) != 16 ? true : fallback)) {
                    String message = wc5.I(R.string.star_detail_appearances_empty, composer);
                    zr4 messageStyle = (zr4) ex4.a.e;
                    long messageColor = ((ColorPalette) composer.j(es4.c)).j;
                    dr4.b(message, ue5.S(androidx.compose.foundation.layout.b.e(modifier, 1.0F), y94.b), messageColor,
                            0L, null, 0L, null, 0L, 0, false, 0, 0, null, messageStyle, composer, 0, 0, 131064);
                } else {
                    composer.a0();
                }
                return unit;
            }
            case 12: {
                v32 scope = (v32) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if (composer.X(changed & 1, (changed & 0x11) != 16)) {
                    Modifier boxModifier = ue5.S(androidx.compose.foundation.layout.b.e(modifier, 1.0F), y94.b);
                    MeasurePolicy boxPolicy = pr.c(te5.x, false);
                    int keyHash = Long.hashCode(composer.T);
                    CompositionLocalMap localMap = composer.l();
                    Modifier materialized = td5.U(composer, boxModifier);
                    d70.g.getClass();
                    Function0 nodeFactory = c70.b;
                    composer.k0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.t0();
                    }
                    p15.f(c70.f, composer, boxPolicy);
                    p15.f(c70.e, composer, localMap);
                    Integer boxedKeyHash = keyHash;
                    p15.f(c70.g, composer, boxedKeyHash);
                    p15.d(composer, c70.h);
                    p15.f(c70.d, composer, materialized);
                    kf5.b(20.0F, 48, 5, composer, null);
                    composer.q(true);
                } else {
                    composer.a0();
                }
                return unit;
            }
            case 13: {
                ColumnScope scope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if (composer.X(changed & 1, (changed & 0x11) != 16 ? true : fallback)) {
                    Modifier rowModifier = ue5.T(androidx.compose.foundation.layout.b.e(modifier, 1.0F), 16.0F, 12.0F);
                    qp verticalAlignment = te5.D;
                    MeasurePolicy rowPolicy = t04.a(ad5.a, verticalAlignment, composer, 48);
                    int keyHash = Long.hashCode(composer.T);
                    CompositionLocalMap localMap = composer.l();
                    Modifier materialized = td5.U(composer, rowModifier);
                    d70.g.getClass();
                    Function0 nodeFactory = c70.b;
                    composer.k0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.t0();
                    }
                    ae setMeasurePolicy = c70.f;
                    p15.f(setMeasurePolicy, composer, rowPolicy);
                    ae setLocals = c70.e;
                    p15.f(setLocals, composer, localMap);
                    Integer boxedKeyHash = keyHash;
                    ae setKeyHash = c70.g;
                    p15.f(setKeyHash, composer, boxedKeyHash);
                    k4 applyKeyHash = c70.h;
                    p15.d(composer, applyKeyHash);
                    ae setModifier = c70.d;
                    p15.f(setModifier, composer, materialized);
                    // The leading column gets LayoutWeightElement(1.0F, true), while the trailing column passes a
                    // fixed 104.0F to b.p.
                    LayoutWeightElement weighted = new LayoutWeightElement(1.0F, true);
                    MeasurePolicy leadingPolicy = f30.a(new rh(2.0F, true, new yv0(5)), te5.F, composer, 6);
                    int leadingKeyHash = Long.hashCode(composer.T);
                    CompositionLocalMap leadingLocalMap = composer.l();
                    Modifier leadingMaterialized = td5.U(composer, weighted);
                    composer.k0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.t0();
                    }
                    p15.f(setMeasurePolicy, composer, leadingPolicy);
                    p15.f(setLocals, composer, leadingLocalMap);
                    jn3.q(leadingKeyHash, composer, setKeyHash, composer, applyKeyHash);
                    p15.f(setModifier, composer, leadingMaterialized);
                    Modifier nameModifier = androidx.compose.foundation.layout.b.e(modifier, 0.8F);
                    Typography typography = ex4.a;
                    zr4 bodyStyle = (zr4) typography.e;
                    zr4 captionStyle = (zr4) typography.g;
                    // Each text style is a copy of a typography style with only the size argument
                    // changed. Sizes 13 and 11 go to se5.e0 here, and 14 and 10 in the trailing
                    // column.
                    jg5.i(nameModifier, zr4.a(bodyStyle, 0L, se5.e0(13), null, null, 0L, 0, 0L, null, null, 16777213), 0,
                            composer, 6, 4);
                    jg5.i(androidx.compose.foundation.layout.b.e(modifier, 0.65F),
                            zr4.a(captionStyle, 0L, se5.e0(11), null, null, 0L, 0, 0L, null, null, 16777213), 0,
                            composer, 6, 4);
                    // The leading column closes before the trailing one opens, so the two columns
                    // end up as siblings inside the row rather than nested.
                    composer.q(true);
                    Modifier trailingModifier = androidx.compose.foundation.layout.b.p(modifier, 104.0F);
                    pp endAlignment = te5.H;
                    MeasurePolicy trailingPolicy = f30.a(new rh(2.0F, true, new yv0(5)), endAlignment, composer, 54);
                    int trailingKeyHash = Long.hashCode(composer.T);
                    CompositionLocalMap trailingLocalMap = composer.l();
                    Modifier trailingMaterialized = td5.U(composer, trailingModifier);
                    composer.k0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.t0();
                    }
                    p15.f(setMeasurePolicy, composer, trailingPolicy);
                    p15.f(setLocals, composer, trailingLocalMap);
                    jn3.q(trailingKeyHash, composer, setKeyHash, composer, applyKeyHash);
                    p15.f(setModifier, composer, trailingMaterialized);
                    jg5.i(androidx.compose.foundation.layout.b.e(modifier, 0.55F),
                            zr4.a((zr4) typography.e, 0L, se5.e0(14), ad1.n, null, 0L, 0, 0L, null, null, 16777145), 0,
                            composer, 6, 4);
                    jg5.i(androidx.compose.foundation.layout.b.e(modifier, 0.85F),
                            zr4.a(captionStyle, 0L, se5.e0(10), null, null, 0L, 0, 0L, null, null, 16777149), 0,
                            composer, 6, 4);
                    composer.q(true);
                    // This closes the trailing column first, then the row. Three k0() calls in
                    // this case match these three q(true) calls.
                    composer.q(true);
                } else {
                    composer.a0();
                }
                return unit;
            }
            case 14: {
                w04 scope = (w04) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if (composer.X(changed & 1, (changed & 0x11) != 16 ? true : fallback)) {
                    dr4.b(wc5.I(R.string.update_cancel, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            null, null, composer, 0, 0, 262142);
                } else {
                    composer.a0();
                }
                return unit;
            }
            case 15: {
                w04 scope = (w04) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if (composer.X(changed & 1, (changed & 0x11) != 16 ? true : fallback)) {
                    dr4.b(wc5.I(R.string.update_open_downloads, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false,
                            0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.a0();
                }
                return unit;
            }
            case 16: {
                w04 scope = (w04) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if (composer.X(changed & 1, (changed & 0x11) != 16 ? true : fallback)) {
                    dr4.b(wc5.I(R.string.update_browser_download, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false,
                            0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.a0();
                }
                return unit;
            }
            // Cases 14, 17 and 18 render the same update_cancel label. Each is a separate branch,
            // so editing one leaves the other two unchanged.
            case 17: {
                w04 scope = (w04) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if (composer.X(changed & 1, (changed & 0x11) != 16 ? true : fallback)) {
                    dr4.b(wc5.I(R.string.update_cancel, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            null, null, composer, 0, 0, 262142);
                } else {
                    composer.a0();
                }
                return unit;
            }
            case 18: {
                w04 scope = (w04) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if (composer.X(changed & 1, (changed & 0x11) != 16 ? true : fallback)) {
                    dr4.b(wc5.I(R.string.update_cancel, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            null, null, composer, 0, 0, 262142);
                } else {
                    composer.a0();
                }
                return unit;
            }
            case 19: {
                w04 scope = (w04) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if (composer.X(changed & 1, (changed & 0x11) != 16 ? true : fallback)) {
                    dr4.b(wc5.I(R.string.update_skip, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            null, null, composer, 0, 0, 262142);
                } else {
                    composer.a0();
                }
                return unit;
            }
            case 20:
                return permissionSettingsLabel(scopeArg, composerArg, changedArg);
            case 21:
                return downloadManagerLabel(scopeArg, composerArg, changedArg);
            default: {
                w04 scope = (w04) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if (composer.X(changed & 1, (changed & 0x11) != 16 ? true : fallback)) {
                    dr4.b(wc5.I(R.string.common_close, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            null, null, composer, 0, 0, 262142);
                } else {
                    composer.a0();
                }
                return unit;
            }
        }
    }
}
