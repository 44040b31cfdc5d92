package unnamed;

public final class LoadContinuation extends Continuation2 {
    public int index;
    public int step;
    public String key;
    public Long id;
    public PricingState state;
    public String token;
    public Object result;
    public int flags;
    public final PricingViewModel repository;

    public LoadContinuation(PricingViewModel repository, Continuation2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resumption, so loadCachedQuote continues from its saved
        // fields instead of starting over.
        this.flags |= Integer.MIN_VALUE;
        return this.repository.loadCachedQuote(0, null, null, this);
    }
}
