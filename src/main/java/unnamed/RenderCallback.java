/*
 * Holds the arguments of one ComposeHelpersKt.PainterImage call and repeats that call with the
 * Composer it is invoked with. The arguments are passed in the same order as the constructor takes
 * them.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

public final class RenderCallback
  implements
    Function2 {

  public final Painter
    state;
  public final String
    title;
  public final Modifier
    layout;
  public final Alignment
    color;
  public final ContentScale
    shape;
  public final float
    elevation;
  public final int
    flags;
  public final int
    changedFlags;

  public RenderCallback(
      Painter state,
      String title,
      Modifier layout,
      Alignment color,
      ContentScale shape,
      float elevation,
      int flags,
      int changedFlags
  ) {
    this.state = state;
    this.title = title;
    this.layout = layout;
    this.color = color;
    this.shape = shape;
    this.elevation = elevation;
    this.flags = flags;
    this.changedFlags = changedFlags;
  }

  @Override
  public final Unit invoke(
      Object p1,
      Object p2
  ) {
    // p1 must be a Composer, and p2 is unboxed as an Integer, so a null or a value of another type
    // throws.
    Object composer =
      p1;
    ((Integer) p2).
      intValue();

    // The lowest bit of flags is forced on before updateChangedFlags rewrites them; changedFlags
    // is passed to the call unchanged.
    int iN =
      RecomposeScopeImplKt.
        updateChangedFlags(
          flags |
            1
        );

    ComposeHelpersKt.
      PainterImage(
        state,
        title,
        layout,
        color,
        shape,
        elevation,
        (Composer) composer,
        iN,
        changedFlags
      );
    return Unit.INSTANCE;
  }
}
