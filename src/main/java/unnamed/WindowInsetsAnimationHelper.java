/*
 * Static wrappers around Android framework calls: reading an SDK extension version, constructing
 * WindowInsetsAnimation and its Bounds from the caller's values, and querying the suggested
 * maximum IPC size.
 */
package unnamed;

import android.graphics.Insets;
import android.os.IBinder;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class WindowInsetsAnimationHelper {
    public static void doNothing() {
    }

    public static int getSdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(30);
    }

    public static android.view.WindowInsetsAnimation.Bounds createBounds(Insets insets, Insets insets2) {
        return new android.view.WindowInsetsAnimation.Bounds(insets, insets2);
    }

    public static WindowInsetsAnimation createAnimation(int i, Interpolator interpolator, long j) {
        // Arguments pass to the constructor in order: inset type mask, interpolator, duration in
        // milliseconds.
        return new WindowInsetsAnimation(i, interpolator, j);
    }

    public static void getSuggestedMaxIpcSize() {
        IBinder.getSuggestedMaxIpcSizeBytes();
    }
}
