/*
 * Contract for supplying Media3 DRM sessions: prepare takes a Looper and PlayerId, acquireSession
 * returns a DrmSession per Format, getSessionType an int per Format; reset and release default to
 * no-ops.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import android.os.Looper;

public interface SessionManager {

  DefaultSession DEFAULT = new DefaultSession();

  default void reset() {}

  default void release() {}

  DrmSession acquireSession(DrmSessionEventListener.EventDispatcher request, Format type);

  void prepare(Looper looper, PlayerId callback);

  int getSessionType(Format type);
}
