package unnamed;

import java.util.List;

/**
 * Shifts the wrapped source's timeline by offsetUs. With an offset of 1_000_000, a source time of
 * 500_000 reads as 1_500_000, and lookups subtract the offset first. source must be set before
 * use, because reset clears it.
 */
public final class OffsetSeekMap extends SeekMapBase implements SeekMap {
    public long offsetUs;
    public Object owner;
    public SeekMap source;
    public final int kind;

    public OffsetSeekMap(OwnerCallback ownerCallback) {
        this.kind = 1;
        this.owner = ownerCallback;
    }

    @Override
    public final int getChunkIndex(long j) {
        return this.source.getChunkIndex(j - this.offsetUs);
    }

    @Override
    public final long getTimeUs(int i) {
        return this.source.getTimeUs(i) + this.offsetUs;
    }

    @Override
    public final List getSegments(long j) {
        return this.source.getSegments(j - this.offsetUs);
    }

    @Override
    public final int getSegmentCount() {
        return this.source.getSegmentCount();
    }

    @Override
    public final void recycle() {
        // kind 0 goes back into the holder's pool, otherwise the owner takes it back
        switch (this.kind) {
            case 0: {
                SourceHolder holder = (SourceHolder) ((MultiCallbackAdapter) this.owner).holder;
                // Reset runs before pooling so a pooled instance holds no stale source.
                reset();
                holder.sources.add(this);
                return;
            }
            default:
                ((OwnerCallback) this.owner).attach(this);
                return;
        }
    }

    @Override
    public final void reset() {
        this.flags = 0;
        this.timeUs = 0L;
        this.skipped = false;
        this.source = null;
    }

    /**
     * Pooled instances are built this way. In recycle, owner must then be a MultiCallbackAdapter.
     */
    public OffsetSeekMap() {
        this.kind = 0;
    }
}
