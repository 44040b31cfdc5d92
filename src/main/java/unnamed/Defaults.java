package unnamed;

import androidx.compose.ui.Alignment;

public abstract class Defaults {

    /**
     * Read once from Alignment.Companion when this class initialises.
     */
    public static final Alignment.Horizontal alignment = Alignment.Companion.getEnd();
}
