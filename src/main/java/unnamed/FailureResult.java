/*
 * A Result2 variant that carries the Throwable of a failure along with an index passed to the
 * parent constructor.
 */
package unnamed;

public final class FailureResult extends Result2 {

    public final Throwable cause;

    public FailureResult(Throwable cause, int index) {
        super(index);
        this.cause = cause;
    }

}
