package unnamed;

public final class CancelOnCompletion extends u12 implements be1 {
    public final int caseIndex;
    public final rv job;

    public CancelOnCompletion(rv job, int i) {
        super(1);
        this.caseIndex = i;
        this.job = job;
    }

    @Override
    public final Object b(Object obj) {
        // All three cases cancel the job and return fz4.a, so caseIndex does not change behaviour.
        switch (this.caseIndex) {
            case 0:
                this.job.cancel();
                return fz4.a;
            case 1:
                this.job.cancel();
                return fz4.a;
            default:
                this.job.cancel();
                return fz4.a;
        }
    }
}
