/*
 * Gives each thread its own instance of a default that depends on the variant, created on the
 * first get() and reused by that thread afterwards. Keeping SimpleDateFormat and DecimalFormat per
 * thread matters because neither class is thread-safe.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.core.os.HandlerCompat;
import kotlin.coroutines.CoroutineContext;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

public final class ThreadLocalDefaults extends ThreadLocal {
    public final int variant;

    public ThreadLocalDefaults(int i) {
        this.variant = i;
    }

    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        // Variant 0 needs a thread with a Looper. Variant 1 builds an HTTP date formatter, 2 a
        // java.util.Random, 3 a number formatter, and any other value Sentry's Random.
        switch (this.variant) {
            case 0:
                Object obj = AndroidUiDispatcher.Companion;
                Choreographer choreographer = Choreographer.getInstance();
                Looper myLooper = Looper.myLooper();
                CoroutineContext coroutineContext = null;
                // A thread without a Looper fails with IllegalStateException.
                if (myLooper != null) {
                    Handler createHandler = HandlerCompat.createAsync(myLooper);
                    // AndroidUiDispatcher's constructor is private: the real per-thread dispatcher stands in.
                    coroutineContext = AndroidUiDispatcher.Companion.getCurrentThread();
                } else {
                    throw new IllegalStateException("no Looper on this thread");
                }
                return coroutineContext;
            case 1:
                Locale locale = Locale.US;
                // Parsing is strict and in UTC with US day and month names, so the literal GMT
                // suffix matches the zone the formatter uses.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", locale);
                simpleDateFormat.setLenient(false);
                simpleDateFormat.setTimeZone(okhttp3.internal.Util.UTC);
                return simpleDateFormat;
            case 2:
                return new Random();
            case 3:
                // Prints up to sixteen fraction digits with no trailing zeros and a '.' separator
                // in every locale: 2.0 prints as "2" and 1.25 as "1.25".
                return new DecimalFormat("#.################", DecimalFormatSymbols.getInstance(Locale.ROOT));
            default:
                return new io.sentry.util.Random();
        }
    }
}
