/*
 * Single Function1 whose behaviour is chosen by kind; each variant writes what it finds into the
 * shared Ref.ObjectRef and returns a Boolean.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class StateLambda extends ValueEnum implements Function1 {
    public final int kind;
    public final Ref.ObjectRef ref;

    public StateLambda(Ref.ObjectRef ref, int kind) {
        super(1);
        this.kind = kind;
        this.ref = ref;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Ref.ObjectRef ref = this.ref;
        // Kind 0 stores every value it receives, so ref ends up with the last one, and it always
        // returns true.
        switch (kind) {
            case 0:
                ref.element = (Object) obj;
                return Boolean.TRUE;
            case 1:
                // Kind 1 keeps only the first terminal CheckoutResult; once ref holds one, later
                // events are only null-checked and never replace it.
                CheckoutResult paymentEvent = (CheckoutResult) obj;
                Object current = ref.element;
                if (current == null && paymentEvent.isTerminal()) {
                    ref.element = paymentEvent;
                } else if (current != null) {
                    paymentEvent.getClass();
                }
                return Boolean.TRUE;
            // Any other kind treats the argument as a Modifier.Node and returns false for an
            // attached node, true otherwise.
            default:
                Modifier.Node paymentState = (Modifier.Node) obj;
                boolean keepGoing;
                // Stop at the first state whose owner is active and remember it
                if (((Modifier.Node) paymentState).getNode().isAttached()) {
                    ref.element = paymentState;
                    keepGoing = false;
                } else {
                    keepGoing = true;
                }
                return Boolean.valueOf(keepGoing);
        }
    }
}
