package unnamed;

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
  public final float sizeFor(long j, ScreenDensity density) {
    return density.dpToPx(size);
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

    // Equality goes through DpUtils.areEqual, while hashCode hashes the raw float.
    if (!DpUtils.areEqual(size, otherSize.size)) {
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
