package unnamed;

/** A source of values; ValueHolder3 adds the getter. */
public interface ValueSource {
}
