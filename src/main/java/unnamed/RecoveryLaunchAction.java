/*
 * One-argument callback that takes NavigationOptions, marks the shared FlagHolder as launched, and
 * then navigates to the stored destination with the stored Bundle and NoExtras.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.os.Bundle;

public final class RecoveryLaunchAction extends ValueEnum implements Function1 {
    public final FlagHolder launched;
    public final DestinationNavigator navigator;
    public final Destination destination;
    public final Bundle arguments;

    public RecoveryLaunchAction(FlagHolder launched, DestinationNavigator navigator, Destination destination,
                                Bundle arguments) {
        super(1);
        this.launched = launched;
        this.navigator = navigator;
        this.destination = destination;
        this.arguments = arguments;
    }

    @Override
    public final Object invoke(Object obj) {
        NavigationOptions options = (NavigationOptions) obj;
        // getClass throws NullPointerException for null options, so the flag stays untouched in
        // that case.
        options.getClass();
        // The flag is set before navigate runs, so it is already true even if navigation throws.
        launched.value = true;
        Bundle bundle = arguments;
        NoExtras noExtras = NoExtras.INSTANCE;
        navigator.navigate(destination, bundle, options, noExtras);
        return Unit.INSTANCE;
    }
}
