package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class LayerPainter implements Function1 {

  public final int kind;
  public final MeasuredItem background;
  public final MeasuredItem icon;
  public final int offsetX;
  public final int offsetY;
  public final MeasuredItem badge;
  public final int iconX;
  public final int iconY;
  public final int badgeX;
  public final int badgeY;

  /**
   * This constructor always uses kind 1, and its parameter order differs from the other
   * constructor's.
   */
  public LayerPainter(
      MeasuredItem background,
      int offsetX,
      int offsetY,
      MeasuredItem icon,
      int iconX,
      int iconY,
      MeasuredItem badge,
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

  public LayerPainter(
      MeasuredItem background,
      MeasuredItem icon,
      int offsetX,
      int offsetY,
      MeasuredItem badge,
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
    LayoutPlacer canvas = (LayoutPlacer) p;
    int kind = this.kind;
    Unit unit = Unit.INSTANCE;
    int badgeY = this.badgeY;
    int badgeX = this.badgeX;
    MeasuredItem icon = this.icon;
    int iconY = this.iconY;
    int iconX = this.iconX;
    MeasuredItem badge = this.badge;
    int offsetY = this.offsetY;
    int offsetX = this.offsetX;
    MeasuredItem background = this.background;
    // In kinds other than 1, offsetX and offsetY position the icon, iconX and iconY the badge, and
    // badgeX by badgeY gives the centering area.
    switch (kind) {
      case 0:
        // The background, if any, is centered in the badgeX by badgeY area.
        if (background != null) {
          LayoutPlacer.place(
            canvas,
            background,
            (badgeX - background.width) / 2,
            (badgeY - background.height) / 2
          );
        }

        LayoutPlacer.place(
          canvas,
          icon,
          offsetX,
          offsetY
        );

        LayoutPlacer.place(
          canvas,
          badge,
          iconX,
          iconY
        );

        return unit;
      // Kind 1 places each item at its own coordinates, so background must not be null here.
      case 1:

        LayoutPlacer.place(
          canvas,
          background,
          offsetX,
          offsetY
        );

        LayoutPlacer.place(
          canvas,
          icon,
          iconX,
          iconY
        );

        LayoutPlacer.place(
          canvas,
          badge,
          badgeX,
          badgeY
        );
        return unit;
      default:
        if (background != null) {
          LayoutPlacer.place(
            canvas,
            background,
            (badgeX - background.width) / 2,
            (badgeY - background.height) / 2
          );
        }

        LayoutPlacer.place(
          canvas,
          icon,
          offsetX,
          offsetY
        );

        LayoutPlacer.place(
          canvas,
          badge,
          iconX,
          iconY
        );

        return unit;
    }
  }
}
