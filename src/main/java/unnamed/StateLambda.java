package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * kind picks the behaviour: 0 stores the value, 1 keeps the first terminal event, and any other
 * value searches for an active owner.
 */
public final class StateLambda extends ValueEnum implements Function1 {
    public final int kind;
    public final Ref ref;

    public StateLambda(Ref ref, int i) {
        super(1);
        this.kind = i;
        this.ref = ref;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Ref ref = this.ref;
        switch (i) {
            case 0:
                ref.value = (PaymentValue) obj;
                return Boolean.TRUE;
            case 1:
                PaymentEvent paymentEvent = (PaymentEvent) obj;
                Object current = ref.value;
                // Only the first terminal event is kept, and once ref is set later events leave it
                // unchanged. This branch always returns true.
                if (current == null && paymentEvent.terminal) {
                    ref.value = paymentEvent;
                } else if (current != null) {
                    paymentEvent.getClass();
                }
                return Boolean.TRUE;
            default:
                PaymentState paymentState = (PaymentState) obj;
                boolean keepGoing;
                // Stop at the first state whose owner is active and remember it
                if (((ModifierNode) paymentState).owner.active) {
                    ref.value = paymentState;
                    keepGoing = false;
                } else {
                    keepGoing = true;
                }
                return Boolean.valueOf(keepGoing);
        }
    }
}
