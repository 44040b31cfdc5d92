package unnamed;

/**
 * Equality compares all three fields.
 */
public final class TransferRecord {
    public final long bytes;
    public final long durationMs;
    public final long finishedAtMs;

    public TransferRecord(long j, long j2, long j3) {
        this.finishedAtMs = j;
        this.bytes = j2;
        this.durationMs = j3;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof TransferRecord) {
            TransferRecord transferRecord = (TransferRecord) obj;
            if (this.finishedAtMs == transferRecord.finishedAtMs && this.bytes == transferRecord.bytes && this.durationMs == transferRecord.durationMs) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Built from the same three fields as equals, so equal records always hash equally.
        int hash = (Long.hashCode(this.finishedAtMs) * 31 + Long.hashCode(this.bytes)) * 31;
        long j = this.durationMs;
        return ((int) (j ^ (j >>> 32))) + hash;
    }

    public final String toString() {
        // The text begins with "Transfer(", not the class name.
        StringBuilder builder = new StringBuilder("Transfer(finishedAtMs=").append(this.finishedAtMs).append(", bytes=");
        builder.append(this.bytes);
        builder.append(", durationMs=");
        builder.append(this.durationMs);
        builder.append(")");
        return builder.toString();
    }
}
