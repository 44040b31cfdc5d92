/*
 * Scales a graphics layer by how far an anchored-drag offset still is from its largest anchor,
 * with a fixed transform origin packed from 0.5 and 0. Kind 0 grows the layer by that distance
 * relative to the low 32 bits of its size. Every other kind applies the inverse factor, shrinking
 * the layer by the same ratio.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class OffsetCalculator implements Function1 {

  public final int kind;
  public final AnchoredAnimation state;

  public OffsetCalculator(
      AnchoredAnimation state,
      int kind
  ) {
    this.kind =
      kind;
    this.state =
      state;
  }

  @Override
  public final Unit invoke(
      Object thiz
  ) {

    var state =
      this.state;

    switch (kind) {
      case 0:

        // thiz must be a LayerScope, or the cast throws ClassCastException.
        LayerScope listVisualItem = (LayerScope) thiz;
        Handler2 anchoredDraggableState =
          state.anchoredState;

        float fG =
          anchoredDraggableState.
            offsetState.
            floatValue();

        float fW =
          anchoredDraggableState.
            getAnchors().
            maxPosition();

        // Remaining distance to the maximum anchor.
        float fF =
          fG <
              fW
            ? fW -
              fG
            : 0.0F;

        long jPackFloats =
          QualityMenuHelpers.
            packFloats(
              0.5F,
              0.0F
            );

        // E.g. low-bits size 200 with 50 remaining gives (200 + 50) / 200 = 1.25; at or past the
        // maximum anchor the scale is 1. A zero size gives an infinite scale, since float division
        // does not throw.
        listVisualItem.
          setScale(
            fF > 0.0F
              ? (Float.intBitsToFloat((int) (listVisualItem.size & 0xffffffffL)) +
              fF) /
          Float.intBitsToFloat((int) (listVisualItem.size & 0xffffffffL))
              : 1.0F
          );

        listVisualItem.
          setTransformOrigin(
            jPackFloats
          );

        return Unit.INSTANCE;

      default:

        LayerScope scope = (LayerScope) thiz;
        fG =
          state.anchoredState.
            offsetState.
            floatValue();
        fW =
          state.anchoredState.
            getAnchors().
            maxPosition();

        float fF1 =
          fG < fW
            ? fW - fG
            : 0.0F;

        long jPackFloats1 =
          QualityMenuHelpers.
            packFloats(0.5F, 0.0F);

        // Inverse of kind 0: the same numbers give 1 / 1.25 = 0.8, and a zero size gives 0.
        scope.
          setScale(
            fF1 > 0.0F
              ? 1.0F / ((Float.intBitsToFloat((int) (scope.size & 0xffffffffL)) + fF1) /
              Float.intBitsToFloat((int) (scope.size & 0xffffffffL)))
              : 1.0F
          );

        scope.setTransformOrigin(jPackFloats1);

        return Unit.INSTANCE;
    }
  }
}
