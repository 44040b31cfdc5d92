/*
 * Turns an integer id into a route string and navigates the held controller there, with kind
 * choosing one of three route prefixes.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.navigation.NavHostController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;

public final class NavigationAction implements Function1 {

  public final int kind;
  public final NavHostController navigator;

  public NavigationAction(
      NavHostController navigator,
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

    // The id is unboxed here, so a null id throws NullPointerException and a non-Integer throws
    // ClassCastException, both before navigate runs.
    int navigateId =
      (Integer) id;

    // Kinds 0 and 3 open the drama route with the fixed query. Kinds 1, 6, 7 and 9 open "star/",
    // and every other kind opens "creator/". Example: kind 1 with id 42 navigates to "star/42".
    // Every call passes no navigation options and no navigator extras.
    switch (kind) {
      // The id goes into the path and both query parameters are fixed; e.g. id 7 gives
      // "drama/7?targetEpisodeId=-1&returnToFeed=false".
      case 0:
        nav.
          navigate(
            "drama/" + navigateId + "?targetEpisodeId=-1&returnToFeed=false",
            (NavOptions) null,
            (Navigator.Extras) null
          );
        return unit;

      case 1:
        nav.
          navigate(
            "star/" + navigateId,
            (NavOptions) null,
            (Navigator.Extras) null
          );
        return unit;

      // Cases with the same prefix build identical strings, so changing a route means editing each
      // of its cases, plus default for "creator/".
      case 2:
        nav.
          navigate(
            "creator/" + navigateId,
            (NavOptions) null,
            (Navigator.Extras) null
          );
        return unit;

      case 3:
        nav.
          navigate(
            "drama/" + navigateId + "?targetEpisodeId=-1&returnToFeed=false",
            (NavOptions) null,
            (Navigator.Extras) null
          );
        return unit;

      case 4:
        nav.
          navigate(
            "creator/" + navigateId,
            (NavOptions) null,
            (Navigator.Extras) null
          );
        return unit;

      case 5:
        nav.
          navigate(
            "creator/" + navigateId,
            (NavOptions) null,
            (Navigator.Extras) null
          );
        return unit;

      case 6:
        nav.
          navigate(
            "star/" + navigateId,
            (NavOptions) null,
            (Navigator.Extras) null
          );
        return unit;

      case 7:
        nav.
          navigate(
            "star/" + navigateId,
            (NavOptions) null,
            (Navigator.Extras) null
          );
        return unit;

      case 8:
        nav.
          navigate(
            "creator/" + navigateId,
            (NavOptions) null,
            (Navigator.Extras) null
          );
        return unit;

      case 9:
        nav.
          navigate(
            "star/" + navigateId,
            (NavOptions) null,
            (Navigator.Extras) null
          );
        return unit;

      // Any kind outside 0 to 9, negatives included, lands here.
      default:
        nav.
          navigate(
            "creator/" + navigateId,
            (NavOptions) null,
            (Navigator.Extras) null
          );
        return unit;
    }
  }
}
