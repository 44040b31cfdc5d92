/*
 * Callback interface whose implementers receive text field values, IME options, callbacks and
 * layout rectangles, plus argument-free start, stop, release and reset calls; onSwap gets both the
 * previous and the next value.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.text.input.ImeOptions;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;

public interface PlaybackSink {
   void onConfigure(TextFieldValue input, OffsetMapping config, TextLayoutResult session, Function1 options, Rect source, Rect destination);

   void onPrepare(TextFieldValue input, ImeOptions format, Function1 callback, Function1 spec);

   void onStart();

   void onStop();

   void onSwap(TextFieldValue previous, TextFieldValue next);

   void onRelease();

   void onReset();

   void onSeek(Rect bounds);
}
