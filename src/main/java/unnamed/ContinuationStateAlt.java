/*
 * Keeps PricingViewModel.fetchDiscount's resume state. invokeSuspend stores the result, sets
 * label's sign bit to mark a resume, and re-enters fetchDiscount with this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationStateAlt extends ContinuationImpl {
    public Object result;
    public int label;
    public final PricingViewModel viewModel;

    public ContinuationStateAlt(PricingViewModel pricingViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = pricingViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.fetchDiscount(null, this);
    }
}
