package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Request and response bodies of ApiService2 that no first-commit file defines. Members are only those the
// code implies (see docs/api.md); JSON keys of response types are unknown and decoding ignores unknown keys.

@Serializable
data class RegisterRequest(val username: String, val password: String, val inviteCode: String? = null)

@Serializable
data class RefreshAuthRequest(val refreshToken: String)

@Serializable
data class ChangePasswordRequest(val currentPassword: String, val newPassword: String)

/** Body of POST user/email/code; currentPassword is sent only when the account already has an e-mail. */
@Serializable
data class SendEmailCodeRequest(val email: String, val currentPassword: String? = null)

@Serializable
data class PasswordRecoveryLookupRequest(val username: String)

@Serializable
data class PasswordRecoveryCodeRequest(val username: String, val email: String)

@Serializable
data class PasswordResetByEmailRequest(val username: String, val email: String, val code: String, val password: String)

/** Whether the account's email is verified and whether it has paid Alipay recharge orders (auth/password-recovery/lookup). */
@Serializable
data class PasswordRecoveryLookup(val emailVerified: Boolean? = null, val hasRechargeOrders: Boolean = false)

@Serializable
data class CacheEntry2<T>(val items: List<T> = emptyList(), val totalPages: Int? = null, val total: Int? = null, val displayTotal: Int? = null, val currentPage: Int = 1, val lastPage: Int = 1)

/** GET video/play-auth/{episodeId}: the episode's HLS playlist URL and its revision. */
@Serializable class ImageInfo(@JvmField val id: Int = 0, @JvmField val url: String? = null, @JvmField val revision: Int = 0, @JvmField val ttl: Int = 0)
/** POST video/progress: position and duration in seconds; final on the last report of a playback. */
@Serializable class VideoProgressRequest(val episodeId: Int, val positionSec: Int, val durationSec: Int?, val final: Boolean = false)
/** GET video/progress/{episodeId}: the saved position and duration in seconds. */
@Serializable class VideoProgress(@JvmField val positionSec: Int = 0, @JvmField val durationSec: Int = 0)
@Serializable class AttachVideoProgressRequest(val items: List<ProgressSyncItem>)
/** POST pricing/unlock: mode "PER_EP" (episode) or "WHOLE" (with an optional discount code and the quoted amount). */
@Serializable
data class UnlockPricingRequest(
    val dramaId: Int,
    val mode: String,
    val episodeId: Int? = null,
    val episodeNumber: Int? = null,
    val discountCode: String? = null,
    val expectedAmount: Int? = null,
)
@Serializable
data class UnlockResult(val success: Boolean = false, val balance: Int? = null, val unlockedCount: Int? = null, val message: String? = null)
/** POST pricing/discount-quote: the whole-drama price with a discount code. */
@Serializable
data class DiscountQuote(
    val dramaId: Int = 0,
    val code: String? = null,
    val originalPrice: Int = 0,
    val payablePrice: Int = 0,
    val discountAmount: Int = 0,
    val percentOff: Int = 0,
)
@Serializable
data class PaymentPackage(@JvmField val id: Int, val amountYuan: Double = 0.0, val coinsBase: Int = 0, val coinsBonus: Int = 0, val newUserOnly: Boolean = false, val sortOrder: Int = 0)
@Serializable
data class AlipayAvailability(val enabled: Boolean = false)
@Serializable
data class RechargeRequest(val packageId: Int, val requestId: String)
@Serializable
data class RechargeResult(val orderId: String, val status: String, val paid: Boolean = false, val payUrl: String? = null)
/** POST payment/orders/close: the pending orders to close. */
@Serializable class CloseOrderRequest(val orderIds: List<String>)
@Serializable class CloseOrderResponse
@Serializable
data class PayPalRechargeResponse(val orderId: String, val status: String, val paid: Boolean = false, val approveUrl: String? = null)
@Serializable
data class Transaction(val id: Int = 0, val type: String = "", val amount: Int = 0, val balance: Int = 0, val note: String? = null, val createdAt: String? = null)
/** A purchased drama (GET user/purchased-dramas): the drama and when and for how much it was unlocked. */
@Serializable
class PurchasedItem(
    @JvmField val id: Int = 0,
    @JvmField val dramaId: Int? = null,
    @JvmField val title: String? = null,
    @JvmField val altTitle: String? = null,
    @JvmField val subtitle: String? = null,
    @JvmField val posterPath: String? = null,
    @JvmField val purchasedAt: String? = null,
    @JvmField val currency: String? = null,
    @JvmField val priceFormatted: String? = null,
)
/** A page of the followed dramas (GET user/drama-follows?status=&skip=&limit=). */
@Serializable
class FollowedDrama(
    @JvmField val items: List<FollowedDramaItem> = emptyList(),
    @JvmField val total: Int = 0,
    @JvmField val hasMore: Boolean = false,
)
/** A followed drama: its status (UPDATED, WAITING, COMPLETED) and the episodes not seen yet. */
@Serializable
class FollowedDramaItem(
    @JvmField val id: Int = 0,
    @JvmField val dramaId: Int? = null,
    @JvmField val title: String? = null,
    @JvmField val coverUrl: String? = null,
    @JvmField val status: String? = null,
    @JvmField val hasUpdate: Boolean = false,
    @JvmField val latestEpisodeNumber: Int = 0,
    @JvmField val unseenCount: Int = 0,
)
@Serializable class Features(val splash: SplashCampaignInfo? = null)
/** A comment (GET interactions/comments); parentId set on replies. */
/**
 * A comment (GET interactions/comments items; a reply has its parent's id in parent). label holds the author's avatar
 * (title) and name (subtitle); badge is the creator id of a comment by the drama's creator ("Author"); mention the
 * name a reply answers.
 */
