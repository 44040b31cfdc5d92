/*
 * Measures text at a candidate font size and converts text units to pixels, with density values
 * taken from the shared TextState's density. measure temporarily writes the candidate size into
 * the state's style, lays out and builds a Session, then puts the original style back. toPx2
 * resolves Em values against the style's own font size.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class AutoSizeDensity implements Density {
    /**
     * Session from the most recent measure call, or null before the first call.
     */
    public Session lastResult;
    public final TextState state;

    public AutoSizeDensity(final TextState state) {
        this.state = state;
    }

    @Override
    public final float fontScale() {
        final TextState state = this.state;
        final Density density = state.k;
        // getClass() throws NullPointerException at once if the state has no density set.
        density.getClass();
        return density.fontScale();
    }

    @Override
    public final float getDensity() {
        final TextState state = this.state;
        final Density density = state.k;
        density.getClass();
        return density.getDensity();
    }

    public final Session measure(final long constraints, long fontSize) {
        final TextState state = this.state;
        final zr4 originalStyle = state.l;
        // An Em size is passed through vl2.a together with the style's current size, so the
        // comparison below works on the converted value.
        if (TextUnit.isEm(fontSize)) {
            fontSize = vl2.a(state.l.a.b, fontSize);
        }
        // The style is replaced only when the requested size differs from the current one.
        if (!TextUnit.isEqualRaw(fontSize, state.l.a.b)) {
            state.f(zr4.a(state.l, 0L, fontSize, null, null, 0L, 0, 0L, null, null, 16777213));
        }
        long layoutConstraints = constraints;
        // When state.f exceeds 1, the constraints pass through state.h first, and both the layout
        // and the Session use that adjusted value.
        if (state.f > 1) {
            final LayoutDirection layoutInput = state.n;
            layoutInput.getClass();
            layoutConstraints = state.h(constraints, layoutInput);
        }
        final LayoutDirection measureInput = state.n;
        measureInput.getClass();
        final rl2 measured = state.b(layoutConstraints, measureInput);
        final LayoutDirection resultInput = state.n;
        resultInput.getClass();
        this.lastResult = state.g(resultInput, layoutConstraints, measured);
        // Restoring the captured style means measure leaves no lasting change on the state, so
        // every call starts from the original font size.
        state.f(originalStyle);
        return this.lastResult;
    }

    @Override
    public final float toPx2(final long textUnit) {
        if (TextUnit.isEm(textUnit)) {
            final TextState state = this.state;
            if (!TextUnit.isEm(state.l.a.b)) {
                // With no font size set on the style, an Em value cannot be resolved, so this logs
                // and returns 0 instead of throwing.
                if (TextUnit.isEqualRaw(state.l.a.b, TextUnit.UNSPECIFIED)) {
                    Logger2.i("InternalAutoSize -> toPx(): Cannot convert Em to Px when style.fontSize is not set. Please specify a font size.");
                    return 0.0f;
                }
                // Converts the style's size recursively and scales it. For example, 1.5em over a
                // style size worth 20px gives 30px.
                return this.toPx2(state.l.a.b) * TextUnit.getValue(textUnit);
            }
            else {
                Logger2.i("InternalAutoSize -> toPx(): Cannot convert Em to Px when style.fontSize is Em\nDeclare the composable's style.fontSize with Sp units instead.");
                return 0.0f;
            }
        }
        else {
            // For values that are not Em, the result of x is multiplied by the density.
            final float x = this.x(textUnit);
            final float density = this.getDensity();
            return x * density;
        }
    }
}
