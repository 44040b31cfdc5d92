/*
 * Provides one shared four-argument callback, INSTANCE, built with arity 4 to match invoke's four
 * parameters.
 */
package unnamed;

import kotlin.jvm.functions.Function4;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

public final class LambdaFunction4 extends ValueEnum implements Function4 {
    public static final LambdaFunction4 INSTANCE = new LambdaFunction4(4);

    // Only checks the argument types; renders nothing.
    @Override
    public final Object invoke(Object scopeObject, Object stateObject, Object composerObject, Object changedObject) {
        RenderScope scope = (RenderScope) scopeObject;
        ViewState state = (ViewState) stateObject;
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        return Unit.INSTANCE;
    }

    public LambdaFunction4(int arity) {
        super(arity);
    }
}
