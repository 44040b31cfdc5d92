package unnamed;

import java.util.Arrays;
import kotlinx.serialization.internal.PrimitiveArrayBuilder;

/**
 * Byte buffer that grows on demand and yields a copy trimmed to its current size.
 */
public final class GrowableByteBuffer extends PrimitiveArrayBuilder {
  public byte[] buffer;
  public int size;

  @Override
  public Object build$kotlinx_serialization_core() {
    // Returns a trimmed copy, so later writes to buffer do not change the result.
    return ComposeBridge.asUByteArray(Arrays.copyOf(buffer, this.size));
  }

  @Override
  public void ensureCapacity$kotlinx_serialization_core(int requiredCapacity) {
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
  public int getPosition$kotlinx_serialization_core() {
    return size;
  }
}
