/*
 * Merges paragraph settings into a c33. Every int argument of 0, null object, or lineHeight whose
 * 0xff00000000 bits are all clear counts as unset and keeps the style's own field. The static
 * field b is fixed at 0, and a copies cs4.c when the class initializes.
 */
package unnamed;

public abstract class d33 {
    public static final int b;
    public static final long a;

    static {
        b = 0;
        ds4[] units = cs4.b;
        a = cs4.c;
    }

    // Returns the style itself when no argument overrides it, otherwise a copy with the given values filled in.
    public static final c33 a(c33 style, int textAlign, int textDirection, long lineHeight, vq4 textIndent, oa3 platformParagraphStyle, n82 lineHeightStyle, int lineBreak, int hyphens, or4 textMotion) {
        if (textAlign == 0 || textAlign == style.a) {
            ds4[] units = cs4.b;
            // Example: textAlign 0, a lineHeight with those bits clear, all objects null and the
            // other ints 0 pass every clause, so style comes back as is. A textAlign of 3 against
            // a style.a of 5 fails the outer test and leads to the copy below.
            if (((lineHeight & 0xff00000000L) == 0L || cs4.a(lineHeight, style.c)) && (textIndent == null || textIndent.equals(style.d))
                    && (textDirection == 0 || textDirection == style.b)
                    && (platformParagraphStyle == null || platformParagraphStyle.equals(style.e)) && (lineHeightStyle == null || lineHeightStyle.equals(style.f))
                    && (lineBreak == 0 || lineBreak == style.g)
                    && (hyphens == 0 || hyphens == style.h) && (textMotion == null || textMotion.equals(style.i))) {
                return style;
            }
        }
        ds4[] units = cs4.b;
        // lineHeight counts as set only when some bit under 0xff00000000 is non-zero. A value with
        // only its low 32 bits set keeps style.c.
        long mergedLineHeight = (lineHeight & 0xff00000000L) == 0L ? style.c : lineHeight;
        vq4 mergedIndent = textIndent == null ? style.d : textIndent;
        int mergedAlign = textAlign == 0 ? style.a : textAlign;
        int mergedDirection = textDirection == 0 ? style.b : textDirection;
        oa3 currentPlatformStyle = style.e;
        // This takes the argument when it is non-null and the style's value otherwise. When both
        // are null the result is null either way.
        oa3 mergedPlatformStyle = currentPlatformStyle != null && platformParagraphStyle == null ? currentPlatformStyle : platformParagraphStyle;
        n82 mergedLineHeightStyle = lineHeightStyle == null ? style.f : lineHeightStyle;
        int mergedLineBreak = lineBreak == 0 ? style.g : lineBreak;
        int mergedHyphens = hyphens == 0 ? style.h : hyphens;
        or4 mergedMotion = textMotion == null ? style.i : textMotion;
        return new c33(mergedAlign, mergedDirection, mergedLineHeight, mergedIndent, mergedPlatformStyle, mergedLineHeightStyle, mergedLineBreak, mergedHyphens, mergedMotion);
    }
}
