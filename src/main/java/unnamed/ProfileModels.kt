package unnamed

import kotlinx.serialization.KSerializer

// Models of the profile pages (watch history, rewards, invite, lists) that no first-commit file defines.

class WatchedEpisodeCompanion { fun serializer(): KSerializer<WatchedEpisode> = WatchedEpisodeSerializer.INSTANCE }
