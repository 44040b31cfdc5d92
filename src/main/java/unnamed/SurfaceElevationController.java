/*
 * Keeps the flat, interactive, elevation, colour and border settings. At construction it builds
 * tonalElevation from a dp0 start value, and shadowElevation from an su whose callback refers back
 * to this object and is passed to U0. M0 stores one launched job in shadowTonalJob and creates
 * animatedBorderColor once, from the colour the colour source returns for the current flags.
 * launchAnimations launches two more ct1 jobs, and collectFrames clears animatingToPressState
 * before collecting from the elevation.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import java.util.ArrayList;

public final class SurfaceElevationController extends zk0 implements f80 {
    public boolean animatingToPressState;
    public ig4 shadowTonalJob;
    public he animatedBorderColor;
    public boolean flat;
    public boolean interactive;
    public xv1 elevation;
    public float pressedElevation;
    public float hoveredElevation;
    public bp4 colors;
    public v94 border;
    public final he tonalElevation;
    public final su shadowElevation;

    public SurfaceElevationController(boolean flat, boolean interactive, xv1 elevation, bp4 colors, v94 border) {
        this.flat = flat;
        this.interactive = interactive;
        this.elevation = elevation;
        pressedElevation = 2.0F;
        hoveredElevation = 1.0F;
        this.colors = colors;
        this.border = border;
        // animatingToPressState is still false at this point, so the start value is always 1.0.
        float initialTonal = !animatingToPressState || !flat ? 1.0F : 2.0F;
        dp0 initialValue = new dp0(initialTonal);
        bx4 converter = ue5.r;
        tonalElevation = new he(initialValue, converter, null, 12);
        y drawCallback = new y(19, this);
        uu drawCache = new uu();
        su drawNode = new su(drawCache, drawCallback);
        U0(drawNode);
        shadowElevation = drawNode;
    }

    @Override
    public final boolean J0() {
        return false;
    }

    @Override
    public final void M0() {
        shadowTonalJob = jg5.K(I0(), null, null, new ct1(this, null, 2), 3);
        // Only the first M0 call builds animatedBorderColor; later calls reuse it.
        if (animatedBorderColor == null) {
            bp4 colorSource = colors;
            // When colors is null, a fallback source is built from two values read through se5.K.
            long color = (colorSource == null ? fp4.s((w20) se5.K(this, y20.a), (ur4) se5.K(this, vr4.a)) : colorSource).c(flat, this.interactive, animatingToPressState);
            p20 boxedColor = new p20(color);
            z20 colorSpace = p20.e(color);
            k4 toVector = k4.D;
            i6 fromVector = new i6(8, colorSpace);
            bx4 colorConverter = new bx4(toVector, fromVector);
            animatedBorderColor = new he(boxedColor, colorConverter, null, 12);
        }
    }

    public final void launchAnimations() {
        jg5.K(I0(), null, null, new ct1(this, null, 0), 3);
        jg5.K(I0(), null, null, new ct1(this, null, 1), 3);
    }

    public final Object collectFrames(SuspendLambda continuation) {
        animatingToPressState = false;
        ArrayList interactions = new ArrayList<>();
        Object result = elevation.a().a(new e20(interactions, 4, this), continuation);
        // A suspension is passed up unchanged; otherwise Unit.a is returned once collection
        // finishes.
        if (result == xb0.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.a;
    }
}
