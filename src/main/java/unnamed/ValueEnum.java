package unnamed;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;
import java.io.Serializable;

/**
 * Holds a fixed int. toString is final and rendered by Reflection rather than from value.
 */
public abstract class ValueEnum implements FunctionBase, Serializable {
    public final int value;

    public ValueEnum(int value) {
        this.value = value;
    }

    @Override
    public final int getArity() {
        return this.value;
    }

    @Override
    public final String toString() {
        return Reflection.renderLambdaToString(this);
    }
}
