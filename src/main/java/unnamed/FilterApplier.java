/*
 * Two-argument function that places the held rulers through BagBridge.placeEntries, passing a
 * placement scope and a number converted to float.
 */
package unnamed;

import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.layout.Ruler;
import kotlin.jvm.functions.Function2;

/**
 * Places the filter entries; mode 0 passes {@code true}, any other mode {@code false}.
 */
public final class FilterApplier extends ValueEnum implements Function2 {

  public final Ruler[] filters;
  public final int mode;

  public FilterApplier(
      Ruler[] filters,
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
        // o must be a PlacementScope and o1 any Number; other types throw ClassCastException
        // before placement.
        return BagBridge.placeEntries((Placeable.PlacementScope) o, true, filters, ((Number) o1).floatValue());
      default:
        return BagBridge.placeEntries((Placeable.PlacementScope) o, false, filters, ((Number) o1).floatValue());
    }
  }
}
