/*
 * Adapts one two-argument callback to several one-argument call sites, with actionType choosing
 * how the single argument is unpacked and what pair is passed on. A pointer change yields the
 * change and its vertical movement and is then consumed. Integers 1 to 3 become a fixed action
 * name plus the integer. Any other type supplies an animation's current value and its velocity as
 * a float.
 */
package unnamed;

import androidx.compose.animation.core.AnimationScope;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorConvertersKt;
import androidx.compose.ui.input.pointer.PointerEventKt;
import androidx.compose.ui.input.pointer.PointerInputChange;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FloatCompanionObject;
import kotlin.Unit;

public final class ActionHandler implements Function1 {

  /**
   * Fixed at construction and read on every call to pick the switch branch; any value outside 0 to
   * 3 takes the animation branch.
   */
  public final int actionType;

  public final Function2 callback;

  public ActionHandler(
      int actionType,
      Function2 callback
  ) {
    this.actionType = actionType;
    this.callback = callback;
  }

  @Override
  public final Unit invoke(Object p) {
    int actionType = this.actionType;
    Unit unit = Unit.INSTANCE;
    Function2 callback = this.callback;
    // The type of p depends on actionType: PointerInputChange for 0, Integer for 1 to 3, AnimationScope
    // otherwise. A mismatch throws ClassCastException.
    switch (actionType) {
      case 0:
        PointerInputChange controllerInfo = (PointerInputChange) p;
        // The low 32 bits of the packed delta hold the vertical component.
        callback.invoke(
          controllerInfo,
          Float.intBitsToFloat((int) (PointerEventKt.positionChange(controllerInfo) & 0xffffffffL))
        );
        // Consumed only after the callback has run, so the callback still sees the change
        // unconsumed.
        controllerInfo.consume();
        return unit;
      case 1:
        ((Integer) p).intValue();
        callback.invoke("unlock", (Integer) p);
        return unit;
      case 2:
        ((Integer) p).intValue();
        callback.invoke("like", (Integer) p);
        return unit;
      case 3:
        ((Integer) p).intValue();
        callback.invoke("favorite", (Integer) p);
        return unit;
      default:
        // Float's vector converter turns the one-dimensional velocity vector back into a plain
        // float; e.g. a vector holding 120 passes 120f as the second argument.
        TwoWayConverter key = VectorConvertersKt.getVectorConverter(FloatCompanionObject.INSTANCE);
        AnimationScope mediaItem = (AnimationScope) p;
        callback.invoke(
          mediaItem.getValue(),
          key.getConvertFromVector().invoke(mediaItem.getVelocityVector())
        );
        return unit;
    }
  }
}
