/*
 * Holds a fixed set of dialog arguments and replays AppUiUtils.renderUnlockDialog with them each
 * time it is invoked with a Composer and an Integer. The constructor copies the values into final
 * fields, and invoke reads them back unchanged. Before each call, invoke recomputes two changed
 * masks through RecomposeScopeImplKt.updateChangedFlags and passes along the composer it was
 * given. Nothing is written after construction, so repeated invocations render with identical
 * inputs.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Captures every argument of AppUiUtils.renderUnlockDialog so invoke can repeat the same call with
 * whichever composer it receives.
 */
public final class BoundInvoker implements Function2 {
    public final int firstNumber;
    public final int secondNumber;
    public final int thirdNumber;
    public final boolean firstFlag;
    public final int fourthNumber;
    public final String firstText;
    public final boolean secondFlag;
    public final String secondText;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final Function2 firstContent;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function2 secondContent;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    /**
     * Mask that goes through updateChangedFlags before becoming the last argument of every
     * replayed call.
     */
    public final int changedFlags;

    /**
     * Copies the arguments into the final fields in the same order that renderUnlockDialog later
     * receives them.
     */
    public BoundInvoker(int firstNumber, int secondNumber, int thirdNumber, boolean firstFlag, int fourthNumber, String firstText, boolean secondFlag, String secondText, boolean thirdFlag, boolean fourthFlag, Function2 firstContent, Function0 firstAction, Function0 secondAction, Function2 secondContent, Function0 thirdAction, Function0 fourthAction, int changed, int changedFlags) {
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        this.thirdNumber = thirdNumber;
        this.firstFlag = firstFlag;
        this.fourthNumber = fourthNumber;
        this.firstText = firstText;
        this.secondFlag = secondFlag;
        this.secondText = secondText;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.firstContent = firstContent;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.secondContent = secondContent;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object flags) {
        // composer must be a Composer and flags an Integer. A wrong type, or null flags, throws before
        // anything renders.
        Composer composer = (Composer) composerObject;
        ((Integer) flags).getClass();
        // The first mask comes from the constant 1 on every call, so it never depends on the
        // constructor arguments.
        int updated = RecomposeScopeImplKt.updateChangedFlags(1);
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags);
        // The fields go over in declaration order, followed by the composer and the two recomputed
        // masks.
        AppUiUtils.renderUnlockDialog(this.firstNumber, this.secondNumber, this.thirdNumber, this.firstFlag, this.fourthNumber, this.firstText, this.secondFlag, this.secondText, this.thirdFlag, this.fourthFlag, this.firstContent, this.firstAction, this.secondAction, this.secondContent, this.thirdAction, this.fourthAction, composer, updated, changed);
        // Returns Unit.INSTANCE once the dialog call returns.
        return Unit.INSTANCE;
    }
}
