package unnamed;

/**
 * Subclasses supply the periodic work and the primary color value.
 */
public abstract class ColorScheme implements Themed {
    public abstract PeriodicWork getPeriodicWork();

    public abstract ColorValue getPrimary();
}
