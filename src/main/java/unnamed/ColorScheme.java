/*
 * Abstract text annotation that provides a LinkInteractionListener through getPeriodicWork and
 * TextLinkStyles through getPrimary.
 */
package unnamed;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.LinkInteractionListener;
import androidx.compose.ui.text.TextLinkStyles;

public abstract class ColorScheme implements AnnotatedString.Annotation {
    public abstract LinkInteractionListener getPeriodicWork();

    public abstract TextLinkStyles getPrimary();
}
