package unnamed;

import okio.Buffer;
import okio.BufferedSource;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

/**
 * For kind 0, payload is a media type string and source is a stream. For any other kind, payload
 * is already a MediaType and source is a buffer.
 */
public final class TypedResponseBody extends ResponseBody {
    public final int kind;
    public final Object payload;
    public final long length;
    public final BufferedSource source;

    public TypedResponseBody(Object payload, long length, BufferedSource source, int kind) {
        super();
        this.kind = kind;
        this.payload = payload;
        this.length = length;
        this.source = source;
    }

    @Override
    public final long contentLength() {
        // Both kinds report the stored length.
        switch (this.kind) {
            case 0:
                return this.length;
            default:
                return this.length;
        }
    }

    @Override
    public final MediaType contentType() {
        int kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            case 0: {
                String value = (String) payload;
                MediaType mimeType = null;
                // A null string yields no content type.
                if (value != null) {
                    try {
                        mimeType = MediaType.get(value);
                    } catch (IllegalArgumentException e) {
                        // an unparsable type is reported as no type
                    }
                }
                return mimeType;
            }
            default:
                // Only the other kind reaches this branch, and its payload is expected to already
                // be a MediaType.
                return (MediaType) payload;
        }
    }

    @Override
    public final BufferedSource source() {
        int kind = this.kind;
        BufferedSource source = this.source;
        switch (kind) {
            case 0:
                return (BufferedSource) source;
            default:
                return (Buffer) source;
        }
    }
}
