package unnamed

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** The splash campaign cache: its lock, the campaigns held in memory, and a generation bumped on every clear. */
object SplashCampaignCache {
    @JvmField val lock = Any()
    @Volatile @JvmField var cachedCampaigns: List<Any>? = null
    @Volatile @JvmField var generation: Long = 0L

    /** The splash session that may write the stored campaign (loadAdCoroutine claims it). */
    @Volatile @JvmField var currentToken: Any? = null

    /** Set once the splash is past its campaign (shown, skipped or none); the startup waits for it. */
    @JvmField val finished = kotlinx.coroutines.flow.MutableStateFlow(false)

    /** A campaign image must be an http(s) URL. */
    fun isValidUrl(url: String): Boolean = url.toHttpUrlOrNull() != null
}
