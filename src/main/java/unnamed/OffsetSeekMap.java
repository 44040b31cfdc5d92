package unnamed;

import androidx.media3.decoder.DecoderOutputBuffer;
import androidx.media3.extractor.text.Subtitle;
import java.util.List;

/**
 * Shifts the wrapped source's timeline by offsetUs. With an offset of 1_000_000, a source time of
 * 500_000 reads as 1_500_000, and lookups subtract the offset first. source must be set before
 * use, because clear clears it.
 */
public final class OffsetSeekMap extends DecoderOutputBuffer implements Subtitle {
    public long offsetUs;
    public Object owner;
    public Subtitle source;
    public final int kind;

    public OffsetSeekMap(DecoderOutputBuffer.Owner ownerCallback) {
        this.kind = 1;
        this.owner = ownerCallback;
    }

    @Override
    public final int getNextEventTimeIndex(long j) {
        return this.source.getNextEventTimeIndex(j - this.offsetUs);
    }

    @Override
    public final long getEventTime(int i) {
        return this.source.getEventTime(i) + this.offsetUs;
    }

    @Override
    public final List getCues(long j) {
        return this.source.getCues(j - this.offsetUs);
    }

    @Override
    public final int getEventTimeCount() {
        return this.source.getEventTimeCount();
    }

    @Override
    public final void release() {
        // kind 0 is cleared before it goes back into the owner's pool; otherwise the owner takes it back as is
        switch (this.kind) {
            case 0: {
                // clear runs before pooling so a pooled instance holds no stale source.
                clear();
                ((DecoderOutputBuffer.Owner) this.owner).releaseOutputBuffer(this);
                return;
            }
            default:
                ((DecoderOutputBuffer.Owner) this.owner).releaseOutputBuffer(this);
                return;
        }
    }

    @Override
    public final void clear() {
        super.clear();
        this.timeUs = 0L;
        this.shouldBeSkipped = false;
        this.source = null;
    }

    /**
     * Pooled instances are built this way. In release, owner must then be a DecoderOutputBuffer.Owner.
     */
    public OffsetSeekMap() {
        this.kind = 0;
    }
}
