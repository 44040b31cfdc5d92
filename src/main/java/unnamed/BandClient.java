package unnamed;

/* Shared client handed out by TransactionScreens.getInstance: one instance over the one frequencyBand. */
public final class BandClient {
    public static BandClient instance;
    public static frequencyBand band;
    public final int kind;

    public BandClient(int kind) {
        this.kind = kind;
    }
}
