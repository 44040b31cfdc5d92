package unnamed;

public final class NonNaNCheck implements Action {
    public final FloatSource source;
    public final int kind;

    public NonNaNCheck(FloatSource state, int kind) {
        this.kind = kind;
        this.source = state;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        boolean result;
        FloatSource state = source;
        // Every kind runs the same test.
        switch (kind) {
            case 0:
                long bits = state.packedValue();
                // The mask clears the sign bit of both 32-bit halves, so negating either half
                // never changes the result.
                result = (0x7fffffff7fffffffL & bits) != 9205357640488583168L;
                return result;
            default:
                bits = state.packedValue();
                result = (0x7fffffff7fffffffL & bits) != 9205357640488583168L;
                return result;
        }
    }
}
