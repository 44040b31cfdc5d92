/*
 * Captures every argument of one ComposeBridge.circularProgressIndicator call so the call can be
 * repeated with the Composer it is invoked with. The int passed as the second argument is not used
 * for the flags; the stored flags are used instead.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HeaderPainter implements Function2 {

  public final Modifier layout;
  public final long startTime;
  public final float fraction;
  public final long endTime;
  public final int steps;
  public final float threshold;
  public final int flags;
  public final int maxSize;

  public HeaderPainter(
      Modifier layout,
      long time1,
      float fraction,
      long time2,
      int steps,
      float threshold,
      int flags,
      int maxSize
  ) {
    this.layout =
      layout;
    this.startTime =
      time1;
    this.fraction =
      fraction;
    this.endTime =
      time2;
    this.steps =
      steps;
    this.threshold =
      threshold;
    this.flags =
      flags;
    this.maxSize =
      maxSize;
  }

  @Override
  public final Unit invoke(
      Object p1,
      Object p2
  ) {
    Object composer =
      p1;
    ((Integer) p2).intValue();
    // The lowest bit of flags is forced on before updateChangedFlags rewrites them, while maxSize
    // goes through unchanged as the final argument.
    int iN =
      RecomposeScopeImplKt.
        updateChangedFlags(
          flags |
            1
        );
    ComposeBridge.circularProgressIndicator(
      layout,
      startTime,
      fraction,
      endTime,
      steps,
      threshold,
      (Composer) composer,
      iN,
      maxSize
    );
    return Unit.INSTANCE;
  }
}
