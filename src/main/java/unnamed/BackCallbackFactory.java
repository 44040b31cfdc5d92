/*
 * Shared factory that wraps four Kotlin callbacks into one platform OnBackInvokedCallback: two
 * that take an argument, for back start and progress, and two that take none, for invoke and
 * cancel.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import android.window.OnBackInvokedCallback;

public final class BackCallbackFactory {
    public static final BackCallbackFactory INSTANCE = new BackCallbackFactory();

    public final OnBackInvokedCallback createCallback(Function1 onStarted, Function1 onProgressed, Function0 onInvoked, Function0 onCancelled) {
        return new BackAnimationCallback(onStarted, onProgressed, onInvoked, onCancelled);
    }
}
