package unnamed;

public final class PayPalPackageSerializer implements wf1 {
    public static final PayPalPackageSerializer INSTANCE;
    private static final s84 descriptor;

    static {
        PayPalPackageSerializer s = new PayPalPackageSerializer();
        INSTANCE = s;
        // The descriptor has six elements. The indexes used by b, c and d follow this declaration
        // order.
        vi3 pd = new vi3("com.velsaren.data.api.PayPalPackage", s, 6);
        pd.l("id", false);
        pd.l("amountUsd", false);
        pd.l("coinsBase", false);
        pd.l("coinsBonus", false);
        pd.l("newUserOnly", false);
        pd.l("sortOrder", false);
        descriptor = pd;
    }

    @Override
    public final u02[] a() {
        return hn.x;
    }

    @Override
    public final void b(bj4 encoder, Object obj) {
        PayPalPackage p = (PayPalPackage) obj;
        s84 desc = descriptor;
        q70 structure = encoder.d(desc);
        bj4 composite = (bj4) structure;
        composite.o(0, p.id, desc);
        composite.v(desc, 1, p.amountUsd);
        composite.o(2, p.coinsBase, desc);
        composite.o(3, p.coinsBonus, desc);
        composite.f(desc, 4, p.newUserOnly);
        composite.o(5, p.sortOrder, desc);
        structure.a(desc);
    }

    @Override
    public final Object c(mf0 decoder) {
        s84 desc = descriptor;
        p70 composite = decoder.s(desc);
        int id = 0;
        String amountUsd = null;
        int coinsBase = 0;
        int coinsBonus = 0;
        boolean newUserOnly = false;
        int sortOrder = 0;
        // One bit is set per element read: id 1, amountUsd 2, coinsBase 4, coinsBonus 8,
        // newUserOnly 16, sortOrder 32. All six together give 63, and the constructor receives
        // this mask.
        int flags = 0;
        boolean reading = true;
        while (reading) {
            int idx = composite.f(desc);
            switch (idx) {
                case -1: reading = false; break;
                case 0: id = composite.q(desc, 0); flags |= 1; break;
                case 1: amountUsd = composite.k(desc, 1); flags |= 2; break;
                case 2: coinsBase = composite.q(desc, 2); flags |= 4; break;
                case 3: coinsBonus = composite.q(desc, 3); flags |= 8; break;
                case 4: newUserOnly = composite.y(desc, 4); flags |= 16; break;
                case 5: sortOrder = composite.q(desc, 5); flags |= 32; break;
                default:
                    // An index outside 0 to 5 goes to yk1.e, and the method returns null.
                    yk1.e(idx);
                    return null;
            }
        }
        composite.a(desc);
        return new PayPalPackage(flags, id, amountUsd, coinsBase, coinsBonus, newUserOnly, sortOrder);
    }

    @Override
    public final u02[] d() {
        ov1 i = ov1.a;
        // There is one serializer per element, in descriptor order. The four int fields share
        // ov1.a.
        return new u02[]{i, fj4.a, i, i, tq.a, i};
    }

    @Override
    public final s84 e() {
        return descriptor;
    }
}
