package unnamed;

public final class BooleanStateSetter extends ValueEnum implements UnaryCallback {
    public final ValueHolder state;

    public BooleanStateSetter(ValueHolder valueHolder, int i) {
        super(1);
        this.state = valueHolder;
        this.index = i;
    }

    public final int index;

    @Override
    public final Object invoke(Object obj) {
        // Reads the flag at the fixed index, stores it in state and returns that same value.
        Boolean result = ((PaymentValue) obj).flagAt(this.index);
        this.state.value = result;
        return result;
    }
}
