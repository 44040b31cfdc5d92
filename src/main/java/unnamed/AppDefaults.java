package unnamed;

public abstract class AppDefaults {
    public static final ItemAdapter defaultShapes;
    public static final AnimationSpecs defaultAnimations;

    static {
        // Built once at class initialization and shared by all callers.
        ProviderFactory providerFactory = new ProviderFactory(11);
        defaultShapes = new ItemAdapter(providerFactory);
        defaultAnimations = new AnimationSpecs();
    }
}
