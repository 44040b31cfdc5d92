package unnamed;

import java.util.regex.Pattern;

/**
 * For kind 0, payload is a media type string and source is a stream. For any other kind, payload
 * is already a MimeType and source is a buffer.
 */
public final class TypedResponseBody extends ResponseContent {
    public final int kind;
    public final Object payload;
    public final long length;
    public final Resource source;

    public TypedResponseBody(Object payload, long length, Resource source, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.length = length;
        this.source = source;
        super();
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
    public final MimeType contentType() {
        int kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            case 0: {
                String value = (String) payload;
                MimeType mimeType = null;
                // A null string yields no content type.
                if (value != null) {
                    Pattern pattern = MimeType.pattern;
                    try {
                        mimeType = Equality.toMimeType(value);
                    } catch (IllegalArgumentException e) {
                        // an unparsable type is reported as no type
                    }
                }
                return mimeType;
            }
            default:
                // Only the other kind reaches this branch, and its payload is expected to already
                // be a MimeType.
                return (MimeType) payload;
        }
    }

    @Override
    public final Resource bodySource() {
        int kind = this.kind;
        Resource source = this.source;
        switch (kind) {
            case 0:
                return (StreamResource) source;
            default:
                return (BufferResource) source;
        }
    }
}
