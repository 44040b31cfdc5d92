package unnamed;

/**
 * getKey returns a and a() returns b. c is held, but no method here returns it.
 */
public final class a62 implements w42 {
    public final be1 a;
    public final be1 b;
    public final r50 c;

    public a62(be1 a, be1 b, r50 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public final be1 a() {
        return this.b;
    }

    @Override
    public final be1 getKey() {
        return this.a;
    }
}
