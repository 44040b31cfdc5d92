/*
 * Caches per-(key, type) PageProgress records, layers local overrides on them and sends like and
 * favorite toggles to the remote API. Reads go through applyOverrides, which puts the liked state,
 * like count and count overrides on top of passed-in or cached data. Every change bumps version,
 * so collectors of versionFlow know to read again. Map access holds the object's monitor, while
 * network calls run outside it. updateInteraction keeps a (key, target, id) triple in pendingKeys
 * while its request runs, so a second identical call returns false.
 */
package unnamed

import kotlin.Pair
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

object AnalyticsTracker {
    /**
     * The last stored or fetched record per (key, type). applyOverrides falls back to it when the
     * caller passes no data.
     */
    val entries = mutableMapOf<Pair<String, Int>, PageProgress>()
    /**
     * Holds (liked, likeCount) written after a successful like toggle or a forced skip. These
     * values take precedence over the entry's own fields.
     */
    val overrides = mutableMapOf<Pair<String, Int>, Pair<Boolean, Int>>()
    /**
     * Holds counts set through setCount. putEntry and applyOverrides prefer them over incoming or
     * cached counts.
     */
    val countOverrides = mutableMapOf<Pair<String, Int>, Int>()
    /**
     * Holds interactions that are in flight. The id part of each triple is type for LIKE and
     * secondaryType for REPOST.
     */
    val pendingKeys = mutableSetOf<Triple<String, InteractionType, Int>>()
    val boolOverrides = mutableMapOf<Pair<String, Int>, Boolean>()
    val flags = mutableMapOf<Pair<String, Int>, Boolean>()

    val version = MutableStateFlow(0L)
    val versionFlow = version.asStateFlow()

    // Increments the version counter with a compare-and-set loop.
    @JvmStatic
    fun bumpVersion() {
        // Retrying when another thread changed the value between the read and the compare-and-set
        // means no increment is lost.
        while (true) {
            val cur = version.value
            if (version.compareAndSet(cur, cur + 1L)) break
        }
    }

    /**
     * The flags map is read and written only by getFlag and setFlag. No other method consults it.
     */
    @Synchronized
    fun getFlag(type: Int, key: String, default: Boolean): Boolean =
        flags[Pair(key, type)] ?: default

    @Synchronized
    fun setFlag(type: Int, key: String, value: Boolean) {
        flags[Pair(key, type)] = value
    }

    @Synchronized
    fun applyOverrides(key: String, type: Int, data: PageProgress?): PageProgress? {
        val id = Pair(key, type)
        // Passed-in data wins over the cache. Null is returned when neither exists, so callers
        // know they must fetch.
        val base = data ?: entries[id] ?: return null
        val stateOverride = overrides[id]
        val countOverride = countOverrides[id]
        if (stateOverride == null && countOverride == null) return base
        // For base liked=false, likeCount=5, count=2 with override (true, 6) and no count
        // override, the result is liked=true, likeCount=6, count=2.
        return base.copy(
            liked = stateOverride?.first ?: base.liked,
            likeCount = stateOverride?.second ?: base.likeCount,
            count = countOverride ?: base.count,
        )
    }

    suspend fun fetchAndCache(key: String, type: Int, token: String?, force: Boolean): PageProgress {
        // Without force, a known record (with overrides) is returned with no network call.
        if (!force) {
            applyOverrides(key, type, null)?.let { return it }
        }
        // The data of a code-0 answer, else the envelope's failure is thrown.
        val data = ServiceLocator.api.getPlaybackInfo(type, token?.let { "Bearer $it" }).let { r ->
            r.data?.takeIf { r.code == 0 } ?: throw ApiException(ErrorBodies.fromEnvelope(r.message, r.code, ""))
        }
        synchronized(this) {
            // The raw server record is cached here without the count override, unlike in putEntry.
            entries[Pair(key, type)] = data
            bumpVersion()
        }
        // data is non-null here, so a non-forced call always returns with overrides applied. A
        // forced call returns the server record untouched.
        if (!force) {
            applyOverrides(key, type, data)?.let { return it }
        }
        return data
    }

    @Synchronized
    fun getCountOverride(key: String, type: Int, default: Int?): Int? {
        // The stored override comes first, then the caller's default, then the cached count. The
        // result is null only when all three are absent.
        return countOverrides[Pair(key, type)]
            ?: default
            ?: entries[Pair(key, type)]?.count
    }

    @Synchronized
    fun getBoolOverride(type: Int, key: String, default: Boolean): Boolean =
        boolOverrides[Pair(key, type)] ?: default

    @Synchronized
    fun isPending(key: String, target: InteractionType, type: Int): Boolean =
        Triple(key, target, type) in pendingKeys

