package unnamed;

public final class SuspendLambdaImpl extends na0 {
    public Object result;
    public int label;
    public final SettingsMapper collector;

    public SuspendLambdaImpl(SettingsMapper collector, ma0 continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object v(Object result) {
        this.result = result;
        // Setting the sign bit marks this call as a resume, so collector.i continues from label
        // rather than starting over.
        this.label |= Integer.MIN_VALUE;
        return this.collector.i(null, this);
    }
}
