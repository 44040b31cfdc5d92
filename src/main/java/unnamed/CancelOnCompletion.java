/*
 * Wraps a Retrofit Call in a one-argument Kotlin function that cancels that call each time it is
 * invoked, ignoring its argument and returning Unit.
 */
package unnamed;

import retrofit2.Call;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class CancelOnCompletion extends Lambda implements Function1 {
    public final int caseIndex;
    public final Call job;

    public CancelOnCompletion(Call job, int i) {
        // Lambda's arity is set to 1 so it matches Function1, whose invoke takes exactly one
        // argument.
        super(1);
        this.caseIndex = i;
        this.job = job;
    }

    @Override
    public final Object invoke(Object obj) {
        // All three cases cancel the job and return Unit.INSTANCE, so caseIndex does not change behaviour.
        switch (this.caseIndex) {
            case 0:
                this.job.cancel();
                return Unit.INSTANCE;
            case 1:
                this.job.cancel();
                return Unit.INSTANCE;
            default:
                this.job.cancel();
                return Unit.INSTANCE;
        }
    }
}
