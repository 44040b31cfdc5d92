package unnamed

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

@Serializable
class PasswordRecoveryLookup

@Serializable
data class CacheEntry2<T>(val items: List<T> = emptyList(), val totalPages: Int? = null)

@Serializable class ImageInfo
@Serializable class VideoProgressRequest
@Serializable class VideoProgress
@Serializable class AttachVideoProgressRequest(val items: List<ProgressSyncItem>)
@Serializable class UnlockPricingRequest
@Serializable class UnlockResult
@Serializable class DramaPricing
@Serializable class DiscountQuote
@Serializable
data class PaymentPackage(val id: Int, val amountYuan: Double = 0.0, val coinsBase: Int = 0, val coinsBonus: Int = 0, val newUserOnly: Boolean = false, val sortOrder: Int = 0)
@Serializable
data class AlipayAvailability(val enabled: Boolean = false)
@Serializable
data class RechargeRequest(val packageId: Int, val requestId: String)
@Serializable
data class RechargeResult(val orderId: String, val status: String, val paid: Boolean = false, val payUrl: String? = null)
@Serializable class CloseOrderRequest
@Serializable class CloseOrderResponse
@Serializable
data class PayPalRechargeResponse(val orderId: String, val status: String, val paid: Boolean = false, val approveUrl: String? = null)
@Serializable
data class Transaction(val id: Int = 0, val type: String = "", val amount: Int = 0, val balance: Int = 0, val note: String? = null, val createdAt: String? = null)
@Serializable class PurchasedItem
@Serializable class FollowedDrama
@Serializable class Features
@Serializable class ChapterInfo
@Serializable class ResponseData
@Serializable class NotificationItem
@Serializable class ClaimResult
@Serializable class RewardsStatus

@Serializable
data class DiscountQuoteRequest(val dramaId: Int, val code: String)

@Serializable
data class InteractionRequest(val targetType: String, val targetId: Int)

/** Request tags (Retrofit @Tag) read by ApiInterceptor and the retry logic. */
object NoRetryTag
object SkipAuthTag
object NoRefreshTag
object ProgressTag
