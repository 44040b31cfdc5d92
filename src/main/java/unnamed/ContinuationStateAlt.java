package unnamed;

/**
 * Suspended-call state for fetchDiscount.
 */
public final class ContinuationStateAlt extends Continuation2 {
    public Object result;
    public int label;
    public final PricingViewModel viewModel;

    public ContinuationStateAlt(PricingViewModel pricingViewModel, Continuation2 continuation) {
        this.viewModel = pricingViewModel;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks a resume, so fetchDiscount continues from this state.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.fetchDiscount(null, this);
    }
}
