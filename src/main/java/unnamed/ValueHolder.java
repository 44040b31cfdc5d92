package unnamed;

import androidx.compose.ui.text.AnnotatedString;

/**
 * initial keeps the first AnnotatedString; only current may change afterwards.
 */
public final class ValueHolder {
    public final AnnotatedString initial;
    public AnnotatedString current;

    public ValueHolder(AnnotatedString displayVariant) {
        initial = displayVariant;
        current = displayVariant;
    }
}
