package unnamed;

import java.util.Arrays;

/**
 * Byte buffer that grows on demand and yields a copy trimmed to its current size.
 */
public final class GrowableByteBuffer extends ArrayBuilder {
  public byte[] buffer;
  public int size;

  @Override
  public Object toResult() {
    // Returns a trimmed copy, so later writes to buffer do not change the result.
    return new ByteArrayValue(Arrays.copyOf(buffer, this.size));
  }

  @Override
  public void ensureCapacity(int requiredCapacity) {
    byte[] current = buffer;
    // buffer must be non-null before the first call.
    if (current.length < requiredCapacity) {
      // Double the buffer, or grow straight to the requested size if that is larger
      int doubled = current.length * 2;
      // Length 10: required 15 gives 20, required 25 gives 25; a zero-length buffer grows to
      // exactly the required size.
      this.buffer = Arrays.copyOf(current, requiredCapacity < doubled ? doubled : requiredCapacity);
    }
  }

  @Override
  public int size() {
    return size;
  }
}
