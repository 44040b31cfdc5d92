package unnamed;

import java.util.List;

/**
 * Forwards most members to the s84 held by vl4; c(), h() and getAnnotations() answer fixed values
 * without touching it.
 */
public final class nz1 implements s84 {

    public final vl4 a;

    public nz1(zd1 initializer) {
        this.a = new vl4(initializer);
    }

    @Override
    public final String a() {
        return b().a();
    }

    public final s84 b() {
        return (s84) this.a.getValue();
    }

    @Override
    public final boolean c() {
        return false;
    }

    @Override
    public final int d(String name) {
        // A null name throws here, before the delegate is fetched.
        name.getClass();
        return b().d(name);
    }

    @Override
    public final hn e() {
        return b().e();
    }

    @Override
    public final int f() {
        return b().f();
    }

    @Override
    public final String g(int index) {
        return b().g(index);
    }

    @Override
    public final List getAnnotations() {
        return yy0.a;
    }

    @Override
    public final boolean h() {
        return false;
    }

    @Override
    public final List i(int index) {
        return b().i(index);
    }

    @Override
    public final s84 j(int index) {
        return b().j(index);
    }

    @Override
    public final boolean k(int index) {
        return b().k(index);
    }
}
