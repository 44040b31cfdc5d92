/*
 * Places three placeables in a placement scope, with kind selecting the layout. Kind 1, which the
 * first constructor always sets, places each placeable at its own coordinate pair. Every other
 * kind centres an optional background in a box whose width and height are badgeX and badgeY, then
 * places icon at offsetX, offsetY and badge at iconX, iconY. The constructors take the same fields
 * in different orders, so callers must match argument order to the constructor they use.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.ui.layout.Placeable;

public final class LayerPainter implements Function1 {

  public final int kind;
  public final Placeable background;
  public final Placeable icon;
  public final int offsetX;
  public final int offsetY;
  public final Placeable badge;
  public final int iconX;
  public final int iconY;
  public final int badgeX;
  public final int badgeY;

  public LayerPainter(
      Placeable background,
      int offsetX,
      int offsetY,
      Placeable icon,
      int iconX,
      int iconY,
      Placeable badge,
      int badgeX,
      int badgeY
  ) {
    this.kind = 1;
    this.background = background;
    this.offsetX = offsetX;
    this.offsetY = offsetY;
    this.icon = icon;
    this.iconX = iconX;
    this.iconY = iconY;
    this.badge = badge;
    this.badgeX = badgeX;
    this.badgeY = badgeY;
  }

  /**
   * Same fields as the first constructor in another order, with kind given by the caller.
   */
  public LayerPainter(
      Placeable background,
      Placeable icon,
      int offsetX,
      int offsetY,
      Placeable badge,
      int iconX,
      int iconY,
      int badgeX,
      int badgeY,
      int kind
  ) {
    this.kind = kind;
    this.background = background;
    this.icon = icon;
    this.offsetX = offsetX;
    this.offsetY = offsetY;
    this.badge = badge;
    this.iconX = iconX;
    this.iconY = iconY;
    this.badgeX = badgeX;
    this.badgeY = badgeY;
  }

  @Override
  public final Unit invoke(Object p) {
    Placeable.PlacementScope canvas = (Placeable.PlacementScope) p;
    int kind = this.kind;
    Unit unit = Unit.INSTANCE;
    int badgeY = this.badgeY;
    int badgeX = this.badgeX;
    Placeable icon = this.icon;
    int iconY = this.iconY;
    int iconX = this.iconX;
    Placeable badge = this.badge;
    int offsetY = this.offsetY;
    int offsetX = this.offsetX;
    Placeable background = this.background;
    // Each placement uses z-index 0, so later calls draw over earlier ones: background, then icon,
    // then badge.
    switch (kind) {
      case 0:
        // The background, if any, is centered in the badgeX by badgeY area.
        if (background != null) {
          // E.g. a 40 by 40 background in a 100 by 60 box lands at (30, 10); integer division
          // truncates odd or negative differences toward zero.
          canvas.placeRelative(
            background,
            (badgeX - background.getWidth()) / 2,
            (badgeY - background.getHeight()) / 2, 0.0f
          );
        }

        // In this layout the names shift: offsetX and offsetY place icon, and iconX and iconY
        // place badge.
        canvas.placeRelative(
          icon,
          offsetX,
          offsetY, 0.0f
        );

        canvas.placeRelative(
          badge,
          iconX,
          iconY, 0.0f
        );

        return unit;
      case 1:

        // Kind 1 has no null check, so background must be non-null here.
        canvas.placeRelative(
          background,
          offsetX,
          offsetY, 0.0f
        );

        canvas.placeRelative(
          icon,
          iconX,
          iconY, 0.0f
        );

        canvas.placeRelative(
          badge,
          badgeX,
          badgeY, 0.0f
        );
        return unit;
      default:
        // Same layout as kind 0.
        if (background != null) {
          canvas.placeRelative(
            background,
            (badgeX - background.getWidth()) / 2,
            (badgeY - background.getHeight()) / 2, 0.0f
          );
        }

        canvas.placeRelative(
          icon,
          offsetX,
          offsetY, 0.0f
        );

        canvas.placeRelative(
          badge,
          iconX,
          iconY, 0.0f
        );

        return unit;
    }
  }
}
