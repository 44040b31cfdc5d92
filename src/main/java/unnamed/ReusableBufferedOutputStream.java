package unnamed;

import com.google.common.base.Preconditions;
import java.io.BufferedOutputStream;
import java.io.OutputStream;

public final class ReusableBufferedOutputStream
    extends BufferedOutputStream {

  public boolean closed;

  /**
   * @see BufferedOutputStream
   */
  public ReusableBufferedOutputStream(OutputStream out) {
    super(out);
  }

  /**
   * @see BufferedOutputStream
   */
  public ReusableBufferedOutputStream(OutputStream out, int size) {
    super(out, size);
  }

  /**
   * Reuses this {@code ReusableBufferedOutputStream} by setting the delegated output stream
   * and clearing the buffer count, allowing for use after being closed.
   * <p>
   * This method may only be invoked after this {@code ReusableBufferedOutputStream}
   * and its delegated output stream have been closed.
   */
  public final void reset(OutputStream out) {
    // Only a closed stream may be reset, so a stream still holding buffered bytes is never
    // redirected to another output.
    Preconditions.checkState(closed);
    this.out = out;
    count = 0;
    closed = false;
  }

  /**
   * Flushes and closes the delegated output stream, rethrowing the first failure unchecked.
   */
  @Override
  public final void close() {
    // Set before flushing, so reset is allowed even when flush or close throws.
    closed = true;
    Throwable exception = null;
    try {
      flush();
    } catch (Throwable e) {
      exception = e;
    }
    try {
      out.close();
    } catch (Throwable e) {
      // The first failure wins; a later close failure is dropped.
      if (exception == null) exception = e;
    }
    if (exception != null) {
      // Lets a checked exception leave close() even though close() declares none.
      throw ReusableBufferedOutputStream.<RuntimeException>sneakyThrow(exception);
    }
  }

  // Rethrows a checked throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
