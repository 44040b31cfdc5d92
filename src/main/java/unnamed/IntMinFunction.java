/*
 * A Kotlin function-reference object for MathKt's int min: invoke casts both arguments to Number,
 * takes their int values and returns the smaller one boxed; MIN is the shared instance.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.math.MathKt;

public final class IntMinFunction extends FunctionReferenceImpl implements Function2 {

  public static final IntMinFunction MIN = new IntMinFunction(2, MathKt.class, "min", "min(II)I", 1);

  public IntMinFunction(int arity, Class owner, String name, String signature, int flags) {
    super(arity, owner, name, signature, flags);
  }

  @Override
  public final Object invoke(Object first, Object second) {
    return Integer.valueOf(Math.min(((Number) first).intValue(), ((Number) second).intValue()));
  }
}
