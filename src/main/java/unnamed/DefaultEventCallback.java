package unnamed;

import java.io.IOException;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Stream;

/**
 * EventCallback.DEFAULT: refuses every incoming stream.
 */
public final class DefaultEventCallback extends EventCallback {
    @Override
    public void onMessage(Http2Stream message) throws IOException {
        message.close(ErrorCode.REFUSED_STREAM, null);
    }
}
