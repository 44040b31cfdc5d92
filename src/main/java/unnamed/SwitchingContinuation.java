/*
 * Composable restart lambda that stores four arguments and two ints, and on invoke passes them to
 * one of two composables chosen by kind. Kind 0 calls Popup; any other value calls
 * ImagePickerContent.render.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Function;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.window.AndroidPopup_androidKt;
import androidx.compose.ui.window.PopupPositionProvider;
import androidx.compose.ui.window.PopupProperties;

public final class SwitchingContinuation extends ValueEnum implements Function2 {
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Function fourth;
   public final int firstInt;
   public final int secondInt;

   public SwitchingContinuation(Object first, Object second, Object third, Function fourth, int firstInt, int secondInt, int kind) {
      // Arity 2 matches invoke, which takes the composer and a changed value.
      super(2);
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.firstInt = firstInt;
      this.secondInt = secondInt;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Unit unit = Unit.INSTANCE;
      switch (this.kind) {
         case 0:
            Composer context = (Composer) composer;
            // firstInt, with its lowest bit set, goes through updateChangedFlags and becomes the
            // changed flags; secondInt is passed unchanged as the last argument.
            AndroidPopup_androidKt.Popup((PopupPositionProvider) this.first, (Function0) this.second, (PopupProperties) this.third, (Function2) this.fourth, context, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
            return unit;
         default:
            Composer defaultContext = (Composer) composer;
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1);
            // Flag handling matches kind 0. The four stored objects are cast to the render call's
            // parameter types, so a kind that doesn't match its stored values fails with
            // ClassCastException.
            ImagePickerContent.render((Function1) this.first, (ImageSource) this.second, (Function1) this.third, (Function1) this.fourth, defaultContext, flags, this.secondInt);
            return unit;
      }
   }
}
