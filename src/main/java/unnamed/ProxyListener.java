/*
 * Holds a Function3 delegate as a Compose Modifier.Element, adding no behavior of its own.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

public final class ProxyListener implements Modifier.Element {
    public final Function3 delegate;

    public ProxyListener(Function3 delegate) {
        this.delegate = delegate;
    }

}
