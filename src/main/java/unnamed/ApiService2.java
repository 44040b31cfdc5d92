/*
 * Declares the client's HTTP endpoints through Retrofit annotations, written as suspend-style
 * methods: @Path values fill the braces in the relative URL, @Query values are appended as query
 * parameters, @Header values become headers and @Body objects are serialized as the request body.
 * Most results are an ApiResponse around a payload type. Paged payloads come either as CacheEntry2
 * or as a bare List, depending on the endpoint. @Tag arguments such as NoRetryTag, TraceHeaders,
 * ProgressTag and SkipAuthTag ride on the OkHttp request, keyed by their type, and are never sent
 * to the server.
 */
package unnamed;

import kotlinx.serialization.json.JsonElement;
import retrofit2.Response;
import retrofit2.http.Tag;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.PUT;
import retrofit2.http.PATCH;
import retrofit2.http.HTTP;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.GET;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import com.velsaren.data.api.EmailCodeSent;

import java.util.List;
import java.util.Map;

/**
 * Every method takes its continuation last and returns Object. The static $default helpers fill in
 * omitted arguments from a bit mask. A name in braces in a path must match the Path name on one
 * parameter of the same method.
 */
public interface ApiService2 {
    // Bit 1 of the mask selects the default page, bit 4 a null drama id.
    static Object getVideoHistory$default(ApiService2 service, int page, int pageSize, Integer dramaId, ContinuationImpl continuation, int mask) {
        // Example: mask 5 with page 3, pageSize 20 and dramaId 9 yields page 1 and a null dramaId.
        // Retrofit then drops the null query, so the request is video/history?page=1&pageSize=20.
        // pageSize has no default bit and is always passed through.
        return service.getVideoHistory((mask & 1) != 0 ? 1 : page, pageSize, (mask & 4) != 0 ? null : dramaId, continuation);
    }

    // Bits 2, 4 and 0x10 of the mask select null for the retry tag, start episode and sentry tag.
    static Object getDramaEpisodes$default(ApiService2 service, int id, NoRetryTag noRetry, Integer startEpisodeId, boolean requireAccount, TraceHeaders sentry, ContinuationImpl continuation, int mask) {
        // id and requireAccount are always passed through. Example: mask 0x16 nulls all three
        // optional values, so the request carries only the requireAccount query and has no
        // NoRetryTag or TraceHeaders tag.
        return service.getDramaEpisodes(id, (mask & 2) != 0 ? null : noRetry, (mask & 4) != 0 ? null : startEpisodeId, requireAccount, (mask & 0x10) != 0 ? null : sentry, continuation);
    }

    // Bits 8, 0x10, 0x20 and 0x40 of the mask select the defaults for page size, sort, authorization and parent id.
    static Object getComments$default(ApiService2 service, String targetType, int targetId, int page, int pageSize, String authorization, Integer parentId, SuspendLambda continuation, int mask) {
        // The sort value never comes from the caller: it is "latest" when bit 0x10 is set and
        // "hot" when it is clear. targetType, targetId and page have no bits. Example: mask 0x78
        // sends pageSize 20, sort=latest, no Authorization header and no parentId query, while
        // mask 0 sends the given values with sort=hot.
        return service.getComments(targetType, targetId, page, (mask & 8) != 0 ? 20 : pageSize, (mask & 0x10) != 0 ? "latest" : "hot",
                (mask & 0x20) != 0 ? null : authorization, (mask & 0x40) != 0 ? null : parentId, continuation);
    }

    /**
     * The fixed query in the path is kept and requireAccount is appended, so id 7 with true
     * requests dramas/7?prefetchPlayback=false&requireAccount=true.
     */
    @GET("dramas/{id}?prefetchPlayback=false")
    Object getDrama(@Path("id") int id, @Query("requireAccount") boolean requireAccount, Continuation<? super ApiResponse<DramaDetail>> continuation);

    /**
     * A null startEpisodeId is left out of the query, while the int id and the boolean
     * requireAccount are always sent.
     */
    @GET("episodes/drama/{id}")
    Object getDramaEpisodes(@Path("id") int id, @Tag NoRetryTag noRetry, @Query("startEpisodeId") Integer startEpisodeId, @Query("requireAccount") boolean requireAccount, @Tag TraceHeaders sentry, Continuation<? super ApiResponse<List<PageItem>>> continuation);

