/*
 * Base for receivers of HTTP/2 stream events: onMessage must be implemented, onAttached does
 * nothing by default, and DEFAULT holds one shared instance.
 */
package unnamed;

import java.io.IOException;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Http2Stream;

public abstract class EventCallback {

  public static final DefaultEventCallback DEFAULT =
    new DefaultEventCallback();

  public void onAttached(
      Http2Connection recomposer,
      SlotTable2 slots
  ) {
  }

  public abstract void onMessage(
      Http2Stream message
  ) throws IOException;
}
