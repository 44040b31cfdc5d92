package unnamed

/** The splash campaign cache: its lock, the campaigns held in memory, and a generation bumped on every clear. */
object SplashCampaignCache {
    @JvmField val lock = Any()
    @Volatile @JvmField var cachedCampaigns: List<Any>? = null
    @Volatile @JvmField var generation: Long = 0L
}