    @Synchronized
    fun isEnabled(type: Int, key: String, default: Boolean): Boolean {
        // An override or cached entry decides the result. default is used only when neither
        // exists.
        return applyOverrides(key, type, entries[Pair(key, type)])?.liked ?: default
    }

    @Synchronized
    fun putEntry(key: String, type: Int, data: PageProgress) {
        // A count override survives replacement: storing count=3 while the override is 7 keeps 7.
        entries[Pair(key, type)] = data.copy(
            count = countOverrides[Pair(key, type)] ?: data.count,
        )
        bumpVersion()
    }

    @Synchronized
    fun setCount(key: String, type: Int, count: Int) {
        val id = Pair(key, type)
        // Only an existing entry is changed. The override is recorded anyway, so a later putEntry
        // or applyOverrides picks it up.
        entries[id]?.let {
            entries[id] = it.copy(count = count)
        }
        if (countOverrides[id] != count) {
            countOverrides[id] = count
            bumpVersion()
        }
    }

    @Synchronized
    fun setBoolOverride(type: Int, key: String, value: Boolean) {
        // put returns null for a new key, so a first set bumps the version even when value is
        // false.
        val prev = boolOverrides.put(Pair(key, type), value)
        if (prev != value) {
            bumpVersion()
        }
    }

    // Returns false when the same interaction is already running or nothing was sent.
    suspend fun updateInteraction(
        key: String,
        type: Int,
        secondaryType: Int,
        currentStatus: PageProgress?,
        token: String?,
        target: InteractionType,
        force: Boolean = false,
        skipIfActive: Boolean = false,
    ): Boolean {
        val localKey = when (target) {
            InteractionType.LIKE -> type
            InteractionType.REPOST -> secondaryType
        }
        val triple = Triple(key, target, localKey)
        synchronized(this) {
            // add returns false if the triple is already present, which rejects a duplicate before
            // any request is sent.
            if (!pendingKeys.add(triple)) return false
            bumpVersion()
        }
        try {
            // force refetches, bypassing cache and overrides. Otherwise the known state with
            // overrides is used, and a fetch happens only when nothing is known.
            val status = if (force) {
                fetchAndCache(key, type, token, true)
            } else {
                applyOverrides(key, type, currentStatus) ?: fetchAndCache(key, type, token, false)
            }
            val active = when (target) {
                InteractionType.LIKE -> status.liked
                // Unless forced, a local repost override outranks the server's reposted value.
                InteractionType.REPOST -> if (force) status.reposted else getBoolOverride(secondaryType, key, status.reposted)
            }
            // When the interaction is already active, nothing is sent. On a forced refresh the
            // server's active state is recorded as an override first.
            if (skipIfActive && active) {
                if (force) {
                    when (target) {
                        InteractionType.LIKE -> synchronized(this) {
                            overrides[Pair(key, type)] = Pair(true, status.likeCount)
                            bumpVersion()
                        }

                        InteractionType.REPOST -> setBoolOverride(secondaryType, key, true)
                    }
                }
                return false
            }
            val body = InteractionRequest(target.value, localKey)
            val result = when (target) {
                // active decides the direction: an active interaction is removed, an inactive one
                // is added.
                InteractionType.LIKE -> if (active) {
                    ServiceLocator.api.removeLike(body, "Bearer $token")
                } else {
                    ServiceLocator.api.likeInteraction(body, "Bearer $token")
                }

                InteractionType.REPOST -> if (active) {
                    ServiceLocator.api.removeFavorite(body, "Bearer $token")
                } else {
                    ServiceLocator.api.addFavorite(body, "Bearer $token")
                }
            }
            // A non-zero code throws, and the finally block still clears the pending triple.
            if (result.code != 0) {
                throw ApiException(
                    ErrorBodies.fromEnvelope(
                        result.message,
                        result.code,
                        "/interactions/" + target.name.lowercase(Locale.ROOT),
                    )
                )
            }
            when (target) {
                InteractionType.LIKE -> synchronized(this) {
                    val liked = !active
                    // Liking at 5 gives 6. Unliking at 0 would give -1, which the clamp below
                    // turns into 0.
                    var newCount = status.likeCount + if (active) -1 else 1
                    if (newCount < 0) {
                        newCount = 0
                    }
                    overrides[Pair(key, type)] = Pair(liked, newCount)
                    // The cached entry is updated only if one exists. Otherwise the override alone
                    // carries the new state.
                    entries[Pair(key, type)]?.let {
                        entries[Pair(key, type)] = it.copy(liked = liked, likeCount = newCount)
                    }
                    bumpVersion()
                }

                InteractionType.REPOST -> setBoolOverride(secondaryType, key, !active)
            }
            return true
        } finally {
            // Runs on success, skip or exception, and bumps the version so observers see that the
            // interaction is no longer pending.
            synchronized(this) {
                pendingKeys.remove(triple)
                bumpVersion()
            }
        }
    }
}
