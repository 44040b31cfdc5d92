/*
 * Measures the single child under the given constraints and reports a layout of exactly the
 * child's size. Placement is deferred to a MeasureRunnable that gets the child plus the stored
 * state, clip flag, offsets and layout block.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public final class MeasureLambda implements Function3 {
    public final MeasureCallback layoutBlock;
    public final boolean clip;
    public final float startOffset;
    public final float endOffset;
    public final ValueCodec state;

    public MeasureLambda(ValueCodec state, boolean z, float f, float f2, MeasureCallback measureCallback) {
        this.state = state;
        this.clip = z;
        this.startOffset = f;
        this.endOffset = f2;
        this.layoutBlock = measureCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        MeasureScope measure = (MeasureScope) obj;
        Placeable result = ((MeasureResult) obj2).measure(((Constraints) obj3).value);
        return measure.layout(result.width, result.height, Layouts.EMPTY, new MeasureRunnable(result, this.state, this.clip, this.startOffset, this.endOffset, this.layoutBlock));
    }
}
