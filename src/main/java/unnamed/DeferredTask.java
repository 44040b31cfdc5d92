/*
 * Defers one of three actions on its owner until run() is called: kind 0 sets V to true, kind 1
 * calls z(), and any other kind hands the owner to A's j method unless b0 is true.
 */
package unnamed;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final vq3 owner;

    public DeferredTask(vq3 owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int i = this.kind;
        vq3 owner = this.owner;
        switch (i) {
            case 0:
                owner.V = true;
                return;
            case 1:
                owner.z();
                return;
            default:
                if (!owner.b0) {
                    o84 callback = owner.A;
                    callback.j(owner);
                }
                return;
        }
    }
}
