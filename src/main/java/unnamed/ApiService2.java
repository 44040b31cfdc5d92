package unnamed;

import com.velsaren.data.api.EmailCodeSent;

import java.util.List;
import java.util.Map;

/**
 * Every method takes its continuation last and returns Object. The static $default helpers fill in
 * omitted arguments from a bit mask. A name in braces in a path must match the u43 name on one
 * parameter of the same method.
 */
public interface ApiService2 {
    // Bit 1 of the mask selects the default page, bit 4 a null drama id.
    static Object getVideoHistory$default(ApiService2 service, int page, int pageSize, Integer dramaId, na0 continuation, int mask) {
        // For example, mask 5 sends page 1 with the caller's pageSize and a null dramaId, while
        // mask 0 passes every argument through. pageSize is never defaulted here.
        return service.getVideoHistory((mask & 1) != 0 ? 1 : page, pageSize, (mask & 4) != 0 ? null : dramaId, continuation);
    }

    // Bits 2, 4 and 0x10 of the mask select null for the retry tag, start episode and sentry tag.
    static Object getDramaEpisodes$default(ApiService2 service, int id, NoRetryTag noRetry, Integer startEpisodeId, boolean requireAccount, SentryTag sentry, na0 continuation, int mask) {
        // id and requireAccount always pass through unchanged. For example, mask 0x14 keeps
        // noRetry but nulls startEpisodeId and sentry.
        return service.getDramaEpisodes(id, (mask & 2) != 0 ? null : noRetry, (mask & 4) != 0 ? null : startEpisodeId, requireAccount, (mask & 0x10) != 0 ? null : sentry, continuation);
    }

    // Bits 8, 0x10, 0x20 and 0x40 of the mask select the defaults for page size, sort, authorization and parent id.
    static Object getComments$default(ApiService2 service, String targetType, int targetId, int page, int pageSize, String authorization, Integer parentId, nl4 continuation, int mask) {
        // targetType, targetId and page always pass through. The sort value never comes from the
        // caller: it is "latest" when bit 0x10 is set and "hot" otherwise. For example, mask 0x18
        // sends pageSize 20 sorted "latest".
        return service.getComments(targetType, targetId, page, (mask & 8) != 0 ? 20 : pageSize, (mask & 0x10) != 0 ? "latest" : "hot",
                (mask & 0x20) != 0 ? null : authorization, (mask & 0x40) != 0 ? null : parentId, continuation);
    }

    /**
     * The query is part of the path literal, so prefetchPlayback is false on every call and cannot
     * be changed per request.
     */
    @df1("dramas/{id}?prefetchPlayback=false")
    Object getDrama(@u43("id") int id, @ls3("requireAccount") boolean requireAccount, ma0<? super ApiResponse<CacheRecord>> continuation);

    @df1("episodes/drama/{id}")
    Object getDramaEpisodes(@u43("id") int id, @tm4 NoRetryTag noRetry, @ls3("startEpisodeId") Integer startEpisodeId, @ls3("requireAccount") boolean requireAccount, @tm4 SentryTag sentry, ma0<? super ApiResponse<List<PageItem>>> continuation);

    @df1("user/profile")
    Object getProfile(@wj1("Authorization") String authorization, ma0<? super ApiResponse<UserProfile>> continuation);

    @k13("user/profile")
    Object updateProfile(@qq UpdateProfileRequest request, @wj1("Authorization") String authorization, ma0<? super ApiResponse<UserProfile>> continuation);

    @l13("user/password")
    Object changePassword(@qq ChangePasswordRequest request, @wj1("Authorization") String authorization, ma0<? super ApiResponse<Map<String, String>>> continuation);

    @df1("user/email")
    Object getEmail(ma0<? super ApiResponse<EmailInfo>> continuation);

    /**
     * This and sendPasswordRecoveryCode wrap the ApiResponse in yy3. Among the other methods, only
     * the drama list calls do the same, so callers get a different result shape here.
     */
    @l13("user/email/code")
    Object sendEmailCode(@qq SendEmailCodeRequest request, ma0<? super yy3<ApiResponse<EmailCodeSent>>> continuation);