    @GET("user/profile")
    Object getProfile(@Header("Authorization") String authorization, Continuation<? super ApiResponse<UserProfile>> continuation);

    /**
     * Same path as getProfile but sent as PATCH, and the request object becomes the body through
     * the Retrofit instance's converter.
     */
    @PATCH("user/profile")
    Object updateProfile(@Body UpdateProfileRequest request, @Header("Authorization") String authorization, Continuation<? super ApiResponse<UserProfile>> continuation);

    /**
     * The payload is a plain string-to-string map rather than a profile.
     */
    @POST("user/password")
    Object changePassword(@Body ChangePasswordRequest request, @Header("Authorization") String authorization, Continuation<? super ApiResponse<Map<String, String>>> continuation);

    /**
     * Unlike the profile calls, this takes no Authorization parameter, so the caller passes
     * nothing that identifies the user.
     */
    @GET("user/email")
    Object getEmail(Continuation<? super ApiResponse<AccountEmail>> continuation);

    /**
     * This and sendPasswordRecoveryCode wrap the ApiResponse in Response. Among the other methods, only
     * the drama list calls do the same, so callers get a different result shape here.
     */
    @POST("user/email/code")
    Object sendEmailCode(@Body SendEmailCodeRequest request, Continuation<? super Response<ApiResponse<EmailCodeSent>>> continuation);

    /**
     * Unlike sendEmailCode, the result is not wrapped in Response, so with Retrofit's suspend
     * support a non-2xx status is raised as an HttpException instead of being returned.
     */
    @POST("user/email/confirm")
    Object confirmEmail(@Body AccountEmailConfirmRequest request, Continuation<? super ApiResponse<AccountEmail>> continuation);

    /**
     * register, login, refreshAuth and both password reset calls all return TokenResult as their
     * payload.
     */
    @POST("auth/register")
    Object register(@Body RegisterRequest request, Continuation<? super ApiResponse<TokenResult>> continuation);

    @POST("auth/login")
    Object login(@Body LoginRequest request, Continuation<? super ApiResponse<TokenResult>> continuation);

    /**
     * The caller supplies only the episode id in the URL, and both tags are passed through to the
     * request.
     */
    @GET("video/play-auth/{episodeId}")
    Object getPlayAuth(@Path("episodeId") int episodeId, @Tag NoRetryTag noRetry, @Tag TraceHeaders sentry, Continuation<? super ApiResponse<ImageInfo>> continuation);

    /**
     * The value passed as authorization is sent under the X-Play-Session header, not under
     * Authorization.
     */
    @POST("auth/refresh")
    Object refreshAuth(@Body RefreshAuthRequest request, @Header("X-Play-Session") String authorization, Continuation<? super ApiResponse<TokenResult>> continuation);

    /**
     * Declares no body and no header parameter, so all the caller supplies is the continuation.
     */
    @POST("auth/logout")
    Object logout(Continuation<? super ApiResponse<Map<String, String>>> continuation);

    /**
     * Because the result is a Response, a non-2xx status is returned for the caller to inspect:
     * body() is then null and errorBody() holds the raw reply.
     */
    @POST("auth/password-recovery/email/code")
    Object sendPasswordRecoveryCode(@Body PasswordRecoveryCodeRequest request, Continuation<? super Response<ApiResponse<EmailCodeSent>>> continuation);

    @POST("auth/password-recovery/email/reset")
    Object resetPasswordByEmail(@Body PasswordResetByEmailRequest request, Continuation<? super ApiResponse<TokenResult>> continuation);

    @POST("auth/password-recovery/lookup")
    Object lookupPasswordRecovery(@Body PasswordRecoveryLookupRequest request, Continuation<? super ApiResponse<PasswordRecoveryLookup>> continuation);

    /**
     * Differs from resetPasswordByEmail only in path and request type, while
     * lookupPasswordRecovery returns its own result type.
     */
    @POST("auth/password-recovery/reset")
    Object resetPassword(@Body PasswordRecoveryResetRequest request, Continuation<? super ApiResponse<TokenResult>> continuation);

