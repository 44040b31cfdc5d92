/*
 * A single Function1 that multiplexes many small callbacks. The kind code picks a branch of b, and
 * first and second hold the two captured values, which that branch casts back to its own types.
 * Most branches act through side effects and return Unit. Some instead return a Boolean, a list, a
 * string, a newly built object or a draw result. The casts are checked only when b runs, so a kind
 * paired with captures of the wrong types fails with a ClassCastException at invocation rather
 * than at construction.
 */
package unnamed;

import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.layout.Placeable;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlinx.serialization.KSerializer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

public final class SwitchLambda implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Takes first before kind, unlike the field order. kind must match a case below; any value not
     * listed falls into the default branch.
     */
    public SwitchLambda(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Always builds a kind 27 instance, whose branch casts first to qm2 and second to e64.
     */
    public SwitchLambda(wl2 source, qm2 first, e64 second) {
        this.kind = 27;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object b(Object p1) {
        // Returned by every branch that has no other result.
        Unit result = Unit.a;
        switch (this.kind) {
            // The Throwable is cast but not consulted; the captured do3 is passed to owner.c
            // whenever this runs.
            case 0: {
                MutableInteractionSource owner = (MutableInteractionSource) this.first;
                do3 terminal = (do3) this.second;
                Throwable it = (Throwable) p1;
                owner.c(terminal);
                return result;
            }
            // Calls b on source.w if it is present and clears it, then completes target.b with
            // Unit through T and clears that too. Nulling both means a repeat call does neither a
            // second time.
            case 1: {
                wm source = (wm) this.first;
                xm target = (xm) this.second;
                nx3 term = (nx3) p1;
                ms4 job = source.w;
                if (job != null) {
                    job.b();
                }
                source.w = null;
                ty1 pending = target.b;
                if (pending != null) {
                    pending.T(result);
                }
                target.b = null;
                return result;
            }
            case 2: {
                CoroutineScope scope = (CoroutineScope) this.first;
                tt4 holder = (tt4) this.second;
                rb1 value = (rb1) p1;
                // Starts new work on the captured scope, wrapping the argument and holder in a p
                // built with tag 7.
                jg5.K(scope, null, null, new p(value, holder, null, 7), 3);
                return result;
            }
            case 3: {
                mb stroke = (mb) this.first;
                ws style = (ws) this.second;
                u22 it = (u22) p1;
                // a() is called on the scope first; then the captured stroke path is drawn with
                // style.
                it.a();
                hv0.a0(it, stroke, style, 0.0f, null, 60);
                return result;
            }
            case 4: {
                s03 ellipse = (s03) this.first;
                ws style = (ws) this.second;
                u22 it = (u22) p1;
                it.a();
                // Same as case 3, except that the drawn path is ellipse.A.
                hv0.a0(it, ellipse.A, style, 0.0f, null, 60);
                return result;
            }
            case 5: {
                js errorDecoration = (js) this.first;
                u90 term = (u90) this.second;
                Throwable it = (Throwable) p1;
                // The captured term goes to errorDecoration.a.k regardless of the Throwable.
                errorDecoration.a.k(term);
                return result;
            }
            case 6: {
                ft1 fullyConsumed = (ft1) this.first;
                mw3 hadMeasured = (mw3) this.second;
                boolean matched = ((ag1) p1).y(fullyConsumed);
                // Latching OR: once any argument matches, the flag stays true, and the return
                // value is its negation. For example, with the flag false and no match the call
                // returns true; after one match sets the flag, that call and every later one
                // return false.
                boolean updated = hadMeasured.a || matched;
                hadMeasured.a = updated;
                return !updated;
            }
            case 7: {
                dj3 target = (dj3) this.first;
                mw3 mostDrawnBefore = (mw3) this.second;
                // Same latch as case 6, testing through V instead of y.
                boolean matched = ((ag1) p1).V(target);
                boolean updated = mostDrawnBefore.a || matched;
                mostDrawnBefore.a = updated;
                return !updated;
            }
            case 8: {
                e72 coloredShape = (e72) this.first;
                ws cornerRadius = (ws) this.second;
                u22 it = (u22) p1;
                it.a();
                // Draws only when either the s or the t state reads true; when both are false,
                // only a() touches the scope.
                if (((Boolean) coloredShape.s.getValue()).booleanValue() || ((Boolean) coloredShape.t.getValue()).booleanValue()) {
                    hv0.D(it, cornerRadius, 0L, 0L, 0.0f, null, 126);
                }
                return result;
            }
            case 9: {
                LinkedHashMap groupEntries = (LinkedHashMap) this.first;
                gm0 controller = (gm0) this.second;
                Map.Entry entry = (Map.Entry) p1;
                // A null entry throws here before the lookup.
                entry.getClass();
                int intValue = ((Number) entry.getKey()).intValue();
                sc3 value = (sc3) entry.getValue();
                m01 entryState = (m01) groupEntries.get(intValue);
                // A missing or inactive m01 sends the value to controller.j.t and returns true; an
                // active one returns false and leaves the value alone.
                boolean active = entryState != null && entryState.b;
                if (!active) {
                    controller.j.t(value);
                }
                return !active;
            }
            case 10: {
                h7 animationEffect = (h7) this.first;
                zq0 node = (zq0) this.second;
                long newSizeTarget = vw2.g(1.0f, ((rp0) p1).a);
                l03 orientation = node.S;
                wq0 defaults = xq0.a;
                // newSizeTarget packs two floats. Vertical orientation reads the low 32 bits, and
                // any other orientation reads the high 32.
                float anchorProgress = Float.intBitsToFloat((int) (orientation == l03.Vertical ? newSizeTarget & 0xFFFFFFFFL : newSizeTarget >> 32));
                i7 animation = animationEffect.a;
                f7.a(animation.m, animation.e(anchorProgress));
                return result;
            }
            case 11: {
                LifecycleOwner owner = (LifecycleOwner) this.first;
                au0 callback = (au0) this.second;
                ((io0) p1).getClass();
                // Registers a new xr0 tagged 0 on owner.g() and returns an le tying together
                // owner, observer and callback; case 12 does the same with tag 1 and returns an
                // rm0.
                xr0 observer = new xr0(0, callback);
                owner.g().W(observer);
                return new le(owner, observer, callback, 2);
            }
            case 12: {
                LifecycleOwner owner = (LifecycleOwner) this.first;
                qu0 callback = (qu0) this.second;
                ((io0) p1).getClass();
                xr0 observer = new xr0(1, callback);
                owner.g().W(observer);
                return new rm0(owner, 1, observer);
            }
            case 13: {
                j41 element = (j41) this.first;
                h41 op = (h41) this.second;
                Exception value = (Exception) p1;
                // A null exception throws here before element.c is reached; the third argument is
                // always false.
                value.getClass();
                element.c(op, value, false);
                return result;
            }
            case 14: {
                MutableInteractionSource owner = (MutableInteractionSource) this.first;
                tv1 rootNode = (tv1) this.second;
                Throwable it = (Throwable) p1;
                // Same as case 0, with a tv1 handed to owner.c.
                owner.c(rootNode);
                return result;
            }
            case 15: {
                mj1 target = (mj1) this.first;
                cf1 callback = (cf1) this.second;
                Throwable it = (Throwable) p1;
                // Removes the captured callback from target.c whatever the Throwable is.
                target.c.removeCallbacks(callback);
                return result;
            }
            case 16: {
                ow3 startIndex = (ow3) this.first;
                ow3 endIndex = (ow3) this.second;
                fe2 match = (fe2) p1;
                // startIndex is set only by the first match, while it is still -1. endIndex is
                // overwritten by every match to one past the b of Z(start, end). For example, if
                // the first match gives a = 2 and the last gives b = 11, the result is startIndex
                // 2 and endIndex 12. Each match is replaced by an empty string.
                if (startIndex.a == -1) {
                    Matcher matcher = match.a;
                    startIndex.a = jq3.Z(matcher.start(), matcher.end()).a;
                }
                Matcher matcher = match.a;
                endIndex.a = jq3.Z(matcher.start(), matcher.end()).b + 1;
                return "";
            }
            case 17: {
                mb stroke = (mb) this.first;
                dt1 node = (dt1) this.second;
                u22 it = (u22) p1;
                it.a();
                he colorState = node.G;
                colorState.getClass();
                long color = ((p20) colorState.d()).a;
                hv0.a0(it, stroke, new SolidColor(color), 0.0f, null, 60);
                return result;
            }
            case 18: {
                tt1 holder = (tt1) this.first;
                rt1 launcher = (rt1) this.second;
                io0 scope = (io0) p1;
                // Registers launcher with holder.a and sets holder.b to true before returning an
                // rm0 tagged 2 over both.
                holder.a.b(launcher);
                holder.b.setValue(Boolean.TRUE);
                return new rm0(holder, 2, launcher);
            }
            case 19: {
                h42 provider = (h42) this.first;
                x32 invokeParam = (x32) this.second;
                lk0 line = provider.c((Integer) p1);
                int itemIndex = line.a;
                List spans = line.b;
                int size = spans.size();
                ArrayList list = new ArrayList<>(size);
                int spanCount = spans.size();
                // start accumulates the spans, so each item's constraints begin where the previous
                // span ended, and the keys count up from line.a. For example, line.a = 4 with
                // spans 1 and 2 gives keys 4 and 5 at offsets 0 and 1.
                int start = 0;
                for (int i = 0; i < spanCount; i++) {
                    int span = (int) ((lh1) spans.get(i)).a;
                    Integer key = itemIndex;
                    long constraints = invokeParam.a(start, span);
                    i90 wrapped = new i90(constraints);
                    list.add(new w23(key, wrapped));
                    itemIndex++;
                    start += span;
                }
                return list;
            }
            case 20: {
                x32 that = (x32) this.first;
                w32 measured = (w32) this.second;
                int i = (Integer) p1;
                h42 provider = that.e;
                int lineCount = provider.f;
                int span = provider.g(i);
                // Measures item i with constraints covering offset 0 through provider.g(i) spans,
                // passing the span and measured.d along.
                return measured.t(i, that.a(0, span), 0, span, measured.d);
            }
            case 21: {
                o62 holder = (o62) this.first;
                io0 scope = (io0) p1;
                // The second capture goes to holder.c.i, and the same pair is returned inside an
                // rm0 tagged 4.
                holder.c.i(this.second);
                return new rm0(holder, 4, this.second);
            }
            case 22: {
                t14 owner = (t14) this.first;
                q14 activity = (q14) this.second;
                Map map = (Map) p1;
                // Builds a fresh o62 on every call from the owner, the incoming map and the
                // activity.
                return new o62(owner, map, activity);
            }
            case 23: {
                List placeables = (List) this.first;
                c92 content = (c92) this.second;
                q93 scope = (q93) p1;
                // A null result from B0 places nothing at all.
                ArrayList zipOrNull = rw1.B0(placeables, (Function0) content.b);
                if (zipOrNull != null) {
                    int count = zipOrNull.size();
                    for (int i = 0; i < count; i++) {
                        w23 pair = (w23) zipOrNull.get(i);
                        Placeable placeable = (Placeable) pair.a;
                        Function0 offset = (Function0) pair.b;
                        // A pair with no offset function is placed at 0L; otherwise the a of the
                        // iv1 returned by its a() is used.
                        q93.k(scope, placeable, offset != null ? ((iv1) offset.a()).a : 0L);
                    }
                }
                return result;
            }
            case 24: {
                KSerializer keySerializer = (KSerializer) this.first;
                KSerializer valueSerializer = (KSerializer) this.second;
                h00 builder = (h00) p1;
                builder.getClass();
                // Adds two elements in a fixed order, key then value, each described by the e() of
                // its serializer.
                h00.a(builder, "key", keySerializer.e());
                h00.a(builder, "value", valueSerializer.e());
                return result;
            }
            case 25: {
                ColorPalette colors = (ColorPalette) this.first;
                r33 state = (r33) this.second;
                uu scope = (uu) p1;
                Float one = 1.0F;
                Float zero = 0.0F;
                scope.getClass();
                dd2 drawResult;
                // colors.m chooses between the two draw setups. Each one ends by wrapping its draw
                // object in a tu tagged 0 and handing it to scope.a.
                if (!colors.m) {
                    mb path = ob.a();
                    // The path starts at (0, 7) and adds four e segments before d closes it.
                    path.h(0.0F, 7.0F);
                    path.e(-4.0F, 4.0F, -6.0F, 0.0F, -4.0F, -4.0F);
                    path.e(-3.0F, -6.0F, -1.0F, -6.0F, 0.0F, -3.0F);
                    path.e(2.0F, -7.0F, 5.0F, -6.0F, 5.0F, -2.0F);
                    path.e(5.0F, 2.0F, 2.0F, 6.0F, 0.0F, 7.0F);
                    path.d();
                    w23[] stops = new w23[2];
                    long topColor = p20.b(0.44F, rw1.i(4294964986L));
                    p20 topStop = new p20(topColor);
                    stops[0] = new w23(zero, topStop);
                    long bottomColor = p20.b(0.27F, rw1.i(4292369288L));
                    p20 bottomStop = new p20(bottomColor);
                    stops[1] = new w23(one, bottomStop);
                    // The two points pack (0, -6) and (0, 7), with x in the high 32 bits and y in
                    // the low 32.
                    q82 brush = fp4.w(stops,
                            (long) Float.floatToRawIntBits(0.0F) << 32
                            | Float.floatToRawIntBits(-6.0F) & 0xffffffffL,
                            (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(7.0F) & 0xffffffffL);
                    float strokeWidth = scope.getDensity() * 1.0F;
                    float iconSize = scope.getDensity() * 8.0F;
                    float padding = scope.getDensity() * 11.0F;
                    // Padding is added on both sides. For example, density 2 with a scope 100 high
                    // gives padding 22 and totalHeight 144.
                    float totalHeight = 2.0F * padding + Float.intBitsToFloat((int) (scope.a.d() & 0xffffffffL));
                    float width = Float.intBitsToFloat((int) (scope.a.d() >> 32));
                    qi2 draw = new qi2(state, width, iconSize, totalHeight, padding, strokeWidth, path, brush);
                    drawResult = scope.a(new tu(draw, 0));
                } else {
                    float arrowWidth = scope.getDensity() * 24.0F;
                    float arrowHeight = scope.getDensity() * 40.0F;
                    // width in the high 32 bits, height in the low 32 bits
                    long arrowSize = (long) Float.floatToRawIntBits(arrowWidth) << 32 | Float.floatToRawIntBits(arrowHeight) & 0xffffffffL;
                    float padding = scope.getDensity() * 4.0F;
                    float width = Float.intBitsToFloat((int) (scope.a.d() >> 32));
                    int widthBits = (int) (arrowSize >> 32);
                    float paddedWidth = Float.intBitsToFloat(widthBits) + width;
                    float doublePadding = 2.0F * padding;
                    float totalWidth = paddedWidth + doublePadding;
                    float height = Float.intBitsToFloat((int) (scope.a.d() & 0xffffffffL));
                    int heightBits = (int) (arrowSize & 0xffffffffL);
                    float totalHeight = Float.intBitsToFloat(heightBits) + height + doublePadding;
                    // ratio is (arrowWidth / arrowHeight) * totalHeight / totalWidth. For example,
                    // density 1 with a scope 100 wide and 60 high gives totalWidth 24+100+8 = 132
                    // and totalHeight 40+60+8 = 108, so ratio = 0.6 * 108 / 132 ≈ 0.49.
                    float ratio = Float.intBitsToFloat(widthBits) / Float.intBitsToFloat(heightBits) * totalHeight / totalWidth;
                    long tip = vw2.g(0.7F, arrowSize);
                    float negatedHeight = -Float.intBitsToFloat(heightBits);
                    float widthValue = Float.intBitsToFloat(widthBits);
                    long negatedHeightBits = Float.floatToRawIntBits(negatedHeight);
                    int widthRawBits = Float.floatToRawIntBits(widthValue);
                    // The second operand packs (-height, width), which is the size vector turned a
                    // quarter turn.
                    long normal = vw2.b(vw2.d(arrowSize), negatedHeightBits << 32 | widthRawBits & 0xffffffffL);
                    long offset = vw2.g(scope.getDensity() * 0.6F, normal);
                    mb path = ob.a();
                    path.h(0.0F, 0.0F);
                    int tipX = (int) (tip >> 32);
                    float tipXValue = Float.intBitsToFloat(tipX);
                    int offsetX = (int) (offset >> 32);
                    float firstX = Float.intBitsToFloat(offsetX) + tipXValue;
                    int tipY = (int) (tip & 0xffffffffL);
                    float tipYValue = Float.intBitsToFloat(tipY);
                    int offsetY = (int) (offset & 0xffffffffL);
                    // Triangle points: the origin, then the tip shifted by +offset, then the far
                    // corner (width, height), then the tip shifted by -offset.
                    path.g(firstX, Float.intBitsToFloat(offsetY) + tipYValue);
                    path.g(Float.intBitsToFloat(widthBits), Float.intBitsToFloat(heightBits));
                    path.g(Float.intBitsToFloat(tipX) - Float.intBitsToFloat(offsetX),
                            Float.intBitsToFloat(tipY) - Float.intBitsToFloat(offsetY));
                    path.d();
                    // p20.f sits at both ends, with colors.g through p20.b at 0.3 and colors.i
                    // through p20.b at 0.76 in between.
                    w23[] stops = new w23[4];
                    long transparent = p20.f;
                    p20 startStop = new p20(transparent);
                    stops[0] = new w23(zero, startStop);
                    Float secondPosition = 0.3F;
                    long secondColor = p20.b(0.15F, colors.g);
                    p20 secondStop = new p20(secondColor);
                    stops[1] = new w23(secondPosition, secondStop);
                    Float thirdPosition = 0.76F;
                    long thirdColor = p20.b(0.16F, colors.i);
                    p20 thirdStop = new p20(thirdColor);
                    stops[2] = new w23(thirdPosition, thirdStop);
                    p20 endStop = new p20(transparent);
                    stops[3] = new w23(one, endStop);
                    q82 brush = fp4.w(stops, 0L, arrowSize);
                    ri2 draw = new ri2(state, ratio, totalWidth, totalHeight, padding, arrowSize, path, brush);
                    drawResult = scope.a(new tu(draw, 0));
                }
                return drawResult;
            }
            case 26: {
                oa4 diagonalDiff = (oa4) this.first;
                he diagonal = (he) this.second;
                oz3 layer = (oz3) p1;
                float globalProgress = diagonalDiff.c.i.g();
                float layerHeight = Float.intBitsToFloat((int) (layer.v & 0xffffffffL));
                // Skips the update when progress or height is NaN or height is zero, which keeps
                // the division below from dividing by zero.
                if (!Float.isNaN(globalProgress) && !Float.isNaN(layerHeight) && layerHeight != 0.0f) {
                    float maxProgress = ((Number) diagonal.d()).floatValue();
                    layer.k(qj2.d(layer, maxProgress));
                    layer.l(qj2.e(layer, maxProgress));
                    // For example, progress -50 with height 100 gives (−50+100)/100 = 0.5, which
                    // is passed to gv4.a along with 0.5.
                    layer.r(gv4.a(0.5f, (globalProgress + layerHeight) / layerHeight));
                }
                return result;
            }
            case 27: {
                qm2 navigator = (qm2) this.first;
                e64 parentConstraints = (e64) this.second;
                x54 updatedMeasureResult = (x54) p1;
                // Covers the whole text, from 0 to the length of the nested b string.
                wl2.n(navigator, parentConstraints, updatedMeasureResult, 0, updatedMeasureResult.f.a.a.b.length());
                return result;
            }
            case 28: {
                am2 observer = (am2) this.first;
                g84 scope = (g84) this.second;
                // Appends an xl2 that pairs the argument with the captured scope.
                observer.c.add(new xl2(p1, scope));
                return result;
            }
            default: {
                Set set = (Set) this.first;
                am2 invalidateCalls = (am2) this.second;
                // Arguments not in set are ignored. A scope entry is either a single g84 or a gn2
                // set, and in both cases each g84 reaches invalidated.a.
                if (set.contains(p1)) {
                    fn2 scopes = invalidateCalls.b;
                    gn2 invalidated = invalidateCalls.d;
                    Object valueOrSet = scopes.g(p1);
                    if (valueOrSet != null) {
                        if (valueOrSet instanceof gn2) {
                            gn2 scopeSet = (gn2) valueOrSet;
                            Object[] elements = scopeSet.b;
                            long[] metadata = scopeSet.a;
                            int lastIndex = metadata.length - 2;
                            if (lastIndex >= 0) {
                                // walk the metadata words, visiting every occupied slot of the set
                                int i = 0;
                                while (true) {
                                    long slot = metadata[i];
                                    // Each long holds eight one-byte slot states. The word is
                                    // skipped only when every byte has its high bit set and its
                                    // low bit clear.
                                    if ((~slot << 7 & slot & 0x8080808080808080L) != -9187201950435737472L) {
                                        // count is 8 for every word before lastIndex and 7 at
                                        // lastIndex. For example, i < lastIndex makes ~(i -
                                        // lastIndex) non-negative, so >>>31 gives 0; at i ==
                                        // lastIndex, ~0 >>> 31 gives 1.
                                        int count = 8 - (~(i - lastIndex) >>> 31);
                                        for (int j = 0; j < count; j++) {
                                            // Only bytes below 128 are visited, and each maps to
                                            // element i*8 + j.
                                            if ((0xffL & slot) < 128L) {
                                                invalidated.a((g84) elements[(i << 3) + j]);
                                            }
                                            slot >>= 8;
                                        }
                                        // Only the word at lastIndex is short, so the walk ends
                                        // there.
                                        if (count != 8) {
                                            return result;
                                        }
                                    }
                                    if (i == lastIndex) {
                                        return result;
                                    }
                                    i++;
                                }
                            }
                        } else {
                            invalidated.a((g84) valueOrSet);
                        }
                    }
                }
                return result;
            }
        }
    }
}