    @l13("user/email/confirm")
    Object confirmEmail(@qq ConfirmEmailRequest request, ma0<? super ApiResponse<EmailInfo>> continuation);

    @l13("auth/register")
    Object register(@qq RegisterRequest request, ma0<? super ApiResponse<TokenResult>> continuation);

    @l13("auth/login")
    Object login(@qq LoginRequest request, ma0<? super ApiResponse<TokenResult>> continuation);

    @df1("video/play-auth/{episodeId}")
    Object getPlayAuth(@u43("episodeId") int episodeId, @tm4 NoRetryTag noRetry, @tm4 SentryTag sentry, ma0<? super ApiResponse<ImageInfo>> continuation);

    /**
     * The value passed as authorization is sent under the X-Play-Session name, not under
     * Authorization.
     */
    @l13("auth/refresh")
    Object refreshAuth(@qq RefreshAuthRequest request, @wj1("X-Play-Session") String authorization, ma0<? super ApiResponse<TokenResult>> continuation);

    @l13("auth/logout")
    Object logout(ma0<? super ApiResponse<Map<String, String>>> continuation);

    @l13("auth/password-recovery/email/code")
    Object sendPasswordRecoveryCode(@qq PasswordRecoveryCodeRequest request, ma0<? super yy3<ApiResponse<EmailCodeSent>>> continuation);

    @l13("auth/password-recovery/email/reset")
    Object resetPasswordByEmail(@qq PasswordResetByEmailRequest request, ma0<? super ApiResponse<TokenResult>> continuation);

    @l13("auth/password-recovery/lookup")
    Object lookupPasswordRecovery(@qq PasswordRecoveryLookupRequest request, ma0<? super ApiResponse<PasswordRecoveryLookup>> continuation);

    @l13("auth/password-recovery/reset")
    Object resetPassword(@qq PasswordRecoveryResetRequest request, ma0<? super ApiResponse<TokenResult>> continuation);

    @df1("video/history")
    Object getVideoHistory(@ls3("page") int page, @ls3("pageSize") int pageSize, @ls3("dramaId") Integer dramaId, ma0<? super ApiResponse<CacheEntry2<VideoParams>>> continuation);

    /**
     * This method carries both an Authorization value and an X-Play-Session value, plus a
     * ProgressTag that is not sent by name.
     */
    @l13("video/progress")
    Object updateVideoProgress(@qq VideoProgressRequest request, @wj1("Authorization") String authorization, @wj1("X-Play-Session") String playSession, @tm4 ProgressTag tag, ma0<? super ApiResponse<jz1>> continuation);

    @df1("video/progress/{episodeId}")
    Object getVideoProgress(@u43("episodeId") int episodeId, @wj1("Authorization") String authorization, ma0<? super ApiResponse<VideoProgress>> continuation);

    @l13("video/progress/attach")
    Object attachVideoProgress(@qq AttachVideoProgressRequest request, @wj1("Authorization") String authorization, ma0<? super ApiResponse<Object>> continuation);

    @l13("pricing/unlock")
    Object unlockPricing(@qq UnlockPricingRequest request, @wj1("Authorization") String authorization, ma0<? super ApiResponse<UnlockResult>> continuation);

    @df1("dramas/{id}/pricing")
    Object getDramaPricing(@u43("id") int id, @ls3("requireAccount") boolean requireAccount, @wj1("Authorization") String authorization, ma0<? super ApiResponse<DramaPricing>> continuation);

    @l13("pricing/discount-quote")
    Object getDiscountQuote(@qq DiscountQuoteRequest request, @wj1("Authorization") String authorization, ma0<? super ApiResponse<DiscountQuote>> continuation);

    @df1("payment/packages")
    Object getPaymentPackages(@wj1("Authorization") String authorization, ma0<? super ApiResponse<List<PaymentPackage>>> continuation);

    @df1("payment/alipay/availability")
    Object getAlipayAvailability(@wj1("Authorization") String authorization, ma0<? super ApiResponse<AlipayAvailability>> continuation);

    @df1("payment/paypal/packages")
    Object getPaypalPackages(@wj1("Authorization") String authorization, ma0<? super ApiResponse<PayPalPackage>> continuation);

