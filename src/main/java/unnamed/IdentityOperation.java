package unnamed;

public final class IdentityOperation extends LongOperation {
    @Override
    public final long apply(long j) {
        // Returns its argument unchanged, whatever the source and destination.
        return j;
    }

    public IdentityOperation(ColorSpaceInfo source, ColorSpaceInfo destination, int i) {
        super(source, destination, i);
    }
}
