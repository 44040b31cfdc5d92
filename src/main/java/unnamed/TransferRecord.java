/*
 * Immutable record of one transfer, holding when it finished, how many bytes it moved and how long
 * it took, with value equality over all three fields.
 */
package unnamed;

public final class TransferRecord {
    public final long bytes;
    public final long durationMs;
    public final long finishedAtMs;

    public TransferRecord(long finishedAtMs, long bytes, long durationMs) {
        this.finishedAtMs = finishedAtMs;
        this.bytes = bytes;
        this.durationMs = durationMs;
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
        // Uses the usual 31-multiplier combination. The last term is written out by hand and
        // equals Long.hashCode(durationMs), so equal records always hash equally.
        int hash = (Long.hashCode(this.finishedAtMs) * 31 + Long.hashCode(this.bytes)) * 31;
        long durationMs = this.durationMs;
        return ((int) (durationMs ^ (durationMs >>> 32))) + hash;
    }

    public final String toString() {
        // Example output: Transfer(finishedAtMs=5, bytes=100, durationMs=20).
        StringBuilder builder = new StringBuilder("Transfer(finishedAtMs=").append(this.finishedAtMs).append(", bytes=");
        builder.append(this.bytes);
        builder.append(", durationMs=");
        builder.append(this.durationMs);
        builder.append(")");
        return builder.toString();
    }
}