    @l13("payment/recharge")
    Object recharge(@qq RechargeRequest request, @wj1("Authorization") String authorization, ma0<? super ApiResponse<RechargeResult>> continuation);

    /**
     * provider=all is fixed in the path literal, so every call asks for pending orders across all
     * providers.
     */
    @df1("payment/orders/pending?provider=all")
    Object getPendingOrders(@wj1("Authorization") String authorization, ma0<? super ApiResponse<List<PendingPaymentOrder>>> continuation);

    @l13("payment/orders/close")
    Object closeOrder(@qq CloseOrderRequest request, @wj1("Authorization") String authorization, ma0<? super ApiResponse<CloseOrderResponse>> continuation);

    @df1("payment/orders/{orderId}")
    Object getPaymentOrder(@u43("orderId") String orderId, @wj1("Authorization") String authorization, ma0<? super ApiResponse<PaymentOrder>> continuation);

    @l13("payment/paypal/recharge")
    Object rechargeWithPaypal(@qq PayPalRechargeRequest request, @wj1("Authorization") String authorization, ma0<? super ApiResponse<PayPalRechargeResponse>> continuation);

    @df1("payment/paypal/orders/{orderId}")
    Object getPaypalOrder(@u43("orderId") String orderId, @wj1("Authorization") String authorization, ma0<? super ApiResponse<PayPalOrder>> continuation);

    @l13("payment/paypal/orders/{orderId}/capture")
    Object capturePaypalOrder(@u43("orderId") String orderId, @qq PayPalCaptureRequest request, @wj1("Authorization") String authorization, ma0<? super ApiResponse<PayPalOrder>> continuation);

    @df1("user/transactions")
    Object getTransactions(@ls3("page") int page, @ls3("pageSize") int pageSize, ma0<? super ApiResponse<List<Transaction>>> continuation);

    @df1("user/purchased-dramas")
    Object getPurchasedDramas(@ls3("page") int page, @ls3("pageSize") int pageSize, ma0<? super ApiResponse<CacheEntry2<PurchasedItem>>> continuation);

    /**
     * This endpoint pages by skip and limit rather than page and pageSize. status is passed as a
     * free string.
     */
    @df1("user/drama-follows")
    Object getFollowedDramas(@ls3("status") String status, @ls3("skip") int skip, @ls3("limit") int limit, @wj1("Authorization") String authorization, ma0<? super ApiResponse<FollowedDrama>> continuation);

    /**
     * This uses the same path as unfollowDrama, and only the method annotation tells the two
     * apart. Changing either annotation changes which action the call performs.
     */
    @m13("dramas/{dramaId}/follow")
    Object followDrama(@u43("dramaId") int dramaId, @wj1("Authorization") String authorization, ma0<? super ApiResponse<TokenState>> continuation);

    @vd0("dramas/{dramaId}/follow")
    Object unfollowDrama(@u43("dramaId") int dramaId, @wj1("Authorization") String authorization, ma0<? super ApiResponse<TokenState>> continuation);

    /**
     * This call also carries a NoRetryTag, like getDramaEpisodes and getPlayAuth.
     */
    @l13("dramas/{dramaId}/follow/seen")
    Object markDramaSeen(@u43("dramaId") int dramaId, @wj1("Authorization") String authorization, @tm4 NoRetryTag noRetry, ma0<? super ApiResponse<TokenState>> continuation);

    @df1("features")
    Object getFeatures(ma0<? super ApiResponse<Features>> continuation);

    @df1("dramas/home-first")
    Object getHomeFirstDramas(ma0<? super ApiResponse<HomeFirstDramas>> continuation);

    /**
     * The five drama list calls share one result type and one yy3 wrapper, and differ only in
     * path.
     */
    @df1("dramas/recommended")
    Object getRecommendedDramas(@ls3("page") int page, @ls3("pageSize") int pageSize, ma0<? super yy3<ApiResponse<CacheEntry2<CollectionItem>>>> continuation);

    @df1("dramas/hot")
    Object getHotDramas(@ls3("page") int page, @ls3("pageSize") int pageSize, ma0<? super yy3<ApiResponse<CacheEntry2<CollectionItem>>>> continuation);

