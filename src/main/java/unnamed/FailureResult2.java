/*
 * Failure result that carries the thrown cause and passes Integer.MAX_VALUE to Result2.
 */
package unnamed;

public final class FailureResult2 extends Result2 {
    public final Throwable cause;

    public FailureResult2(Throwable th) {
        super(Integer.MAX_VALUE);
        this.cause = th;
    }
}
