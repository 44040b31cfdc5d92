/*
 * Keeps the app's settings, login session, search history, episode progress, payment records and a
 * size-capped content cache in one Preferences DataStore named "settings". Flows derive session
 * state from the stored access token and user id, and a blank or missing token always counts as a
 * guest. Most writes go through dataStore.edit, so each edit reads and writes the preferences in
 * one step. Episode progress is a JSON map keyed "owner:seriesId", and progressMutex or
 * accountMutex orders several edits on it. Payment records are stored per user, and each payment
 * read first checks that the session belongs to the given account.
 */
package unnamed

import kotlin.Unit
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import java.io.IOException

/**
 * One day: 24 × 60 × 60 × 1000 = 86,400,000 ms, the oldest cached content getCachedSeries still
 * returns.
 */
private const val CONTENT_CACHE_MAX_AGE_MS = 24 * 60 * 60 * 1000L
/**
 * 5 × 1024 × 1024 = 5,242,880 bytes, the UTF-8 size of content key names plus string values that
 * trimContentCache keeps.
 */
private const val CONTENT_CACHE_MAX_BYTES = 5 * 1024 * 1024

/**
 * The preferencesDataStore delegate gives one store per process for the name "settings", so every
 * instance of this class, and clearCache, edits the same preferences.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

@JvmField
val accessTokenKey = stringPreferencesKey("access_token")
@JvmField
val userIdKey = stringPreferencesKey("user_id")
@JvmField
val loginAccountKey = stringPreferencesKey("login_account")
/** The signed-in account's last saved episode progress (SessionUpdateContinuation). */
@JvmField
val episodeSnapshotKey = stringPreferencesKey("episode_snapshot")
/**
 * Private, so the nickname is read only through displayAccount and nickName and written only by
 * this class.
 */
private val nickNameKey = stringPreferencesKey("nick_name")

/** Guards every read-modify-write of the episode progress maps. */
private val progressMutex = Mutex()
/** Shared by reloadAccount and withCacheLock. */
private val accountMutex = Mutex()

/**
 * One key per method and user, for example "payment_record_PAYPAL_42" for user "42", so each
 * account keeps its own record per method.
 */
private fun paymentRecordKey(method: PaymentMethod, userId: String) =
    stringPreferencesKey("payment_record_${method.name}_$userId")

/**
 * Stateless apart from its keys, Json and mutex, so several instances share the store, the
 * file-level mutexes and their locking.
 */
