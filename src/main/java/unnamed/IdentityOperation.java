/*
 * Color connector between two color spaces whose apply returns the packed value unchanged. The
 * constructor passes i and a null argument on to Connector.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.ColorSpace;
import androidx.compose.ui.graphics.colorspace.Connector;

public final class IdentityOperation extends Connector {
    public final long apply(long j) {
        return j;
    }

    public IdentityOperation(ColorSpace source, ColorSpace destination, int i) {
        super(source, destination, i, null);
    }
}