    /**
     * Callers that leave out page or dramaId go through getVideoHistory$default above, which
     * applies the mask.
     */
    @GET("video/history")
    Object getVideoHistory(@Query("page") int page, @Query("pageSize") int pageSize, @Query("dramaId") Integer dramaId, Continuation<? super ApiResponse<CacheEntry2<VideoParams>>> continuation);

    /**
     * Sends two separate headers, Authorization and X-Play-Session, and each is omitted when null.
     * The ProgressTag stays on the client side, and the JsonElement result leaves the payload
     * unparsed.
     */
    @POST("video/progress")
    Object updateVideoProgress(@Body VideoProgressRequest request, @Header("Authorization") String authorization, @Header("X-Play-Session") String playSession, @Tag ProgressTag tag, Continuation<? super ApiResponse<JsonElement>> continuation);

    /**
     * Here the episode id goes in the path, whereas getPlaybackInfo sends it as the episode_id
     * query.
     */
    @GET("video/progress/{episodeId}")
    Object getVideoProgress(@Path("episodeId") int episodeId, @Header("Authorization") String authorization, Continuation<? super ApiResponse<VideoProgress>> continuation);

    /**
     * Returns the same unparsed JsonElement payload as updateVideoProgress.
     */
    @POST("video/progress/attach")
    Object attachVideoProgress(@Body AttachVideoProgressRequest request, @Header("Authorization") String authorization, Continuation<? super ApiResponse<JsonElement>> continuation);

    @POST("pricing/unlock")
    Object unlockPricing(@Body UnlockPricingRequest request, @Header("Authorization") String authorization, Continuation<? super ApiResponse<UnlockResult>> continuation);

    /**
     * Carries a requireAccount query, which is always sent, and an Authorization header, which is
     * omitted when null.
     */
    @GET("dramas/{id}/pricing")
    Object getDramaPricing(@Path("id") int id, @Query("requireAccount") boolean requireAccount, @Header("Authorization") String authorization, Continuation<? super ApiResponse<PricingConfig>> continuation);

    @POST("pricing/discount-quote")
    Object getDiscountQuote(@Body DiscountQuoteRequest request, @Header("Authorization") String authorization, Continuation<? super ApiResponse<DiscountQuote>> continuation);

    @GET("payment/packages")
    Object getPaymentPackages(@Header("Authorization") String authorization, Continuation<? super ApiResponse<List<PaymentPackage>>> continuation);

    @GET("payment/alipay/availability")
    Object getAlipayAvailability(@Header("Authorization") String authorization, Continuation<? super ApiResponse<AlipayAvailability>> continuation);

    @GET("payment/paypal/packages")
    Object getPaypalPackages(@Header("Authorization") String authorization, Continuation<? super ApiResponse<PayPalPackages>> continuation);

    @POST("payment/recharge")
    Object recharge(@Body RechargeRequest request, @Header("Authorization") String authorization, Continuation<? super ApiResponse<RechargeResult>> continuation);

    /**
     * provider=all is fixed in the path, so this method gives callers no way to filter by
     * provider.
     */
    @GET("payment/orders/pending?provider=all")
    Object getPendingOrders(@Header("Authorization") String authorization, Continuation<? super ApiResponse<List<PendingPaymentOrder>>> continuation);

    @POST("payment/orders/close")
    Object closeOrder(@Body CloseOrderRequest request, @Header("Authorization") String authorization, Continuation<? super ApiResponse<CloseOrderResponse>> continuation);

    /**
     * orderId is a String, and Retrofit URL-encodes path values by default, so a character such as
     * / is escaped rather than adding a path segment.
     */
    @GET("payment/orders/{orderId}")
    Object getPaymentOrder(@Path("orderId") String orderId, @Header("Authorization") String authorization, Continuation<? super ApiResponse<PaymentOrder>> continuation);

    @POST("payment/paypal/recharge")
    Object rechargeWithPaypal(@Body PayPalRechargeRequest request, @Header("Authorization") String authorization, Continuation<? super ApiResponse<PayPalRechargeResponse>> continuation);

