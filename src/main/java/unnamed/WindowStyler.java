/*
 * Sets a window to draw edge to edge, colours the status and navigation bars from each bar's
 * SystemBarStyle scrim, and picks light or dark bar icons to match. applyWindowColors does all of
 * this in one call, and reset here does nothing.
 */
package unnamed;

import androidx.activity.SystemBarStyle;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import android.os.Build;
import android.view.View;
import android.view.Window;

public class WindowStyler {
    public void applyWindowColors(SystemBarStyle statusBar, SystemBarStyle navigationBar, Window window, View rootView, boolean statusBarIsDark, boolean navigationBarIsDark) {
        // Content is laid out behind the system bars, so the bar colours below show over it.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        // The scrim colour depends on whether the bar is dark.
        window.setStatusBarColor(statusBar.getScrim$activity(statusBarIsDark));
        window.setNavigationBarColor(navigationBar.getScrim$activity(navigationBarIsDark));
        // The compat controller picks the implementation for the running API level.
        WindowInsetsControllerCompat api30Controller = new WindowInsetsControllerCompat(window, rootView);
        // Light appearance, with dark icons, is used only when the bar is not dark.
        api30Controller.setAppearanceLightStatusBars(!statusBarIsDark);
        api30Controller.setAppearanceLightNavigationBars(!navigationBarIsDark);
    }

    /**
     * Does nothing here; the class is not final, so a subclass can override it.
     */
    public void reset(Window window) {
    }
}
