package unnamed

import kotlinx.serialization.KSerializer

// Models of the profile pages (watch history, rewards, invite, lists) that no first-commit file defines.

class WatchedEpisodeCompanion {
    @Suppress("UNCHECKED_CAST")
    fun serializer(): KSerializer<WatchedEpisode> = WatchedEpisodeSerializer.INSTANCE as KSerializer<WatchedEpisode>
}