@Serializable
class ChapterInfo(
    @JvmField val id: Int = 0,
    @JvmField @SerialName("parentId") val parent: Int? = null,
    @JvmField @SerialName("user") val label: ChapterLabel = ChapterLabel(),
    @JvmField @SerialName("content") val text: String = "",
    @JvmField val replyCount: Int = 0,
    @JvmField @SerialName("creatorId") val badge: Int? = null,
    @JvmField val simulated: Boolean = false,
    @JvmField @SerialName("createdAt") val timestamp: String = "",
    @JvmField @SerialName("replyToNickname") val mention: String? = null,
)

/** A comment's author: avatar url (title) and nickname (subtitle). */
@Serializable
class ChapterLabel(@JvmField @SerialName("avatarUrl") val title: String? = null, @JvmField @SerialName("nickname") val subtitle: String = "")
/** The answer of POST interactions/comment: the new comment. */
@Serializable class ResponseData(@JvmField val comment: ChapterInfo? = null)
/** A notification (GET notifications, notifications/{id}); type ANNOUNCEMENT opens in the app, dramaId links to a drama. */
@Serializable
data class NotificationItem(
    @JvmField val id: Int = 0,
    @JvmField val type: String? = null,
    @JvmField val title: String? = null,
    @JvmField val body: String? = null,
    @JvmField val isRead: Boolean = false,
    @JvmField val dramaId: Int? = null,
    @JvmField val createdAt: String? = null,
)
@Serializable class ClaimResult(val amount: Int = 0)
/** Daily check-in state (GET rewards/status, POST rewards/check-in): rewards holds the coins of each day of the cycle. */
@Serializable
data class RewardsStatus(
    @JvmField val checkedInToday: Boolean = false,
    @JvmField val streak: Int = 0,
    @JvmField val totalDays: Int = 0,
    @JvmField val totalCoins: Int = 0,
    @JvmField val currentDay: Int = 1,
    @JvmField val rewards: List<Int> = emptyList(),
    @JvmField val reward: Int? = null,
)

@Serializable
data class DiscountQuoteRequest(val dramaId: Int, val code: String)

@Serializable
data class InteractionRequest(val targetType: String, val targetId: Int)

/** Request tags (Retrofit @Tag) read by ApiInterceptor and the retry logic. */
object NoRetryTag
object SkipAuthTag
object NoRefreshTag
object ProgressTag
