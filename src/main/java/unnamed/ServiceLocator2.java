package unnamed;

public interface ServiceLocator2 {
    /**
     * This interface constant is shared by every implementer and is always
     * DefaultFactory.INSTANCE.
     */
    public static final DefaultFactory defaultFactory = DefaultFactory.INSTANCE;
}
