package unnamed;

import android.util.Log;

/**
 * Logs failures that are caught and not passed on.
 */
public abstract class Logs {
    public static void logError(Throwable th) {
        Log.e("Logs", "caught", th);
    }
}
