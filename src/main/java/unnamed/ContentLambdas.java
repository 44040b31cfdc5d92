package unnamed;

import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.ColumnScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.velsaren.R;

/**
 * Each instance runs one fixed lambda body chosen by variant. Every body casts first, second and
 * third to its own types, so callers must pass the argument kinds that their variant expects.
 */
public final class ContentLambdas implements Function3 {
    // Selects which of the lambdas below this instance runs.
    public final int variant;

    public ContentLambdas(int variant) {
        this.variant = variant;
    }

    /**
     * Dispatches on variant. Any value that no case lists, whether negative or above 28, falls
     * through to the default body.
     */
    @Override
    public final Object f(Object first, Object second, Object third) {
        int variant = this.variant;
        fp4 empty = j70.a;
        vj2 modifierCompanion = vj2.a;
        Unit unit = Unit.a;
        boolean alwaysTrue = true;
        boolean alwaysFalse = false;
        switch (variant) {
            case 0:
                {
                    // Cases 0 and 1 are mirror images. Here the width is shrunk by both paddings.
                    // Case 1 shrinks the height instead and passes 0 rather than 1 to
                    // PlacementBlock.
                    MeasureScope scope = (MeasureScope) first;
                    Measurable measurable = (Measurable) second;
                    i90 constraints = (i90) third;
                    int padding = scope.u0(10.0F);
                    long constraintsValue = constraints.a;
                    int doubled = padding * 2;
                    // doubled goes to j90.i as the first argument. In case 1 it goes as the
                    // second.
                    Placeable placeable = measurable.w(j90.i(doubled, 0, constraintsValue));
                    int height = placeable.b;
                    // The reported width drops both paddings. For example, if u0 returns 25,
                    // doubled is 50, and a 300-wide placeable reports a width of 250. Nothing
                    // clamps the result at zero.
                    int width = placeable.a - doubled;
                    PlacementBlock block = new PlacementBlock(padding, 1, placeable);
                    return scope.K(width, height, zy0.a, block);
                }
            case 1:
                {
                    MeasureScope scope = (MeasureScope) first;
                    Measurable measurable = (Measurable) second;
                    i90 constraints = (i90) third;
                    int padding = scope.u0(10.0F);
                    long constraintsValue = constraints.a;
                    int doubled = padding * 2;
                    Placeable placeable = measurable.w(j90.i(0, doubled, constraintsValue));
                    int height = placeable.b - doubled;
                    int width = placeable.a;
                    PlacementBlock block = new PlacementBlock(padding, 0, placeable);
                    return scope.K(width, height, zy0.a, block);
                }
            case 2:
                {
                    MeasureScope scope = (MeasureScope) first;
                    // The constraints go through unchanged, so the reported size is exactly the
                    // placeable's size.
                    Placeable placeable = ((Measurable) second).w(((i90) third).a);
                    int width = placeable.a;
                    int height = placeable.b;
                    IntBlock auxBlock = new IntBlock(5);
                    PlaceableBlock block = new PlaceableBlock(placeable, 1);
                    return scope.r0(width, height, zy0.a, auxBlock, block);
                }
            case 3:
                {
                    Function2 content = (Function2) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    // When bits 1 and 2 (mask 6) are both clear, they are filled in from
                    // composer.h: 4 if it returns true, 2 otherwise. Any value already set by the
                    // caller is kept.
                    if ((changed & 6) == 0) {
                        changed |= composer.h(content) ? 4 : 2;
                    }
                    // 0x13 is 19, so the test only sees bits 0, 1 and 4. When changed is 18 (2 |
                    // 16), false is passed and the content is skipped. When it is 20 (4 | 16), 20
                    // & 19 = 16, so true is passed.
                    if (composer.X(changed & 1, (changed & 0x13) == 18 ? false : alwaysTrue)) {
                        // Only bits 1 to 3 (mask 0xe) are forwarded to content.p. Bit 0 and bit 4
                        // stay here.
                        content.p(composer, changed & 0xe);
                    } else {
                        composer.a0();
                    }
                    return unit;
                }
            case 4:
                {
                    int unchangedFlag = 2;
                    BackgroundSpec background = (BackgroundSpec) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    // This is the same fill-in as case 3, but it asks composer.f about background
                    // instead of composer.h.
                    if ((changed & 6) == 0) {
                        changed |= composer.f(background) ? 4 : unchangedFlag;
                    }
                    if (composer.X(changed & 1, (changed & 0x13) != 18)) {
                        pr.a(hd5.v(androidx.compose.foundation.layout.b.g(androidx.compose.foundation.layout.b.e(ue5.U(modifierCompanion,
                                0.0F, UiDefaults.tinySpacing, 1), 1.0F), UiDefaults.borderWidth), background.colorValue, jq3.s), composer, 0);
                    } else {
                        composer.a0();
                    }
                    return unit;
                }
            case 5:
                {
                    v32 scope = (v32) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    // scope is not used otherwise. The call makes a null scope throw
                    // NullPointerException here rather than later.
                    scope.getClass();
                    // Only bits 0 and 4 matter, because 0x11 is 17. When changed is 16, false is
                    // passed and the branch falls to a0. When it is 0, 1 or 17, true is passed.
                    if (composer.X(changed & 1, (changed & 0x11) != 16)) {
                        String title = wc5.I(R.string.creator_works, composer);
                        zr4 titleStyle = (zr4) TextStyles.INSTANCE.titleStyle;
                        long color = ((ColorPalette) composer.j(LocalContentColorKey.KEY)).primary;
                        Modifier padded = ue5.W(vj2.a, 0.0F, 8.0F, 0.0F, 0.0F, 13);
                        // A new IntBlock is built and stored with q0 only when the slot read from
                        // composer.S() is the j70.a sentinel. Otherwise the stored object is
                        // passed to k74.b again.
                        Object remembered = composer.S();
                        if (remembered == empty) {
                            remembered = new IntBlock(22);
                            composer.q0(remembered);
                        }
                        // Compared with the 262142 used in the label-only calls, 131064 clears bit
                        // 1, bit 2 and bit 17. Those are the positions of the modifier, color and
                        // style arguments, which this call fills in.
                        dr4.b(title, k74.b(padded, false, (Function1) remembered), color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0,
                                0, 131064);
                    } else {
                        composer.a0();
                    }
                    return unit;
                }
            case 6:
                {
                    w04 scope = (w04) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    // This is the same bits-0-and-4 test as case 5, written with alwaysFalse.
                    if (composer.X(changed & 1, (changed & 0x11) != 16 ? true : alwaysFalse)) {
                        dr4.b(wc5.I(R.string.common_load_more, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                null, null, composer, 0, 0, 262142);
                    } else {
                        composer.a0();
                    }
                    return unit;
                }
            // Cases 21 and 22 repeat this body exactly. A change here does not reach them.
            case 7:
                {
                    LazyItemScope item = (LazyItemScope) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    item.getClass();
                    if (composer.X(changed & 1, (changed & 0x11) != 16)) {
                        LoadingIndicatorKt.CircularProgress(0.0F, 0, 7, composer, null);
                    } else {
                        composer.a0();
                    }
                    return unit;
                }
            // Case 20 repeats this retry label body exactly.
            case 8:
                {
                    w04 scope = (w04) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.X(changed & 1, (changed & 0x11) != 16 ? true : alwaysFalse)) {
                        dr4.b(wc5.I(R.string.common_retry, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                                null, composer, 0, 0, 262142);
                    } else {
                        composer.a0();
                    }
                    return unit;
                }
            // This is identical to case 6. Both show the common_load_more label.
            case 9:
                {
                    w04 scope = (w04) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.X(changed & 1, (changed & 0x11) != 16 ? true : alwaysFalse)) {
                        dr4.b(wc5.I(R.string.common_load_more, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                null, null, composer, 0, 0, 262142);
                    } else {
                        composer.a0();
                    }
                    return unit;
                }
            // Cases 11 and 19 repeat this close label body exactly.
            case 10:
                {
                    w04 scope = (w04) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.X(changed & 1, (changed & 0x11) != 16 ? true : alwaysFalse)) {
                        dr4.b(wc5.I(R.string.common_close, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                                null, composer, 0, 0, 262142);
                    } else {
                        composer.a0();
                    }
                    return unit;
                }
            case 11:
                {
                    w04 scope = (w04) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.X(changed & 1, (changed & 0x11) != 16 ? true : alwaysFalse)) {
                        dr4.b(wc5.I(R.string.common_close, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                                null, composer, 0, 0, 262142);
                    } else {
                        composer.a0();
                    }
                    return unit;
                }
            case 12:
                {
                    ColumnScope scope = (ColumnScope) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.X(changed & 1, (changed & 0x11) != 16 ? true : alwaysFalse)) {
                        // Comment input row: hint text followed by the send button.
                        Modifier rowModifier = ue5.S(androidx.compose.foundation.layout.b.e(modifierCompanion, 1.0F), Dimens.PADDING_MEDIUM);
                        float spacing = Dimens.PADDING_SMALL;
                        // The trailing 48 is passed in the same slot where cases 23 and 26 pass 54
                        // for their centered rows.
                        MeasurePolicy policy = t04.a(new rh(spacing, true, new Logger2(5)), te5.D, composer, 48);
                        // This hash is taken before the node is opened. It is written through
                        // c70.g once the setters run.
                        int hashCode = Long.hashCode(composer.T);
                        CompositionLocalMap locals = composer.l();
                        Modifier materialized = td5.U(composer, rowModifier);
                        d70.g.getClass();
                        Function0 factory = c70.b;
                        // k0 opens a node that composer.q(true) closes at the end of this branch.
                        // Every path between them must reach that call.
                        composer.k0();
                        // When composer.S is true, the node is created from factory. Otherwise t0
                        // runs instead. Exactly one of the two must run before the p15 setters.
                        if (composer.S) {
                            composer.k(factory);
                        } else {
                            composer.t0();
                        }
                        // The setters run in a fixed order: policy, locals, hash, c70.h, then the
                        // modifier. Cases 13, 23 and 26 use the same order.
                        p15.f(c70.f, composer, policy);
                        p15.f(c70.e, composer, locals);
                        Integer boxedHash = hashCode;
                        p15.f(c70.g, composer, boxedHash);
                        p15.d(composer, c70.h);
                        p15.f(c70.d, composer, materialized);
                        String hint = wc5.I(R.string.drama_detail_comment_hint, composer);
                        zr4 hintStyle = (zr4) TextStyles.INSTANCE.hintStyle;
                        long hintColor = ((ColorPalette) composer.j(LocalContentColorKey.KEY)).tertiary;
                        dr4.b(hint, new LayoutWeightElement(1.0F, true), hintColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, hintStyle, composer, 0, 0,
                                131064);
                        String send = wc5.I(R.string.drama_detail_comment_send, composer);
                        // The DefaultProvider is built and stored only on the first pass, when the
                        // slot holds the j70.a sentinel. Later passes reuse the stored one.
                        Object remembered = composer.S();
                        if (remembered == empty) {
                            remembered = new DefaultProvider(9);
                            composer.q0(remembered);
                        }
                        UiHelpers.TitledCard(send, null, null, false, (Function0) remembered, composer, 221184, 14);
                        // This closes the node opened by k0 above.
                        composer.q(true);
                    } else {
                        composer.a0();
                    }
                    return unit;
                }
            case 13:
                {
                    LazyItemScope item = (LazyItemScope) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    item.getClass();
                    if (composer.X(changed & 1, (changed & 0x11) != 16)) {
                        // Placeholder column shown while the content loads.
                        Modifier columnModifier = ue5.U(modifierCompanion, Dimens.MARGIN_SMALL, 0.0F, 2);
                        // Cases 7, 21, 22, 27 and 28 do the same bits-0-and-4 check on a LazyItemScope item
                        // and null-check it through getClass.
                        MeasurePolicy policy = f30.a(ItemTitles.TITLE_STYLE, te5.F, composer, 0);
                        int hashCode = Long.hashCode(composer.T);
                        CompositionLocalMap locals = composer.l();
                        Modifier materialized = td5.U(composer, columnModifier);
                        d70.g.getClass();
                        Function0 factory = c70.b;
                        composer.k0();
                        if (composer.S) {
                            composer.k(factory);
                        } else {
                            composer.t0();
                        }
                        p15.f(c70.f, composer, policy);
                        p15.f(c70.e, composer, locals);
                        Integer boxedHash = hashCode;
                        p15.f(c70.g, composer, boxedHash);
                        p15.d(composer, c70.h);
                        p15.f(c70.d, composer, materialized);
                        kk.d(composer, androidx.compose.foundation.layout.b.g(modifierCompanion, Dimens.PADDING_LARGE));
                        ArrayOps.LabelText(androidx.compose.foundation.layout.b.p(modifierCompanion, 120.0F), (zr4) TextStyles.INSTANCE.titleStyle, 0, composer, 6, 4);
                        float gap = Dimens.PADDING_MEDIUM;
                        kk.d(composer, androidx.compose.foundation.layout.b.g(modifierCompanion, gap));
                        wc5.b(androidx.compose.foundation.layout.b.e(modifierCompanion, 1.0F), null, j20.g, composer, 390, 2);
                        kk.d(composer, androidx.compose.foundation.layout.b.g(modifierCompanion, gap));
                        // This group is closed by q(false) right after the loop. The node opened
                        // by k0 is closed afterwards by q(true), so the two closes must stay in
                        // that order.
                        composer.g0(1212755938);
                        // Two placeholder entries are drawn, each followed by a PADDING_MEDIUM
                        // spacer. The last spacer is left trailing.
                        for (int i = 0; i < 2; i++) {
                            DramaDetailContent.renderEmptyState(0, composer);
                            kk.d(composer, androidx.compose.foundation.layout.b.g(modifierCompanion, Dimens.PADDING_MEDIUM));
                        }
                        composer.q(false);
                        composer.q(true);
                    } else {
                        composer.a0();
                    }
                    return unit;
                }
            // Case 16 repeats this author label body exactly. Case 15 and case 17 share the reply
            // label body.
            case 14:
                {
                    w04 scope = (w04) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.X(changed & 1, (changed & 0x11) != 16 ? true : alwaysFalse)) {
                        dr4.b(wc5.I(R.string.comment_creator_author, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0,
                                0, null, null, composer, 0, 0, 262142);
                    } else {
                        composer.a0();
                    }
                    return unit;
                }
            case 15:
                {
                    w04 scope = (w04) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.X(changed & 1, (changed & 0x11) != 16 ? true : alwaysFalse)) {
                        dr4.b(wc5.I(R.string.comment_reply, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                                null, composer, 0, 0, 262142);
                    } else {
                        composer.a0();
                    }
                    return unit;
                }
            case 16:
                {
                    w04 scope = (w04) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.X(changed & 1, (changed & 0x11) != 16 ? true : alwaysFalse)) {
                        dr4.b(wc5.I(R.string.comment_creator_author, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0,
                                0, null, null, composer, 0, 0, 262142);
                    } else {
                        composer.a0();
                    }
                    return unit;
                }
            case 17:
                {
                    w04 scope = (w04) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.X(changed & 1, (changed & 0x11) != 16 ? true : alwaysFalse)) {
                        dr4.b(wc5.I(R.string.comment_reply, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                                null, composer, 0, 0, 262142);
                    } else {
                        composer.a0();
                    }
                    return unit;
                }
            case 18:
                {
                    w04 scope = (w04) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.X(changed & 1, (changed & 0x11) != 16 ? true : alwaysFalse)) {
                        dr4.b(wc5.I(R.string.comment_more_replies, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0,
                                0, null, null, composer, 0, 0, 262142);
                    } else {
                        composer.a0();
                    }
                    return unit;
                }
            case 19:
                {
                    w04 scope = (w04) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.X(changed & 1, (changed & 0x11) != 16 ? true : alwaysFalse)) {
                        dr4.b(wc5.I(R.string.common_close, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                                null, composer, 0, 0, 262142);
                    } else {
                        composer.a0();
                    }
                    return unit;
                }
            case 20:
                {
                    w04 scope = (w04) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.X(changed & 1, (changed & 0x11) != 16 ? true : alwaysFalse)) {
                        dr4.b(wc5.I(R.string.common_retry, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                                null, composer, 0, 0, 262142);
                    } else {
                        composer.a0();
                    }
                    return unit;
                }
            case 21:
                {
                    LazyItemScope item = (LazyItemScope) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    item.getClass();
                    if (composer.X(changed & 1, (changed & 0x11) != 16)) {
                        LoadingIndicatorKt.CircularProgress(0.0F, 0, 7, composer, null);
                    } else {
                        composer.a0();
                    }
                    return unit;
                }
            // This matches cases 7 and 21: a CircularProgress with only its default-marked
            // arguments.
            case 22:
                {
                    LazyItemScope item = (LazyItemScope) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    item.getClass();
                    if (composer.X(changed & 1, (changed & 0x11) != 16)) {
                        LoadingIndicatorKt.CircularProgress(0.0F, 0, 7, composer, null);
                    } else {
                        composer.a0();
                    }
                    return unit;
                }
            case 23:
                {
                    v32 scope = (v32) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.X(changed & 1, (changed & 0x11) != 16 ? true : alwaysFalse)) {
                        // "Load more" row: spinner followed by a label.
                        Modifier rowModifier = ue5.U(androidx.compose.foundation.layout.b.e(modifierCompanion, 1.0F), 0.0F, Dimens.MARGIN_SMALL, 1);
                        // The trailing 54 differs from the 48 used in case 12.
                        MeasurePolicy policy = t04.a(ItemTitles.CENTERED, te5.D, composer, 54);
                        int hashCode = Long.hashCode(composer.T);
                        CompositionLocalMap locals = composer.l();
                        Modifier materialized = td5.U(composer, rowModifier);
                        d70.g.getClass();
                        Function0 factory = c70.b;
                        composer.k0();
                        if (composer.S) {
                            composer.k(factory);
                        } else {
                            composer.t0();
                        }
                        p15.f(c70.f, composer, policy);
                        p15.f(c70.e, composer, locals);
                        Integer boxedHash = hashCode;
                        p15.f(c70.g, composer, boxedHash);
                        p15.d(composer, c70.h);
                        p15.f(c70.d, composer, materialized);
                        // The size is given explicitly here, so the mask is 5 rather than the 7
                        // used in the bare spinner cases.
                        LoadingIndicatorKt.CircularProgress(20.0F, 48, 5, composer, null);
                        // This is a fixed 8.0F gap. Case 26 is otherwise identical but uses
                        // Dimens.ITEM_GAP here.
                        kk.d(composer, androidx.compose.foundation.layout.b.p(modifierCompanion, 8.0F));
                        String label = wc5.I(R.string.common_load_more, composer);
                        zr4 captionStyle = (zr4) TextStyles.INSTANCE.captionStyle;
                        // 131066 keeps bit 1 set, unlike 131064, because no modifier is passed.
                        dr4.b(label, null, ((ColorPalette) composer.j(LocalContentColorKey.KEY)).secondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0,
                                131066);
                        // This closes the row node opened by k0.
                        composer.q(true);
                    } else {
                        composer.a0();
                    }
                    return unit;
                }
            case 24:
                {
                    w04 scope = (w04) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.X(changed & 1, (changed & 0x11) != 16 ? true : alwaysFalse)) {
                        // The label is a literal rather than a string resource. It passes 6 in the
                        // changed slot where the resource-based labels pass 0.
                        dr4.b("去发现", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6,
                                0, 262142);
                    } else {
                        composer.a0();
                    }
                    return unit;
                }
            case 25:
                {
                    as scope = (as) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.X(changed & 1, (changed & 0x11) != 16 ? true : alwaysFalse)) {
                        // The string given to jq3.W is fixed text. Code that looks up this exact
                        // value only matches if it is unchanged.
                        pr.a(jq3.W(androidx.compose.foundation.layout.b.c, "e2e_feed_video_tap"), composer, 6);
                    } else {
                        composer.a0();
                    }
                    return unit;
                }
            case 26:
                {
                    v32 scope = (v32) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.X(changed & 1, (changed & 0x11) != 16 ? true : alwaysFalse)) {
                        Modifier rowModifier = ue5.U(androidx.compose.foundation.layout.b.e(modifierCompanion, 1.0F), 0.0F, Dimens.MARGIN_SMALL, 1);
                        MeasurePolicy policy = t04.a(ItemTitles.CENTERED, te5.D, composer, 54);
                        int hashCode = Long.hashCode(composer.T);
                        CompositionLocalMap locals = composer.l();
                        Modifier materialized = td5.U(composer, rowModifier);
                        d70.g.getClass();
                        Function0 factory = c70.b;
                        // This follows the same open, create-or-t0, setters and q(true) order as
                        // case 23.
                        composer.k0();
                        if (composer.S) {
                            composer.k(factory);
                        } else {
                            composer.t0();
                        }
                        p15.f(c70.f, composer, policy);
                        p15.f(c70.e, composer, locals);
                        Integer boxedHash = hashCode;
                        p15.f(c70.g, composer, boxedHash);
                        p15.d(composer, c70.h);
                        p15.f(c70.d, composer, materialized);
                        LoadingIndicatorKt.CircularProgress(20.0F, 48, 5, composer, null);
                        kk.d(composer, androidx.compose.foundation.layout.b.p(modifierCompanion, Dimens.ITEM_GAP));
                        String label = wc5.I(R.string.common_load_more, composer);
                        zr4 captionStyle = (zr4) TextStyles.INSTANCE.captionStyle;
                        dr4.b(label, null, ((ColorPalette) composer.j(LocalContentColorKey.KEY)).secondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0,
                                131066);
                        composer.q(true);
                    } else {
                        composer.a0();
                    }
                    return unit;
                }
            case 27:
                {
                    LazyItemScope item = (LazyItemScope) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    item.getClass();
                    if (composer.X(changed & 1, (changed & 0x11) != 16)) {
                        ItemTitles.SectionTitle(wc5.I(R.string.invite_people, composer), composer, 0);
                    } else {
                        composer.a0();
                    }
                    return unit;
                }
            case 28:
                {
                    LazyItemScope item = (LazyItemScope) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    item.getClass();
                    if (composer.X(changed & 1, (changed & 0x11) != 16)) {
                        ItemTitles.EmptyHint(wc5.I(R.string.invite_empty, composer), composer, 0);
                    } else {
                        composer.a0();
                    }
                    return unit;
                }
            // Variant 29, and every value no case lists, shows the invite_copy label here.
            default:
                {
                    w04 scope = (w04) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.X(changed & 1, (changed & 0x11) != 16 ? true : alwaysFalse)) {
                        dr4.b(wc5.I(R.string.invite_copy, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                                null, composer, 0, 0, 262142);
                    } else {
                        composer.a0();
                    }
                    return unit;
                }
        }
    }
}
