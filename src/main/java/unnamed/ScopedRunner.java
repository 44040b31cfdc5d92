/*
 * A RunnerBase that adds nothing and only passes its callback up.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ScopedRunner extends RunnerBase {
    public ScopedRunner(Function2 callback) {
        super(callback);
    }
}
