package unnamed;

import android.content.Context;

/* Process-wide holder created once by TransactionScreens.getInstance with the first context and name. */
public final class frequencyBand {
    public static frequencyBand instance;
    public final Context context;
    public final String name;

    public frequencyBand(Context context, String name) {
        this.context = context;
        this.name = name;
    }
}
