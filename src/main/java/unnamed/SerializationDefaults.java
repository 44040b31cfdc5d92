package unnamed;

public abstract class SerializationDefaults {
    /**
     * Keys are STRING, values are MESSAGE, and the value defaults to MapValueMessage's default
     * instance.
     */
    public static final md2 defaultEntry = new md2(ub5.STRING, ub5.MESSAGE, MapValueMessage.getDefaultInstance());
}
