package unnamed;

import java.io.Serializable;

/**
 * Holds a fixed int. toString is final and rendered by LambdaRenderer rather than from value.
 */
public abstract class ValueEnum implements ValueProvider, Serializable {
    public final int value;

    public ValueEnum(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return this.value;
    }

    @Override
    public final String toString() {
        RendererHolder.instance.getClass();
        return LambdaRenderer.render(this);
    }
}