    @GET("payment/paypal/orders/{orderId}")
    Object getPaypalOrder(@Path("orderId") String orderId, @Header("Authorization") String authorization, Continuation<? super ApiResponse<PayPalOrder>> continuation);

    /**
     * Takes the same orderId path value as getPaypalOrder, together with a request body.
     */
    @POST("payment/paypal/orders/{orderId}/capture")
    Object capturePaypalOrder(@Path("orderId") String orderId, @Body PayPalCaptureRequest request, @Header("Authorization") String authorization, Continuation<? super ApiResponse<PayPalOrder>> continuation);

    /**
     * Takes no Authorization parameter and returns a bare List, while getPurchasedDramas wraps its
     * page in CacheEntry2.
     */
    @GET("user/transactions")
    Object getTransactions(@Query("page") int page, @Query("pageSize") int pageSize, Continuation<? super ApiResponse<List<Transaction>>> continuation);

    @GET("user/purchased-dramas")
    Object getPurchasedDramas(@Query("page") int page, @Query("pageSize") int pageSize, Continuation<? super ApiResponse<CacheEntry2<PurchasedItem>>> continuation);

    /**
     * Pages with skip and limit instead of page and pageSize, and filters by a status string.
     */
    @GET("user/drama-follows")
    Object getFollowedDramas(@Query("status") String status, @Query("skip") int skip, @Query("limit") int limit, @Header("Authorization") String authorization, Continuation<? super ApiResponse<FollowedDrama>> continuation);

    @PUT("dramas/{dramaId}/follow")
    Object followDrama(@Path("dramaId") int dramaId, @Header("Authorization") String authorization, Continuation<? super ApiResponse<TokenState>> continuation);

    @DELETE("dramas/{dramaId}/follow")
    Object unfollowDrama(@Path("dramaId") int dramaId, @Header("Authorization") String authorization, Continuation<? super ApiResponse<TokenState>> continuation);

    /**
     * A POST that carries a NoRetryTag. Follow, unfollow and seen all return TokenState.
     */
    @POST("dramas/{dramaId}/follow/seen")
    Object markDramaSeen(@Path("dramaId") int dramaId, @Header("Authorization") String authorization, @Tag NoRetryTag noRetry, Continuation<? super ApiResponse<TokenState>> continuation);

    @GET("features")
    Object getFeatures(Continuation<? super ApiResponse<Features>> continuation);

    @GET("dramas/home-first")
    Object getHomeFirstDramas(Continuation<? super ApiResponse<HomeFirstDramas>> continuation);

    /**
     * The five drama list calls share one result type and one Response wrapper, and differ only in
     * path.
     */
    @GET("dramas/recommended")
    Object getRecommendedDramas(@Query("page") int page, @Query("pageSize") int pageSize, Continuation<? super Response<ApiResponse<CacheEntry2<CollectionItem>>>> continuation);

    @GET("dramas/hot")
    Object getHotDramas(@Query("page") int page, @Query("pageSize") int pageSize, Continuation<? super Response<ApiResponse<CacheEntry2<CollectionItem>>>> continuation);

    @GET("dramas/latest")
    Object getLatestDramas(@Query("page") int page, @Query("pageSize") int pageSize, Continuation<? super Response<ApiResponse<CacheEntry2<CollectionItem>>>> continuation);

    @GET("dramas/exclusive")
    Object getExclusiveDramas(@Query("page") int page, @Query("pageSize") int pageSize, Continuation<? super Response<ApiResponse<CacheEntry2<CollectionItem>>>> continuation);

    @GET("dramas/reservation")
    Object getReservedDramas(@Query("page") int page, @Query("pageSize") int pageSize, Continuation<? super Response<ApiResponse<CacheEntry2<CollectionItem>>>> continuation);

    @GET("home-page-tabs")
    Object getHomePageTabs(Continuation<? super ApiResponse<List<TabInfo>>> continuation);

    @GET("home/banners")
    Object getHomeBanners(Continuation<? super ApiResponse<HomeBanners>> continuation);

