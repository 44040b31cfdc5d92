/*
 * Cancellation exception with a fixed message, built on Compose's platform-optimized cancellation
 * base.
 */
package unnamed;

import androidx.compose.runtime.internal.PlatformOptimizedCancellationException;

final class LeftCompositionException extends PlatformOptimizedCancellationException {
    public LeftCompositionException() {
        super("rememberCoroutineScope left the composition");
    }
}
