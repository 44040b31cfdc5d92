package unnamed;

/**
 * Places the filter entries; mode 0 passes {@code true}, any other mode {@code false}.
 */
public final class FilterApplier extends ValueEnum implements Function2 {

  public final FilterEntry[] filters;
  public final int mode;

  public FilterApplier(
      FilterEntry[] filters,
      int mode
  ) {
    super(2);
    this.mode = mode;
    this.filters = filters;
  }

  @Override
  public final Object invoke(Object o, Object o1) {
    switch (mode) {
      case 0:
        // o must be a LayoutPlacer and o1 a Number, or the cast throws ClassCastException.
        return CloseablesKt.placeEntries((LayoutPlacer) o, true, filters, ((Number) o1).floatValue());
      default:
        return CloseablesKt.placeEntries((LayoutPlacer) o, false, filters, ((Number) o1).floatValue());
    }
  }
}