    /**
     * Uses page_size rather than pageSize. The server receives the query key, not the Java
     * parameter name, so each endpoint's own spelling must be kept.
     */
    @GET("dramas")
    Object searchDramas(@Query("search") String search, @Query("page") int page, @Query("page_size") int pageSize, Continuation<? super ApiResponse<List<CollectionItem>>> continuation);

    /**
     * The only endpoint with a SkipAuthTag. It sends no query, and the seed that getNextFeed needs
     * is not a parameter here.
     */
    @GET("feed/start")
    Object startFeed(@Tag SkipAuthTag skipAuth, Continuation<? super ApiResponse<SegmentRecord>> continuation);

    /**
     * limit is nullable and is dropped from the query when null, while seed and skip are always
     * sent.
     */
    @GET("feed/next")
    Object getNextFeed(@Query("seed") String seed, @Query("skip") int skip, @Query("limit") Integer limit, Continuation<? super ApiResponse<SegmentRecord>> continuation);

    /**
     * The query keys mix snake_case target_type and target_id with camelCase pageSize and
     * parentId, and parentId is dropped when null.
     */
    @GET("interactions/comments")
    Object getComments(@Query("target_type") String targetType, @Query("target_id") int targetId, @Query("page") int page, @Query("pageSize") int pageSize, @Query("sort") String sort, @Header("Authorization") String authorization, @Query("parentId") Integer parentId, Continuation<? super ApiResponse<CacheEntry2<ChapterInfo>>> continuation);

    @POST("interactions/comment")
    Object postComment(@Body CommentCreateRequest request, @Header("Authorization") String authorization, Continuation<? super ApiResponse<ResponseData>> continuation);

    @GET("interactions/favorites")
    Object getFavorites(@Query("page") int page, @Query("pageSize") int pageSize, Continuation<? super ApiResponse<CacheEntry2<FavoriteItem>>> continuation);

    @POST("interactions/favorite")
    Object addFavorite(@Body InteractionRequest request, @Header("Authorization") String authorization, Continuation<? super ApiResponse<JsonElement>> continuation);

    @HTTP(hasBody = true, method = "DELETE", path = "interactions/favorite")
    Object removeFavorite(@Body InteractionRequest request, @Header("Authorization") String authorization, Continuation<? super ApiResponse<JsonElement>> continuation);

    @POST("interactions/like")
    Object likeInteraction(@Body InteractionRequest request, @Header("Authorization") String authorization, Continuation<? super ApiResponse<JsonElement>> continuation);

    /**
     * Uses the same DELETE-with-body form as removeFavorite.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "interactions/like")
    Object removeLike(@Body InteractionRequest request, @Header("Authorization") String authorization, Continuation<? super ApiResponse<JsonElement>> continuation);

    /**
     * Returns PageProgress, which is a different type from the VideoProgress that getVideoProgress
     * returns.
     */
    @GET("interactions/playback")
    Object getPlaybackInfo(@Query("episode_id") int episodeId, @Header("Authorization") String authorization, Continuation<? super ApiResponse<PageProgress>> continuation);

    /**
     * Star follow uses POST and creator and drama follow use PUT. Each unfollow uses DELETE on the
     * same path as its follow.
     */
    @POST("stars/{id}/follow")
    Object followStar(@Path("id") int id, Continuation<? super ApiResponse<JsonElement>> continuation);

    @DELETE("stars/{id}/follow")
    Object unfollowStar(@Path("id") int id, Continuation<? super ApiResponse<JsonElement>> continuation);

    /**
     * Uses the page_size spelling, as every stars listing does.
     */
    @GET("stars/following")
    Object getFollowingStars(@Query("page") int page, @Query("page_size") int pageSize, Continuation<? super ApiResponse<List<Star>>> continuation);

    @GET("stars/{id}")
    Object getStar(@Path("id") int id, Continuation<? super ApiResponse<Star>> continuation);

    @GET("stars")
    Object searchStars(@Query("page") int page, @Query("page_size") int pageSize, @Query("search") String search, Continuation<? super ApiResponse<List<Star>>> continuation);

    @GET("stars/{id}/posts")
    Object getStarPosts(@Path("id") int id, @Query("page") int page, @Query("page_size") int pageSize, Continuation<? super ApiResponse<List<StarDetailState>>> continuation);

