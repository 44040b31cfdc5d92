package unnamed;

/**
 * Base of a store's read results: each result carries the version index it was read at.
 */
public abstract class Result2 {
    public final int index;

    public Result2(int index) {
        this.index = index;
    }
}
