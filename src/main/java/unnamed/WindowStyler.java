package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

public class WindowStyler {
    public void applyWindowColors(SystemBarColors statusBar, SystemBarColors navigationBar, Window window, View rootView, boolean z, boolean z2) {
        // Content draws behind the system bars, so insets must be handled by the views.
        WindowInsetsHelper.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(z ? statusBar.alternateColor : statusBar.defaultColor);
        window.setNavigationBarColor(z2 ? navigationBar.alternateColor : navigationBar.defaultColor);
        ViewInsetsController viewInsetsController = new ViewInsetsController(rootView);
        // API 35 and up gets its own controller. Levels 30 to 34 use variant 1, and older levels
        // use variant 0.
        WindowInsetsStrategy api30Controller = Build.VERSION.SDK_INT >= 35 ? new Api35Controller(window, viewInsetsController, 1) : Build.VERSION.SDK_INT >= 30 ? new Api30Controller(window, viewInsetsController, 1) : new Api30Controller(window, viewInsetsController, 0);
        // Light bar icons are enabled only when the default colour is in use. The alternate colour
        // turns them off.
        api30Controller.setAppearanceLightStatusBars(!z);
        api30Controller.setAppearanceLightNavigationBars(!z2);
    }

    public void reset(Window window) {
    }
}
