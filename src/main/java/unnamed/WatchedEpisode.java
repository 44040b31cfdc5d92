/*
 * Serializable record of one watched episode: id, episode number and an extra flag. The
 * constructor follows the decoder pattern: the seen-field mask must include bits 1 and 2 for id
 * and number. Bit 4 says whether extra was present, and extra defaults to false without it.
 * toString labels episodeId as id and extra as isExtra.
 */
package unnamed;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class WatchedEpisode {
    public static final WatchedEpisodeCompanion Companion = new WatchedEpisodeCompanion();
    public final int episodeId;
    public final int episodeNumber;
    public final boolean extra;

    public WatchedEpisode(int seenMask, int episodeId, int episodeNumber, boolean extra) {
        // 前两个字段必填
        if (3 != (seenMask & 3)) {
            // A mask of 5 (id and extra only) fails here, and the missing field is reported
            // against the serializer's descriptor.
            PluginExceptionsKt.throwMissingFieldException(seenMask, 3, WatchedEpisodeSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.episodeId = episodeId;
        this.episodeNumber = episodeNumber;
        // Mask 3 leaves extra false even if the argument is true.
        if ((seenMask & 4) == 0) {
            this.extra = false;
            return;
        }
        this.extra = extra;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WatchedEpisode)) {
            return false;
        }
        WatchedEpisode other = (WatchedEpisode) o;
        if (episodeId != other.episodeId) {
            return false;
        }
        if (episodeNumber != other.episodeNumber) {
            return false;
        }
        return extra == other.extra;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(episodeId) * 31;
        int partial = (result + Integer.hashCode(this.episodeNumber)) * 31;
        return Boolean.hashCode(extra) + partial;
    }

    @Override
    public final String toString() {
        return new StringBuilder("WatchedEpisode(id=").append(episodeId).append(", episodeNumber=").append(episodeNumber).append(", isExtra=").append(extra).append(")").toString();
    }
}
