package unnamed;

public final class ProxyListener implements wj2 {
    public final qe1 delegate;

    public ProxyListener(qe1 delegate) {
        // Only stores the delegate it was built with.
        this.delegate = delegate;
    }

}
