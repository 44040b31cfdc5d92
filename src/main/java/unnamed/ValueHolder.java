package unnamed;

/**
 * initial keeps the first ImageKey; only current may change afterwards.
 */
public final class ValueHolder {
    public final ImageKey initial;
    public ImageKey current;

    public ValueHolder(ImageKey displayVariant) {
        initial = displayVariant;
        current = displayVariant;
    }
}
