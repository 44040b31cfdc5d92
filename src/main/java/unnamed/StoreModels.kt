package unnamed

import kotlinx.serialization.Serializable

/** Payment providers whose records ContentCacheStore keeps per user. */
enum class PaymentMethod { ALIPAY, PAYPAL }

/**
 * A checkout stored for one provider and user: productId is the checkout request id, orderId is
 * null until the order exists, packageId is the package being bought.
 */
@Serializable
data class PaymentRecord(@JvmField val productId: String, val orderId: String?, val receipt: String? = null, @JvmField val packageId: Int = 0)

/** Stored records of both providers and the provider paid with last. */
data class PaymentStatus(val alipay: PaymentRecord?, val paypal: PaymentRecord?, val lastPaid: PaymentMethod?)

/** Watch progress of one episode, kept under "<owner>:<dramaId>" (position and duration in seconds). */
@Serializable
data class EpisodeProgress(
    @JvmField val episodeId: Int,
    @JvmField val dramaId: Int = 0,
    @JvmField val episodeNumber: Int = 0,
    @JvmField val title: String? = null,
    @JvmField val position: Long,
    @JvmField val duration: Long,
    @JvmField val updatedAt: Long = 0L,
)

/** One item of the progress upload (video/progress/attach). */
@Serializable
data class ProgressSyncItem(val episodeId: Int, val position: Int, val duration: Int)

data class LoginSession(val token: String, val userId: String)

data class SeriesRecord(
    @JvmField val seriesId: Int,
    @JvmField val userId: String?,
    @JvmField val loginAccount: String?,
    @JvmField val accessToken: String?,
    @JvmField var progress: EpisodeProgress?,
) {
    /** The progress maps' key: "<userId or guest>:<seriesId>". */
    @JvmField
    val key: String = (userId ?: "guest") + ":" + seriesId
}
