package unnamed;

import androidx.compose.ui.unit.Density;

/**
 * A corner size given in dp, converted to pixels with the given density.
 */
public final class DpCornerSize implements LongToFloatFunction {

  public final float size;

  public DpCornerSize(
      float size
  ) {
    this.size =
      size;
  }

  @Override
  public final float sizeFor(long j, Density density) {
    return size * density.getDensity();
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof DpCornerSize)) {
      return false;
    }
    DpCornerSize otherSize = (DpCornerSize) other;

    // Equality compares as Dp.equals does (Float.compare), while hashCode hashes the raw float.
    if (Float.compare(size, otherSize.size) != 0) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return Float.hashCode(size);
  }

  @Override
  public final String toString() {
    return "CornerSize(size = " + size + ".dp)";
  }
}