    @df1("dramas/latest")
    Object getLatestDramas(@ls3("page") int page, @ls3("pageSize") int pageSize, ma0<? super yy3<ApiResponse<CacheEntry2<CollectionItem>>>> continuation);

    @df1("dramas/exclusive")
    Object getExclusiveDramas(@ls3("page") int page, @ls3("pageSize") int pageSize, ma0<? super yy3<ApiResponse<CacheEntry2<CollectionItem>>>> continuation);

    @df1("dramas/reservation")
    Object getReservedDramas(@ls3("page") int page, @ls3("pageSize") int pageSize, ma0<? super yy3<ApiResponse<CacheEntry2<CollectionItem>>>> continuation);

    @df1("home-page-tabs")
    Object getHomePageTabs(ma0<? super ApiResponse<List<TabInfo>>> continuation);

    @df1("home/banners")
    Object getHomeBanners(ma0<? super ApiResponse<HomeBanners>> continuation);

    /**
     * Here the query key is page_size. Other endpoints use pageSize, so each key must keep the
     * spelling of its own endpoint.
     */
    @df1("dramas")
    Object searchDramas(@ls3("search") String search, @ls3("page") int page, @ls3("page_size") int pageSize, ma0<? super ApiResponse<List<CollectionItem>>> continuation);

    @df1("feed/start")
    Object startFeed(@tm4 SkipAuthTag skipAuth, ma0<? super ApiResponse<SegmentRecord>> continuation);

    /**
     * limit is an Integer and may be null, unlike skip, which is always sent.
     */
    @df1("feed/next")
    Object getNextFeed(@ls3("seed") String seed, @ls3("skip") int skip, @ls3("limit") Integer limit, ma0<? super ApiResponse<SegmentRecord>> continuation);

    /**
     * parentId may be null. pageSize and sort usually come from getComments$default, which
     * supplies 20 and one of two fixed sort values.
     */
    @df1("interactions/comments")
    Object getComments(@ls3("target_type") String targetType, @ls3("target_id") int targetId, @ls3("page") int page, @ls3("pageSize") int pageSize, @ls3("sort") String sort, @wj1("Authorization") String authorization, @ls3("parentId") Integer parentId, ma0<? super ApiResponse<CacheEntry2<ChapterInfo>>> continuation);

    @l13("interactions/comment")
    Object postComment(@qq CommentCreateRequest request, @wj1("Authorization") String authorization, ma0<? super ApiResponse<ResponseData>> continuation);

    @df1("interactions/favorites")
    Object getFavorites(@ls3("page") int page, @ls3("pageSize") int pageSize, ma0<? super ApiResponse<CacheEntry2<FavoriteItem>>> continuation);

    @l13("interactions/favorite")
    Object addFavorite(@qq InteractionRequest request, @wj1("Authorization") String authorization, ma0<? super ApiResponse<jz1>> continuation);

    /**
     * This sends DELETE with a body: the same InteractionRequest that addFavorite uses on the same
     * path.
     */
    @ji1(hasBody = true, method = "DELETE", path = "interactions/favorite")
    Object removeFavorite(@qq InteractionRequest request, @wj1("Authorization") String authorization, ma0<? super ApiResponse<jz1>> continuation);

    @l13("interactions/like")
    Object likeInteraction(@qq InteractionRequest request, @wj1("Authorization") String authorization, ma0<? super ApiResponse<jz1>> continuation);

    /**
     * This sends DELETE with a body on the same path and with the same request type as
     * likeInteraction.
     */
    @ji1(hasBody = true, method = "DELETE", path = "interactions/like")
    Object removeLike(@qq InteractionRequest request, @wj1("Authorization") String authorization, ma0<? super ApiResponse<jz1>> continuation);

    @df1("interactions/playback")
    Object getPlaybackInfo(@ls3("episode_id") int episodeId, @wj1("Authorization") String authorization, ma0<? super ApiResponse<PageProgress>> continuation);

    /**
     * Star follow uses l13 and creator and drama follow use m13. Each unfollow uses vd0 on the
     * same path as its follow.
     */
    @l13("stars/{id}/follow")
    Object followStar(@u43("id") int id, ma0<? super ApiResponse<jz1>> continuation);

