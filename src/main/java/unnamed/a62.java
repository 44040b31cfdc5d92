package unnamed;

import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.jvm.functions.Function1;

/**
 * getKey returns a and getType() returns b. c is held, but no method here returns it.
 */
public final class a62 implements LazyLayoutIntervalContent.Interval {
    public final Function1 a;
    public final Function1 b;
    public final ComposableLambdaImpl c;

    public a62(Function1 a, Function1 b, ComposableLambdaImpl c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public final Function1 getType() {
        return this.b;
    }

    @Override
    public final Function1 getKey() {
        return this.a;
    }
}
