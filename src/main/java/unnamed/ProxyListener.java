package unnamed;

import kotlin.jvm.functions.Function3;

public final class ProxyListener implements wj2 {
    public final Function3 delegate;

    public ProxyListener(Function3 delegate) {
        // Only stores the delegate it was built with.
        this.delegate = delegate;
    }

}