    @vd0("stars/{id}/follow")
    Object unfollowStar(@u43("id") int id, ma0<? super ApiResponse<jz1>> continuation);

    @df1("stars/following")
    Object getFollowingStars(@ls3("page") int page, @ls3("page_size") int pageSize, ma0<? super ApiResponse<List<Star>>> continuation);

    @df1("stars/{id}")
    Object getStar(@u43("id") int id, ma0<? super ApiResponse<Star>> continuation);

    @df1("stars")
    Object searchStars(@ls3("page") int page, @ls3("page_size") int pageSize, @ls3("search") String search, ma0<? super ApiResponse<List<Star>>> continuation);

    @df1("stars/{id}/posts")
    Object getStarPosts(@u43("id") int id, @ls3("page") int page, @ls3("page_size") int pageSize, ma0<? super ApiResponse<List<StarDetailState>>> continuation);

    /**
     * The placeholder post_id uses an underscore and must match the u43 name exactly.
     */
    @l13("stars/posts/{post_id}/unlock")
    Object unlockStarPost(@u43("post_id") int postId, ma0<? super ApiResponse<jz1>> continuation);

    @df1("stars/{starId}/dramas")
    Object getStarDramas(@u43("starId") int starId, @ls3("page") int page, @ls3("page_size") int pageSize, ma0<? super ApiResponse<List<CollectionItem>>> continuation);

    @df1("stars/{id}/messages")
    Object getStarMessages(@u43("id") int id, @ls3("page") int page, @ls3("page_size") int pageSize, ma0<? super ApiResponse<List<StarMessage>>> continuation);

    @l13("stars/messages")
    Object sendStarMessage(@qq StarMessageRequest request, ma0<? super ApiResponse<jz1>> continuation);

    @df1("creators/following")
    Object getFollowingCreators(@ls3("page") int page, @ls3("pageSize") int pageSize, ma0<? super ApiResponse<CacheEntry2<Episode>>> continuation);

    @m13("creators/{id}/follow")
    Object followCreator(@u43("id") int id, ma0<? super ApiResponse<Episode>> continuation);

    @vd0("creators/{id}/follow")
    Object unfollowCreator(@u43("id") int id, ma0<? super ApiResponse<Episode>> continuation);

    @df1("creators/search")
    Object searchCreators(@ls3("q") String query, @ls3("page") int page, @ls3("pageSize") int pageSize, ma0<? super ApiResponse<CacheEntry2<Episode>>> continuation);

    @df1("creators/{id}/works")
    Object getCreatorWorks(@u43("id") int creatorId, @ls3("page") int page, @ls3("pageSize") int pageSize, ma0<? super ApiResponse<CacheEntry2<CollectionItem>>> continuation);

    @df1("creators/{id}")
    Object getCreator(@u43("id") int id, ma0<? super ApiResponse<Episode>> continuation);

    @df1("notifications")
    Object getNotifications(@ls3("page") int page, @ls3("page_size") int pageSize, ma0<? super ApiResponse<List<NotificationItem>>> continuation);

    @df1("notifications/unread-count")
    Object getUnreadNotificationCount(ma0<? super ApiResponse<Map<String, Integer>>> continuation);

    @df1("notifications/{notification_id}")
    Object getNotification(@u43("notification_id") int notificationId, ma0<? super ApiResponse<NotificationItem>> continuation);

    @l13("notifications/{notification_id}/read")
    Object markNotificationRead(@u43("notification_id") int notificationId, ma0<? super ApiResponse<jz1>> continuation);

    @l13("notifications/read-all")
    Object markAllNotificationsRead(ma0<? super ApiResponse<jz1>> continuation);

    @df1("invite/info")
    Object getInviteInfo(ma0<? super ApiResponse<InviteInfo>> continuation);

    @l13("invite/rewards/{id}/claim")
    Object claimInviteReward(@u43("id") int rewardId, ma0<? super ApiResponse<ClaimResult>> continuation);

    @df1("rewards/status")
    Object getRewardsStatus(ma0<? super ApiResponse<RewardsStatus>> continuation);

    @l13("rewards/check-in")
    Object checkIn(ma0<? super ApiResponse<RewardsStatus>> continuation);
}