class ContentCacheStore(
    val context: Context
) {
    val agreedTermsVersionKey = stringPreferencesKey("agreed_terms_version")
    val agreedPrivacyVersionKey = stringPreferencesKey("agreed_privacy_version")
    val appLocaleKey = stringPreferencesKey("app_locale")
    val searchHistoryKey = stringPreferencesKey("search_history")
    @JvmField
    val guestEpisodeProgressKey = stringPreferencesKey("guest_episode_progress")
    @JvmField
    val accountEpisodeProgressKey = stringPreferencesKey("account_episode_progress")

    // ignoreUnknownKeys lets stored JSON with extra fields still decode into the current classes.
    @JvmField
    val json = Json { ignoreUnknownKeys = true }
    // Per instance, unlike the file-level mutexes, so it orders only the syncEpisodeCache calls
    // made on the same instance.
    val mutex = Mutex()

    // Unreadable JSON turns into an empty list instead of failing the flow, and saveSearchTerm and
    // removeSearchTerm parse the same way.
    val searchHistory: Flow<List<String>> = context.dataStore.data.map { settings ->
        settings[searchHistoryKey]
            ?.let { runCatching { json.decodeFromString(ListSerializer(String.serializer()), it) }.getOrNull() }
            .orEmpty()
    }
    // Only the token decides login: a stored user id with a blank token still reads as logged out
    // here and as true in isGuest.
    val isLoggedIn: Flow<Boolean> = context.dataStore.data.map { settings ->
        !settings[accessTokenKey].isNullOrBlank()
    }
    // The user id counts only while a token is present, so a leftover id after clearAccessToken
    // maps to null.
    val loggedInUserId: Flow<String?> = context.dataStore.data.map { settings ->
        if (settings[accessTokenKey].isNullOrBlank()) null else settings[userIdKey]
    }
    // A blank token maps to null, never to "Bearer " with nothing after it.
    val authorizationHeader: Flow<String?> = context.dataStore.data.map { settings ->
        settings[accessTokenKey]?.takeUnless { it.isBlank() }?.let { "Bearer $it" }
    }
    val isGuest: Flow<Boolean> = context.dataStore.data.map { settings ->
        settings[accessTokenKey].isNullOrBlank()
    }
    // The nickname wins and the login account is the fallback, and both may be null.
    val displayAccount: Flow<String?> = context.dataStore.data.map { settings ->
        settings[nickNameKey] ?: settings[loginAccountKey]
    }
    // The owner prefix of progress keys: the user id while logged in, "guest" otherwise, and also
    // "guest" when a token exists without a user id.
    val progressOwner: Flow<String> = context.dataStore.data.map { settings ->
        (if (settings[accessTokenKey].isNullOrBlank()) null else settings[userIdKey]) ?: "guest"
    }
    val accessToken: Flow<String?> = context.dataStore.data.map { settings ->
        settings[accessTokenKey]
    }
    val userId: Flow<String?> = context.dataStore.data.map { settings ->
        settings[userIdKey]
    }
    val loginAccount: Flow<String?> = context.dataStore.data.map { settings ->
        settings[loginAccountKey]
    }
    /** The keys SwitchingFlow kind 2 pairs. */
    val sessionTokenKey = accessTokenKey
    // An alias of loginAccountKey, so writes through either name change the same entry.
    val sessionAccountKey = loginAccountKey
    /** The text SwitchingFlow kind 1 splits into its non-blank lines (no first-commit file writes it). */
    val linesKey = stringPreferencesKey("lines")
    /** The session's (access token, login account), read by the account-security route. */
    @Suppress("UNCHECKED_CAST")
    @JvmField val resultFlow: Flow<Pair<String?, String?>> = SwitchingFlow(context.dataStore.data, this, 2) as Flow<Pair<String?, String?>>
    val agreedTermsVersion: Flow<String?> = context.dataStore.data.map { settings ->
        settings[agreedTermsVersionKey]
    }
    val nickName: Flow<String?> = context.dataStore.data.map { settings ->
        settings[nickNameKey]
    }
    val agreedPrivacyVersion: Flow<String?> = context.dataStore.data.map { settings ->
        settings[agreedPrivacyVersionKey]
    }
    // Holds a ThemeMode name; themeMode maps any other or missing value to SYSTEM.
    val themeModeKey = stringPreferencesKey("theme_mode")
    /** "system" when no language was chosen. */
    @Suppress("UNCHECKED_CAST")
    val appLocale: Flow<String> = SwitchingFlow(context.dataStore.data, this, 0) as Flow<String>
    // The stored name is matched exactly against the enum names, so a renamed constant falls back
    // to SYSTEM.
    val themeMode: Flow<ThemeMode> = context.dataStore.data.map { settings ->
        ThemeMode.entries.firstOrNull { it.name == settings[themeModeKey] } ?: ThemeMode.SYSTEM
    }

    suspend fun setThemeMode(
        mode: ThemeMode
    ) {
        context.dataStore.edit { it[themeModeKey] = mode.name }
    }

    suspend fun setAppLocale(
        locale: String
    ) {
        context.dataStore.edit { it[appLocaleKey] = locale }
    }

    suspend fun saveAgreedTerms(
        termsVersion: String,
        privacyVersion: String
    ) {
        context.dataStore.edit { settings ->
            settings[agreedTermsVersionKey] = termsVersion
            settings[agreedPrivacyVersionKey] = privacyVersion
        }
    }

    suspend fun clearLoginAccount() {
        context.dataStore.edit { it.remove(loginAccountKey) }
    }

    suspend fun clearUserId() {
        context.dataStore.edit { it.remove(userIdKey) }
    }

    // Replaces the token only while oldToken is still stored, so a logout or a newer token saved
    // meanwhile is kept, and the result tells the caller which happened.
    suspend fun refreshAccessToken(
        oldToken: String,
        newToken: String
    ): Boolean {
        var updated = false
        // The check and the write run in one edit, so no other edit can change the token between
        // them.
        context.dataStore.edit { settings ->
            if (settings[accessTokenKey] == oldToken) {
                settings[accessTokenKey] = newToken
                updated = true
            }
        }
        return updated
    }

    // Writes token and user id together, while login account and nickname are left as they are and
    // are set by other calls.
    suspend fun saveUserInfo(
        session: LoginSession
    ) {
        context.dataStore.edit { settings ->
            settings[accessTokenKey] = session.token
            settings[userIdKey] = session.userId
        }
    }

    suspend fun clearSearchHistory() {
        try {
            context.dataStore.edit { it.remove(searchHistoryKey) }
        } catch (e: IOException) {
            // a failed write leaves the history in place
        }
    }

    // The key is used as a suffix, so "home" is stored as "content_cache_home" with its save time
    // under "content_cache_time_home".
    suspend fun storeSeriesMeta(
        key: String,
        payload: String
    ) {
        try {
            context.dataStore.edit { settings ->
                settings[stringPreferencesKey("content_cache_$key")] = payload
                // Milliseconds since the epoch, which getCachedSeries compares with
                // CONTENT_CACHE_MAX_AGE_MS.
                settings[longPreferencesKey("content_cache_time_$key")] = System.currentTimeMillis()
                // Trimmed in the same edit, so the store never keeps a state above the size limit,
                // and the entry just written is evicted last.
                trimContentCache(settings, key)
            }
        } catch (e: IOException) {
            // caching is best effort
        }
    }

    // Example: with history ["a","b","c"], saving " b " stores ["b","a","c"], and a blank term
    // changes nothing.
    suspend fun saveSearchTerm(
        term: String
    ) {
        // Trimmed first, so "x" and " x " count as one entry.
        val value = term.trim()
        if (value.isEmpty()) return
        context.dataStore.edit { settings ->
            val history = settings[searchHistoryKey]
                ?.let { runCatching { json.decodeFromString(ListSerializer(String.serializer()), it) }.getOrNull() }
                .orEmpty()
            // newest term first, without duplicates
            settings[searchHistoryKey] =
                json.encodeToString(ListSerializer(String.serializer()), listOf(value) + (history - value))
        }
    }

    /** Uploads pending episode progress of the logged-in user in batches of 200. */
    suspend fun syncEpisodeCache() {
        // Only one sync at a time per instance, so two loops never upload the same pending batch.
        mutex.withLock {
            // A snapshot taken before locking progressMutex; the edit below checks the token
            // again.
            val settings = context.dataStore.data.first()
            // Guests and blank tokens have nothing to upload, so the sync ends before any change.
            val token = settings[accessTokenKey]?.takeUnless { it.isBlank() } ?: return
            val userId = settings[userIdKey] ?: return
            // Held during the re-keying so that sendProgress and the other progress edits cannot
            // add entries between the read and the write.
            progressMutex.withLock {
                context.dataStore.edit { prefs ->
                    if (prefs[accessTokenKey] != token) return@edit
                    // Unreadable JSON reads as an empty map, so the encoded result would then be
                    // an empty map as well.
                    val progress = readEpisodeMap(prefs[guestEpisodeProgressKey])
                    // progress recorded before login now belongs to this account
                    prefs[guestEpisodeProgressKey] = json.encodeToString(
                        MapSerializer(String.serializer(), EpisodeProgress.serializer()),
                        progress.mapKeys { (key, _) ->
                            if (key.startsWith("guest:")) "$userId:" + key.removePrefix("guest:") else key
                        }
                    )
                }
            }
            // Example: for user "42", the key "guest:12" has by now become "42:12", and only keys
            // with the "42:" prefix are sent.
            var pending = readEpisodeMap(context.dataStore.data.first()[guestEpisodeProgressKey])
                .filterKeys { it.startsWith("$userId:") }
            // Runs until the user's entries are gone or one of the returns below stops it.
            // Example: 450 entries go up as batches of 200, 200 and 50 when each one succeeds.
            while (pending.isNotEmpty()) {
                val current = context.dataStore.data.first()
                // Stops at once if the account changed during an upload, so one user's progress is
                // never sent under another user's token.
                if (current[userIdKey] != userId) return
                val currentToken = current[accessTokenKey]
                if (currentToken.isNullOrBlank()) return
                // Batches are taken in map order, and the batch is kept so that the removal below
                // can compare its values.
                val batch = pending.entries.take(200).associate { it.key to it.value }
                try {
                    // Positions and durations are clamped into the Int range. Example:
                    // 3,000,000,000 becomes 2,147,483,647, and a negative value becomes 0.
                    val items = batch.values.map {
                        ProgressSyncItem(
                            it.episodeId,
                            it.position.coerceIn(0L, Int.MAX_VALUE.toLong()).toInt(),
                            it.duration.coerceIn(0L, Int.MAX_VALUE.toLong()).toInt()
                        )
                    }
                    val response = ServiceLocator.api.attachVideoProgress(
                        AttachVideoProgressRequest(items),
                        "Bearer " + current[accessTokenKey]
                    )
                    // A non-zero code or an empty body ends the sync with the entries still
                    // stored, so a later call sends them again.
                    if (response.code != 0 || response.data == null) return
                    // The removal is a separate locked edit, because progress may have changed
                    // during the network call.
                    progressMutex.withLock {
                        context.dataStore.edit { prefs ->
                            val progress = readEpisodeMap(prefs[guestEpisodeProgressKey]).toMutableMap()
                            // drop uploaded entries unless they changed meanwhile
                            batch.forEach { (key, value) ->
                                if (progress[key] == value) progress.remove(key)
                            }
                            prefs[guestEpisodeProgressKey] = json.encodeToString(
                                MapSerializer(String.serializer(), EpisodeProgress.serializer()),
                                progress
                            )
                        }
                    }
                } catch (e: CancellationException) {
                    // Cancellation is passed on, so the coroutine stops rather than being counted
                    // as a failed upload.
                    throw e
                } catch (e: Exception) {
                    // Any other failure, such as a network error, keeps the pending entries and
                    // ends the sync.
                    return
                }
                // Read again from the store, so entries changed during the upload are sent in the
                // next round.
                pending = readEpisodeMap(context.dataStore.data.first()[guestEpisodeProgressKey])
                    .filterKeys { it.startsWith("$userId:") }
            }
        }
    }

    fun getPaymentInfo(
        settings: Preferences,
        userId: String,
        method: PaymentMethod
    ): PaymentRecord? {
        // Null when this user has never stored a record for the method.
        val stored = settings[paymentRecordKey(method, userId)]
        if (stored != null) {
            // Decoding errors are not caught here, so they reach the caller, unlike in
            // readEpisodeMap.
            return json.decodeFromString(PaymentRecord.serializer(), stored)
        }
        return null
    }

    suspend fun resolveLoginAccount(
        token: String
    ): String? {
        // Stays null when the token is no longer the current one.
        var account: String? = null
        context.dataStore.edit { settings ->
            if (settings[accessTokenKey] == token) {
                // With no login account saved, the user id is copied in as the account and then
                // returned.
                account = settings[loginAccountKey] ?: settings[userIdKey]?.also { settings[loginAccountKey] = it }
            }
        }
        return account
    }

    /** Fills in the nickname of the current session from the server profile. */
    suspend fun fetchUserProfile(
        token: String
    ) {
        // A blank token can never match a session, so no read is made.
        if (token.isBlank()) return
        try {
            val settings = context.dataStore.data.first()
            val userId = settings[userIdKey]
            // Runs only while the token is still current and no nickname is stored yet, so an
            // existing nickname is never overwritten here.
            if (userId == null || settings[accessTokenKey] != token || settings[nickNameKey] != null) return
            // May write the login account through resolveLoginAccount, and it gives up when even
            // that finds none.
            val account = settings[loginAccountKey] ?: resolveLoginAccount(token) ?: return
            // No token is passed to getProfile here.
            val response = ServiceLocator.api.getProfile(null)
            val user = response.data ?: return
            val nickName = user.nickname ?: return
            // The profile must belong to the stored user id, so a reply for another account is
            // dropped.
            if (nickName.isBlank() || response.code != 0 || user.id.toString() != userId) return
            // The session is checked again, since it may have changed during the network call.
            context.dataStore.edit { prefs ->
                if (prefs[accessTokenKey] == token && prefs[userIdKey] == userId) {
                    prefs[loginAccountKey] = account
                    prefs[nickNameKey] = nickName
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // the profile is refreshed again on the next call
        }
    }

    /** After a purchase: the session's server profile is fetched again (SplashCampaignLoader kind 1). */
    suspend fun reloadEntitlements() {
        // A logged-out session has no token and skips the fetch; a blank token stops inside
        // fetchUserProfile.
        accessToken.first()?.let { fetchUserProfile(it) }
    }

    suspend fun saveSubscription(
        entry: PaymentRecord,
        provider: PaymentMethod,
        userId: String
    ) {
        // Record and last-paid marker are written in one edit, so getPaymentStatus finds both or
        // neither.
        context.dataStore.edit { settings ->
            settings[paymentRecordKey(provider, userId)] = json.encodeToString(PaymentRecord.serializer(), entry)
            // Holds the PaymentMethod name, which getPaymentStatus matches against the enum
            // entries.
            settings[stringPreferencesKey("payment_last_paid_$userId")] = provider.name
        }
    }

    suspend fun invalidateSession(
        token: String
    ): Boolean {
        var invalidated = false
        // Goes through withCacheLock, so the removal finishes even if the caller is cancelled, and
        // it is ordered with reloadAccount.
        withCacheLock { settings ->
            if (settings[accessTokenKey] == token) {
                settings.remove(accessTokenKey)
                invalidated = true
            }
        }
        return invalidated
    }

    suspend fun clearSession() {
        // Removes the whole session in one edit, while payment records, progress maps and the
        // cache stay stored.
        context.dataStore.edit { settings ->
            settings.remove(accessTokenKey)
            settings.remove(userIdKey)
            settings.remove(loginAccountKey)
            settings.remove(nickNameKey)
        }
    }

    suspend fun clearAccessToken() {
        context.dataStore.edit { it.remove(accessTokenKey) }
    }

    suspend fun clearNickName() {
        context.dataStore.edit { it.remove(nickNameKey) }
    }

    // Null, unreadable or wrongly shaped JSON all give an empty map, so callers can always merge
    // into the result.
    fun readEpisodeMap(
        value: String?
    ): Map<String, EpisodeProgress> {
        if (value != null) {
            val map = runCatching {
                json.decodeFromString(MapSerializer(String.serializer(), EpisodeProgress.serializer()), value)
            }.getOrNull()
            if (map != null) return map
        }
        return emptyMap()
    }

    suspend fun withCacheLock(
        block: suspend (MutablePreferences) -> Unit
    ) {
        // accountMutex is also held by reloadAccount, so the tracker never reads halfway through
        // one of these edits.
        accountMutex.withLock {
            // the write must finish even if the caller is cancelled
            withContext(NonCancellable) {
                context.dataStore.edit { block(it) }
            }
        }
    }

    /**
     * Saves the watch progress (seconds) of [episodeId] in the series of [record]: POST video/progress with the
     * record's token and the play session, or, for a guest, the device's guest progress map.
     */
    suspend fun sendProgress(
        record: SeriesRecord, positionSec: Long, durationSec: Long, isFinal: Boolean, episodeId: Int, order: Int,
        source: String?, playSession: String?
    ) {
        // A null or blank token means a guest, whose progress stays on the device and is not sent.
        val token = record.accessToken
        if (token.isNullOrBlank()) {
            // The guest map is keyed only by series, so each series keeps just its latest episode.
            // Example: series 7 becomes "guest:7".
            withCacheLock { prefs ->
                val progress = EpisodeProgress(episodeId, position = positionSec, duration = durationSec, updatedAt = System.currentTimeMillis())
                // Adding to the map replaces any older entry under the same key.
                val map = readEpisodeMap(prefs[guestEpisodeProgressKey]) + ("guest:${record.seriesId}" to progress)
                prefs[guestEpisodeProgressKey] = json.encodeToString(MapSerializer(String.serializer(), EpisodeProgress.serializer()), map)
            }
            return
        }
        // Upload failures are dropped by runCatching; positions are cut to Int by toInt() with no
        // clamping, unlike in syncEpisodeCache.
        runCatching {
            ServiceLocator.api.updateVideoProgress(
                VideoProgressRequest(episodeId, positionSec.toInt(), durationSec.toInt(), isFinal), "Bearer $token", playSession, ProgressTag
            )
        }
    }

    suspend fun hasPurchase(
        account: String,
        method: PaymentMethod,
        productId: String,
        orderId: String?,
        markLastPaid: Boolean
    ): Boolean {
        var saved = false
        // The check and the write run in one edit; with no valid session for account the edit
        // leaves everything unchanged.
        val settings = context.dataStore.edit { prefs ->
            val userId = getValidToken(prefs, account) ?: return@edit
            // The package of the stored record is kept.
            val packageId = getPaymentInfo(prefs, userId, method)?.packageId ?: 0
            prefs[paymentRecordKey(method, userId)] =
                json.encodeToString(PaymentRecord.serializer(), PaymentRecord(productId, orderId, packageId = packageId))
            if (markLastPaid) {
                prefs[stringPreferencesKey("payment_last_paid_$userId")] = method.name
            }
            saved = true
        }
        // True only if the record was written and the saved preferences still show a valid session
        // for the account.
        return saved && getValidToken(settings, account) != null
    }

    suspend fun getSeriesRecord(
        seriesId: Int,
        account: String?
    ): SeriesRecord? = progressMutex.withLock {
        // Read under progressMutex, so no progress edit that holds the same mutex runs during the
        // read.
        val settings = context.dataStore.data.first()
        var userId = settings[userIdKey]
        // A user id without a token counts as a guest.
        if (userId == null || settings[accessTokenKey].isNullOrBlank()) {
            userId = null
        }
        // The record is built only when the caller's account matches the session (null for a
        // guest) and the series id is positive.
        if (userId == account && seriesId > 0) {
            // Example: user "42" and series 12 give "42:12"; a guest gives "guest:12".
            val key = (userId ?: "guest") + ":" + seriesId
            SeriesRecord(
                seriesId,
                userId,
                settings[loginAccountKey],
                settings[accessTokenKey],
                readEpisodeMap(settings[accountEpisodeProgressKey])[key]
                    ?: if (key.startsWith("guest:")) readEpisodeMap(settings[guestEpisodeProgressKey])[key] else null
            )
        } else {
            null
        }
    }

    /** Most recently updated progress of a series while no user is logged in. */
    suspend fun getLatestProgress(
        seriesId: Int
    ): EpisodeProgress? = progressMutex.withLock {
        // Read under progressMutex, like getSeriesRecord.
        val settings = context.dataStore.data.first()
        // Only without a token; logged-in callers always get null. Both maps are merged and the
        // suffix match picks entries of every owner for the series.
        if (settings[accessTokenKey].isNullOrBlank()) {
            (readEpisodeMap(settings[guestEpisodeProgressKey]) + readEpisodeMap(settings[accountEpisodeProgressKey]))
                .entries
                .asSequence()
                .filter { it.key.endsWith(":$seriesId") }
                .maxByOrNull { it.value.updatedAt }
                ?.value
        } else {
            null
        }
    }

    suspend fun saveLoginAccount(
        account: String
    ) {
        context.dataStore.edit { it[loginAccountKey] = account }
    }

    suspend fun getAuthHeader(
        account: String
    ): String? {
        val settings = context.dataStore.data.first()
        // A missing token means no header, and the same goes for a blank one or another account.
        val token = settings[accessTokenKey] ?: return null
        // The login account must match exactly, so a header is never built for another account.
        if (token.isBlank() || settings[loginAccountKey] != account) return null
        return "Bearer $token"
    }

    suspend fun getPaymentStatus(
        account: String
    ): PaymentStatus {
        // A check and a cleanup in one edit; the preferences it returns are read below.
        val settings = context.dataStore.edit { prefs ->
            val userId = getValidToken(prefs, account) ?: return@edit
            val lastPaidKey = stringPreferencesKey("payment_last_paid_$userId")
            val lastPaid = PaymentMethod.entries.firstOrNull { it.name == prefs[lastPaidKey] }
            // a last-paid marker without a stored record is stale
            if (lastPaid != null && prefs[paymentRecordKey(lastPaid, userId)] == null) {
                prefs.remove(lastPaidKey)
            }
        }
        // Throws IllegalStateException when no valid session belongs to account, since the edit
        // above then changed nothing.
        val userId = checkNotNull(getValidToken(settings, account))
        val alipay = getPaymentInfo(settings, userId, PaymentMethod.ALIPAY)
        val paypal = getPaymentInfo(settings, userId, PaymentMethod.PAYPAL)
        // Read after the cleanup, so a stale marker comes back as null.
        val lastPaid = PaymentMethod.entries.firstOrNull {
            it.name == settings[stringPreferencesKey("payment_last_paid_$userId")]
        }
        return PaymentStatus(alipay, paypal, lastPaid)
    }

    /** Cached content for [key], if it was stored within the last day. */
    suspend fun getCachedSeries(
        key: String
    ): String? {
        try {
            val settings = context.dataStore.data.first()
            // A missing time reads as 0, so the age is far above one day and the entry counts as a
            // miss.
            val savedAt = settings[longPreferencesKey("content_cache_time_$key")] ?: 0L
            val age = System.currentTimeMillis() - savedAt
            // A negative age, such as after the clock was set back, also counts as a miss, and so
            // does anything older than 86,400,000 ms.
            if (age in 0L..CONTENT_CACHE_MAX_AGE_MS) {
                return settings[stringPreferencesKey("content_cache_$key")]
            }
        } catch (e: IOException) {
            // an unreadable store counts as a cache miss
        }
        return null
    }

    suspend fun saveSessionFlag(
        name: String,
        value: Boolean
    ) {
        // The name is used as given, so it can share a key name with other boolean settings.
        context.dataStore.edit { it[booleanPreferencesKey(name)] = value }
    }

    suspend fun clearContentCache(
        key: String
    ) {
        try {
            context.dataStore.edit { settings ->
                settings.remove(stringPreferencesKey("content_cache_$key"))
                settings.remove(longPreferencesKey("content_cache_time_$key"))
            }
        } catch (e: IOException) {
            // the entry expires on its own
        }
    }

    suspend fun removeSearchTerm(
        term: String
    ) {
        context.dataStore.edit { settings ->
            val history = settings[searchHistoryKey]
                ?.let { runCatching { json.decodeFromString(ListSerializer(String.serializer()), it) }.getOrNull() }
                .orEmpty()
            // Removes only the exact term; it is not trimmed the way saveSearchTerm trims.
            settings[searchHistoryKey] = json.encodeToString(ListSerializer(String.serializer()), history - term)
        }
    }

    /** Passes the logged-in user id, or null for guests, to the user tracker. */
    suspend fun reloadAccount() {
        // Uses the same mutex as withCacheLock, so the reported id follows the last finished
        // locked edit.
        accountMutex.withLock {
            val settings = try {
                context.dataStore.data.first()
            } catch (e: IOException) {
                return
            }
            val userId = settings[userIdKey]
            val token = settings[accessTokenKey]
            // Reports null while logged out, even if a user id is still stored.
            SentryTelemetry.setUserId(if (token.isNullOrBlank()) null else userId)
        }
    }

    suspend fun checkPaymentMethod(
        account: String,
        method: PaymentMethod,
        productId: String,
        orderId: String?,
        receipt: String?
    ): Boolean {
        // Like hasPurchase, but it also stores the receipt and never sets the last-paid marker.
        val settings = context.dataStore.edit { prefs ->
            val userId = getValidToken(prefs, account) ?: return@edit
            val packageId = getPaymentInfo(prefs, userId, method)?.packageId ?: 0
            prefs[paymentRecordKey(method, userId)] =
                json.encodeToString(PaymentRecord.serializer(), PaymentRecord(productId, orderId, receipt, packageId))
        }
        // Checked against the saved preferences, since the session may not be valid for account.
        val userId = getValidToken(settings, account) ?: return false
        val record = getPaymentInfo(settings, userId, method)
        // Confirms that the stored record is the one just written for this product and order.
        return record != null && record.productId == productId && record.orderId == orderId
    }

    suspend fun updateProfileName(
        token: String,
        userId: String,
        nickName: String
    ): Boolean {
        var updated = false
        // Changes the nickname only while both token and user id still match the session.
        context.dataStore.edit { settings ->
            if (settings[accessTokenKey] == token && settings[userIdKey] == userId) {
                settings[nickNameKey] = nickName
                updated = true
            }
        }
        return updated
    }

    companion object {
        /** Removes every cached content entry with its timestamp. */
        @JvmStatic
        suspend fun clearCache(context: Context) {
            // The prefix check removes both content keys and their "content_cache_time_"
            // timestamps.
            try {
                context.dataStore.edit { settings ->
                    settings.asMap().keys.filter { it.name.startsWith("content_cache_") }.forEach { settings.remove(it) }
                }
            } catch (e: IOException) {
                // entries expire on their own
            }
        }

        /** Evicts cached content until keys and values fit in the size limit. */
        @JvmStatic
        fun trimContentCache(
            settings: MutablePreferences,
            currentKey: String
        ) {
            // Counts only content entries, and their timestamps are excluded from the size.
            val entries = settings.asMap().filter { (key, _) ->
                key.name.startsWith("content_cache_") && !key.name.startsWith("content_cache_time_")
            }
            // Example: key "content_cache_home" is 18 bytes, so with a 1,000-byte value this entry
            // adds 1,018.
            var totalBytes = 0L
            for ((key, value) in entries) {
                totalBytes += key.name.toByteArray(Charsets.UTF_8).size.toLong() +
                    ((value as? String)?.toByteArray(Charsets.UTF_8)?.size ?: 0)
            }
            // the entry just written is evicted last
            for ((key, value) in entries.entries.sortedWith(compareBy { it.key.name == "content_cache_$currentKey" })) {
                // The sort puts false before true, so other entries go first in map order and the
                // current one goes only if the rest are not enough.
                if (totalBytes <= CONTENT_CACHE_MAX_BYTES) break
                settings.remove(key)
                settings.remove(longPreferencesKey("content_cache_time_" + key.name.removePrefix("content_cache_")))
                totalBytes -= (key.name.toByteArray(Charsets.UTF_8).size +
                    ((value as? String)?.toByteArray(Charsets.UTF_8)?.size ?: 0)).toLong()
            }
        }

        /** User id of the session, if it is logged in and belongs to [account]. */
        @JvmStatic
        fun getValidToken(
            settings: Preferences,
            account: String
        ): String? {
            val userId = settings[userIdKey]
            // Needs a non-blank user id, a login account equal to account and a non-blank token;
            // otherwise null.
            if (userId != null && userId.isNotBlank() && settings[loginAccountKey] == account) {
                val token = settings[accessTokenKey]
                if (token != null && token.isNotBlank()) {
                    return userId
                }
            }
            return null
        }
    }
}