    /**
     * The placeholder post_id uses an underscore and must match the Path name exactly.
     */
    @POST("stars/posts/{post_id}/unlock")
    Object unlockStarPost(@Path("post_id") int postId, Continuation<? super ApiResponse<JsonElement>> continuation);

    @GET("stars/{starId}/dramas")
    Object getStarDramas(@Path("starId") int starId, @Query("page") int page, @Query("page_size") int pageSize, Continuation<? super ApiResponse<List<CollectionItem>>> continuation);

    @GET("stars/{id}/messages")
    Object getStarMessages(@Path("id") int id, @Query("page") int page, @Query("page_size") int pageSize, Continuation<? super ApiResponse<List<StarMessage>>> continuation);

    @POST("stars/messages")
    Object sendStarMessage(@Body StarMessageRequest request, Continuation<? super ApiResponse<JsonElement>> continuation);

    /**
     * The creator listings use camelCase pageSize and wrap their pages in CacheEntry2, while the
     * stars listings use page_size and a bare List.
     */
    @GET("creators/following")
    Object getFollowingCreators(@Query("page") int page, @Query("pageSize") int pageSize, Continuation<? super ApiResponse<CacheEntry2<Episode>>> continuation);

    @PUT("creators/{id}/follow")
    Object followCreator(@Path("id") int id, Continuation<? super ApiResponse<Episode>> continuation);

    @DELETE("creators/{id}/follow")
    Object unfollowCreator(@Path("id") int id, Continuation<? super ApiResponse<Episode>> continuation);

    /**
     * The search text goes in the q query here, while searchDramas and searchStars use search.
     */
    @GET("creators/search")
    Object searchCreators(@Query("q") String query, @Query("page") int page, @Query("pageSize") int pageSize, Continuation<? super ApiResponse<CacheEntry2<Episode>>> continuation);

    /**
     * The Java parameter is named creatorId, but both the placeholder and the Path name are id.
     */
    @GET("creators/{id}/works")
    Object getCreatorWorks(@Path("id") int creatorId, @Query("page") int page, @Query("pageSize") int pageSize, Continuation<? super ApiResponse<CacheEntry2<CollectionItem>>> continuation);

    @GET("creators/{id}")
    Object getCreator(@Path("id") int id, Continuation<? super ApiResponse<Episode>> continuation);

    @GET("notifications")
    Object getNotifications(@Query("page") int page, @Query("page_size") int pageSize, Continuation<? super ApiResponse<List<NotificationItem>>> continuation);

    /**
     * The count arrives as a String-to-Integer map rather than as a typed object.
     */
    @GET("notifications/unread-count")
    Object getUnreadNotificationCount(Continuation<? super ApiResponse<Map<String, Integer>>> continuation);

    /**
     * notification_id uses an underscore in both the placeholder and the Path name.
     */
    @GET("notifications/{notification_id}")
    Object getNotification(@Path("notification_id") int notificationId, Continuation<? super ApiResponse<NotificationItem>> continuation);

    @POST("notifications/{notification_id}/read")
    Object markNotificationRead(@Path("notification_id") int notificationId, Continuation<? super ApiResponse<JsonElement>> continuation);

    /**
     * Takes no id, unlike markNotificationRead.
     */
    @POST("notifications/read-all")
    Object markAllNotificationsRead(Continuation<? super ApiResponse<JsonElement>> continuation);

    @GET("invite/info")
    Object getInviteInfo(Continuation<? super ApiResponse<InviteInfo>> continuation);

    /**
     * rewardId fills the {id} placeholder.
     */
    @POST("invite/rewards/{id}/claim")
    Object claimInviteReward(@Path("id") int rewardId, Continuation<? super ApiResponse<ClaimResult>> continuation);

    @GET("rewards/status")
    Object getRewardsStatus(Continuation<? super ApiResponse<RewardsStatus>> continuation);

    /**
     * A POST that returns the same RewardsStatus payload as getRewardsStatus.
     */
    @POST("rewards/check-in")
    Object checkIn(Continuation<? super ApiResponse<RewardsStatus>> continuation);
}
