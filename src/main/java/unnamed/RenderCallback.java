package unnamed;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;

public final class RenderCallback
  implements
    Function2 {

  public final SectionState
    state;
  public final String
    title;
  public final Modifier
    layout;
  public final SectionStyle
    color;
  public final CacheScale
    shape;
  public final float
    elevation;
  public final int
    flags;
  public final int
    changedFlags;

  public RenderCallback(
      SectionState state,
      String title,
      Modifier layout,
      SectionStyle color,
      CacheScale shape,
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
    Object composer =
      p1;
    ((Integer) p2).
      intValue();

    // Bit 0 is forced on before merging, and changedFlags passes through unchanged. p2 is only
    // unboxed, so it must be an Integer.
    int iN =
      StringResources.
        mergeFlags(
          flags |
            1
        );

    ComposeHelpers.
      DrawableSection(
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
