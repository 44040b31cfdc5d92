/*
 * Holds many unrelated single-argument conversions behind one Function1, picked by
 * switching_field. They store keys on a y74 receiver, compute pairs of distances from a text
 * field's cursor, build a dq4 from a two-element list, split a styled range, format a byte as hex,
 * and pack or unpack pairs of floats or ints in a single long. Cases that only check or store
 * break to the shared Unit.a return.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import java.util.Arrays;
import java.util.List;

/**
 * The behaviour depends on switching_field. Each case casts p0 to a different type, so a
 * mismatched argument throws ClassCastException. Cases that only run side effects return Unit.a.
 */
public final class SwitchConverter implements Function1 {
    public final int switching_field;

    public SwitchConverter(int index) {
        this.switching_field = index;
    }

    @Override
    public final Object b(Object p0) {
        switch (this.switching_field) {
            case 0: {
                y74 receiver = (y74) p0;
                t02[] properties = v74.a;
                x74 key = t74.m;
                t02 property = v74.a[5];
                receiver.a(key, Boolean.TRUE);
                break;
            }
            case 1: {
                lf value = (lf) p0;
                break;
            }
            // A null Float fails in getClass with NullPointerException; any other Float returns
            // Unit.a.
            case 2:
                ((Float) p0).getClass();
                break;
            case 3: {
                yp4 textField = (yp4) p0;
                String text = textField.g.b;
                long cursorIndex = textField.f;
                int sentinel = rr4.c;
                // The low 32 bits of f hold the cursor offset. With the cursor at 0, prevCodePoint
                // stays -1 and null is returned.
                int n = (int) (cursorIndex & 4294967295L);
                int prevCodePoint;
                if (n > 0) {
                    jy0 emojiCompat = mc5.j0();
                    if (emojiCompat == null) {
                        if (n > 0) {
                            prevCodePoint = Character.offsetByCodePoints(text, n, -1);
                        } else {
                            prevCodePoint = -1;
                        }
                    } else {
                        // When mc5.j0 yields an object, its b result at n - 1 is used if it is
                        // non-negative. Otherwise the code steps back one code point. For example,
                        // text "ab" with cursor 2 gives 1, so the result is dl0(1, 0).
                        int b = emojiCompat.b(text, n - 1);
                        if (b < 0) {
                            if (n > 0) {
                                prevCodePoint = Character.offsetByCodePoints(text, n, -1);
                            } else {
                                prevCodePoint = -1;
                            }
                        } else {
                            prevCodePoint = b;
                        }
                    }
                } else {
                    prevCodePoint = -1;
                }
                if (prevCodePoint != -1) {
                    return new dl0((int) (textField.f & 4294967295L) - prevCodePoint, 0);
                }
                return null;
            }
            case 4: {
                yp4 textField2 = (yp4) p0;
                String text2 = textField2.g.b;
                long cursorIndex2 = textField2.f;
                int sentinel2 = rr4.c;
                // mc5.e0 returns an offset or -1. The pair holds 0 and then the distance from the
                // cursor, so cursor 2 and offset 5 give dl0(0, 3).
                int nextBreak = mc5.e0((int) (cursorIndex2 & 4294967295L), text2);
                if (nextBreak != -1) {
                    return new dl0(0, nextBreak - ((int) (textField2.f & 4294967295L)));
                }
                return null;
            }
            // Cases 5 to 8 read a target offset from the field. Cases 5 and 7 yield (cursor -
            // target, 0) and cases 6 and 8 yield (0, target - cursor), while a null target gives
            // null. For example, cursor 10 and target 4 in case 5 give dl0(6, 0).
            case 5: {
                yp4 textField3 = (yp4) p0;
                Number target = textField3.e();
                if (target != null) {
                    int intValue = target.intValue();
                    long cursorIndex3 = textField3.f;
                    int sentinel3 = rr4.c;
                    return new dl0((int) (cursorIndex3 & 4294967295L) - intValue, 0);
                }
                return null;
            }
            case 6: {
                yp4 textField4 = (yp4) p0;
                Number target2 = textField4.d();
                if (target2 != null) {
                    int intValue2 = target2.intValue();
                    long cursorIndex4 = textField4.f;
                    int sentinel4 = rr4.c;
                    return new dl0(0, intValue2 - ((int) (cursorIndex4 & 4294967295L)));
                }
                return null;
            }
            case 7: {
                yp4 textField5 = (yp4) p0;
                Number target3 = textField5.c();
                if (target3 != null) {
                    int intValue3 = target3.intValue();
                    long cursorIndex5 = textField5.f;
                    int sentinel5 = rr4.c;
                    return new dl0((int) (cursorIndex5 & 4294967295L) - intValue3, 0);
                }
                return null;
            }
            case 8: {
                yp4 textField6 = (yp4) p0;
                Number target4 = textField6.b();
                if (target4 != null) {
                    int intValue4 = target4.intValue();
                    long cursorIndex6 = textField6.f;
                    int sentinel6 = rr4.c;
                    return new dl0(0, intValue4 - ((int) (cursorIndex6 & 4294967295L)));
                }
                return null;
            }
            // Index 1 must hold a Boolean, where true picks Vertical, and index 0 a Float
            // position. A null element throws NullPointerException at getClass, and a list shorter
            // than two throws IndexOutOfBoundsException.
            case 9: {
                List list = (List) p0;
                Object defaultValue = dq4.g;
                Object vertical = list.get(1);
                vertical.getClass();
                l03 orientation = ((Boolean) vertical).booleanValue() ? l03.Vertical : l03.Horizontal;
                Object position = list.get(0);
                position.getClass();
                float positionValue = (Float) position;
                return new dq4(orientation, positionValue);
            }
            case 10: {
                rq4 value = (rq4) p0;
                break;
            }
            case 11: {
                gr4 value = (gr4) p0;
                break;
            }
            case 12: {
                wf range = (wf) p0;
                Object item = range.a;
                // A range is passed alone to j20.s when its item isn't an x82, or when b() gives
                // null or a result whose a, b, c and d are all null.
                if (!(item instanceof x82)) {
                    return j20.s(new wf[]{range});
                }
                lr4 styles = ((x82) item).b();
                if (styles == null || (styles.a == null && styles.b == null && styles.c == null && styles.d == null)) {
                    return j20.s(new wf[]{range});
                }
                Object item2 = range.a;
                item2.getClass();
                lr4 styles2 = ((x82) item2).b();
                re4 style;
                // Otherwise a second wf with the same b and c is added, using styles.a. When
                // styles.a is null, a re4 built with mask 65535, which sets all sixteen mask bits,
                // is used instead.
                if (styles2 == null || (style = styles2.a) == null) {
                    style = new re4(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null,
                            65535);
                }
                return j20.s(new wf[]{range, new wf(style, range.b, range.c)});
            }
            case 13:
                ((y74) p0).a(t74.B, Unit.a);
                break;
            case 14: {
                // The cast accepts null, so any yv4 or null returns TRUE.
                yv4 value = (yv4) p0;
                return Boolean.TRUE;
            }
            // Gives two lowercase hex digits with zero padding, so 10 becomes "0a". Formatter
            // treats a negative Byte as unsigned over 8 bits, so -1 becomes "ff".
            case 15:
                Byte b3 = (Byte) p0;
                return String.format("%02x", Arrays.copyOf(new Object[]{b3}, 1));
            case 16:
                return new of((Float) p0);
            // The Integer is widened to float first, so values above 2^24 can lose precision;
            // 16777217 becomes 16777216.0.
            case 17: {
                float f = ((Integer) p0).intValue();
                return new of(f);
            }
            // The int cast truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
            case 18:
                return (int) ((of) p0).a;
            case 19:
                return new of(((dp0) p0).a);
            case 20:
                return new dp0(((of) p0).a);
            // Cases 21, 23 and 25 split a long into two floats, high half first. Cases 22, 24 and
            // 26 pack them back with floatToRawIntBits and mask the low half, so a negative second
            // value cannot overwrite the high half; a round trip keeps the exact bits.
            case 21:
                long p1 = ((fp0) p0).a;
                return new pf(Float.intBitsToFloat((int) (p1 >> 32)), Float.intBitsToFloat((int) (p1 & 4294967295L)));
            case 22:
                long floatToRawIntBits = (((long) Float.floatToRawIntBits(((pf) p0).a)) << 32) | (Float.floatToRawIntBits(((pf) p0).b) & 4294967295L);
                return new fp0(floatToRawIntBits);
            case 23:
                long p3 = ((vb4) p0).a;
                return new pf(Float.intBitsToFloat((int) (p3 >> 32)), Float.intBitsToFloat((int) (p3 & 4294967295L)));
            case 24:
                long floatToRawIntBits2 = (((long) Float.floatToRawIntBits(((pf) p0).a)) << 32) | (Float.floatToRawIntBits(((pf) p0).b) & 4294967295L);
                return new vb4(floatToRawIntBits2);
            case 25:
                long p5 = ((vw2) p0).a;
                return new pf(Float.intBitsToFloat((int) (p5 >> 32)), Float.intBitsToFloat((int) (p5 & 4294967295L)));
            case 26:
                long floatToRawIntBits3 = (((long) Float.floatToRawIntBits(((pf) p0).a)) << 32) | (Float.floatToRawIntBits(((pf) p0).b) & 4294967295L);
                return new vw2(floatToRawIntBits3);
            // Case 27 and the default case read two ints from the high and low halves and widen
            // them to floats. Case 28 rounds each float with Math.round before packing, so (1.5,
            // -1.5) becomes (2, -1), because halves round toward positive infinity.
            case 27:
                long p7 = ((iv1) p0).a;
                return new pf((int) (p7 >> 32), (int) (p7 & 4294967295L));
            case 28:
                long rounded = ((((long) Math.round(((pf) p0).a)) << 32) | (Math.round(((pf) p0).b) & 4294967295L));
                return new iv1(rounded);
            default:
                long p9 = ((qv1) p0).a;
                return new pf((int) (p9 >> 32), (int) (p9 & 4294967295L));
        }
        return Unit.a;
    }
}
