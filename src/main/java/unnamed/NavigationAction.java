package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class NavigationAction implements Function1 {

  public final int kind;
  public final AppNavigator navigator;

  public NavigationAction(
      AppNavigator navigator,
      int kind
  ) {
    this.kind =
      kind;
    this.navigator =
      navigator;
  }

  @Override
  public final Unit invoke(
      Object id
  ) {

    int kind =
      this.kind;

    Unit unit =
      Unit.INSTANCE;

    var nav =
      navigator;

    // id must be a non-null Integer, or unboxing throws.
    int navigateId =
      (Integer) id;

    // Kinds 0 and 3 open the drama route with the fixed query. Kinds 1, 6, 7 and 9 open "star/",
    // and every other kind opens "creator/". Example: kind 1 with id 42 navigates to "star/42".
    // Every call passes null and 6.
    switch (kind) {
      case 0:
        AppNavigator.
          navigate(
            nav,
            HashUtils2.concat("drama/", navigateId, "?targetEpisodeId=-1&returnToFeed=false"),
            null,
            6
          );
        return unit;

      case 1:
        AppNavigator.
          navigate(
            nav,
            "star/" + navigateId,
            null,
            6
          );
        return unit;

      case 2:
        AppNavigator.
          navigate(
            nav,
            "creator/" + navigateId,
            null,
            6
          );
        return unit;

      case 3:
        AppNavigator.
          navigate(
            nav,
            HashUtils2.concat("drama/", navigateId, "?targetEpisodeId=-1&returnToFeed=false"),
            null,
            6
          );
        return unit;

      case 4:
        AppNavigator.
          navigate(
            nav,
            "creator/" + navigateId,
            null,
            6
          );
        return unit;

      case 5:
        AppNavigator.
          navigate(
            nav,
            "creator/" + navigateId,
            null,
            6
          );
        return unit;

      case 6:
        AppNavigator.
          navigate(
            nav,
            "star/" + navigateId,
            null,
            6
          );
        return unit;

      case 7:
        AppNavigator.
          navigate(
            nav,
            "star/" + navigateId,
            null,
            6
          );
        return unit;

      case 8:
        AppNavigator.
          navigate(
            nav,
            "creator/" + navigateId,
            null,
            6
          );
        return unit;

      case 9:
        AppNavigator.
          navigate(
            nav,
            "star/" + navigateId,
            null,
            6
          );
        return unit;

      default:
        AppNavigator.
          navigate(
            nav,
            "creator/" + navigateId,
            null,
            6
          );
        return unit;
    }
  }
}
