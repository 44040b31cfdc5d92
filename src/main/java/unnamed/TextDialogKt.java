package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import kotlin.jvm.functions.Function1;

/**
 * The app's text composable: material3 Text without the autoSize, fontStyle, fontFamily and
 * textDecoration parameters. changed, changed1 and defaults keep the bit layout of material3 Text's
 * eighteen parameters; a defaulted argument arrives as null, 0, 0L or false.
 */
public final class TextDialogKt {
    public static final void text(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight, long letterSpacing, TextAlign textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Function1 onTextLayout, TextStyle style, Composer composer, int changed, int changed1, int defaults) {
        ComposeBridge.text(text, modifier, color, fontSize, fontWeight, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, defaults, composer, 0, 0);
    }
}
