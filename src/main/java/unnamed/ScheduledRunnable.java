/*
 * Runs work on a bm1 owner. Kind 0 calls owner.E() directly. Any other kind first passes owner.c0
 * to each am1 in owner.D, then sets K and calls E().
 */
package unnamed;

public final class ScheduledRunnable implements Runnable {
    public final int kind;
    public final bm1 owner;

    public ScheduledRunnable(bm1 bm1Var, int i) {
        this.kind = i;
        this.owner = bm1Var;
    }

    @Override
    public final void run() {
        int i = this.kind;
        bm1 bm1Var = this.owner;
        switch (i) {
            case 0:
                bm1Var.E();
                return;
            default:
                for (am1 am1Var : bm1Var.D) {
                    am1Var.A(bm1Var.c0);
                }
                // K is set before E() runs, so E sees it already true.
                bm1Var.K = true;
                bm1Var.E();
                return;
        }
    }
}
