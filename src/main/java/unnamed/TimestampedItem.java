package unnamed;

import java.util.ArrayList;

/**
 * Holds a list of items together with a timestamp; instances are ordered by timestamp.
 */
public final class TimestampedItem implements Comparable {
  /**
   * Long.MIN_VALUE + 1, so an item with no timestamp set sorts before any item with a set
   * timestamp.
   */
  public long timestamp = -9223372036854775807L;
  public final ArrayList items = new ArrayList();

  @Override
  public int compareTo(Object other) {
    TimestampedItem that = (TimestampedItem) other;
    // Long.compare avoids the overflow a subtraction of two timestamps could hit.
    return Long.compare(this.timestamp, that.timestamp);
  }
}
