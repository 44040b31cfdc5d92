/*
 * Declares one conversion from a long value and a Density to a float.
 */
package unnamed;

import androidx.compose.ui.unit.Density;

public interface LongToFloatFunction {

    float sizeFor(long value, Density density);

}
