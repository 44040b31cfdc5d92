package unnamed;

import android.os.Looper;
import androidx.media3.common.Format;
import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.ErrorStateDrmSession;
import androidx.media3.exoplayer.drm.UnsupportedDrmException;

/**
 * SessionManager.DEFAULT: supports no DRM. Clear content gets no session; protected content gets a
 * session that is already in the error state.
 */
public final class DefaultSession implements SessionManager {
    @Override
    public DrmSession acquireSession(DrmSessionEventListener.EventDispatcher request, Format type) {
        if (type.drmInitData == null) {
            return null;
        }
        return new ErrorStateDrmSession(new DrmSession.DrmSessionException(
            new UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME),
            PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED));
    }

    @Override
    public void prepare(Looper looper, PlayerId callback) {
    }

    @Override
    public int getSessionType(Format type) {
        // C.CRYPTO_TYPE_UNSUPPORTED for protected content, C.CRYPTO_TYPE_NONE otherwise.
        return type.drmInitData != null ? 1 : 0;
    }
}
