package unnamed;

import androidx.compose.ui.focus.FocusTargetModifierNode;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class BooleanStateSetter extends ValueEnum implements Function1 {
    public final Ref.ObjectRef state;

    public BooleanStateSetter(Ref.ObjectRef valueHolder, int i) {
        super(1);
        this.state = valueHolder;
        this.index = i;
    }

    public final int index;

    @Override
    public final Object invoke(Object obj) {
        // Requests focus in the fixed direction, stores the outcome in state and returns that same value.
        Boolean result = ComposeBridge.requestFocus((FocusTargetModifierNode) obj, this.index);
        this.state.element = result;
        return result;
    }
}
