/*
 * Adds display-cutout handling to the platform-backed insets layer. Consuming the cutout wraps the
 * platform's consumeDisplayCutout result in a new WindowInsetsCompat. The cutout itself comes back
 * wrapped in DisplayCutoutCompat, or as null when the platform reports none.
 */
package unnamed;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.Objects;

public class DisplayCutoutWindowInsets extends WindowInsetsImpl {

    public DisplayCutoutWindowInsets(WindowInsetsCompat windowInsetsCompat, WindowInsets realWindowInsets) {
        super(windowInsetsCompat, realWindowInsets);
    }

    public DisplayCutoutWindowInsets(WindowInsetsCompat WindowInsetsCompat, DisplayCutoutWindowInsets WindowInsetsImpl) {
        super(WindowInsetsCompat, WindowInsetsImpl);
    }

    @Override
    public WindowInsetsCompat consumeDisplayCutoutInsets() {
        return WindowInsetsCompat.wrap(platformInsets.consumeDisplayCutout(), null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DisplayCutoutWindowInsets)) return false;
        DisplayCutoutWindowInsets other = (DisplayCutoutWindowInsets) o;
        // Equality also needs matching visible insets and visibility, while hashCode uses only
        // platformInsets, which equal objects always share.
        return Objects.equals(platformInsets, other.platformInsets) &&
                Objects.equals(visibleInsets, other.visibleInsets) &&
                visibilityEquals(uiVisibility, other.uiVisibility);
    }

    @Override
    public DisplayCutoutCompat getDisplayCutout() {
        DisplayCutout displayCutout = platformInsets.getDisplayCutout();
        return displayCutout != null ? new DisplayCutoutCompat(displayCutout) : null;
    }

    @Override
    public int hashCode() {
        return platformInsets.hashCode();
    }
}
