/*
 * Loads the episode page for videoId and cache and publishes it to Compose states. On start it
 * clears stale states that belong to this back-stack entry, then may resolve a session id from the
 * shared IdResolver using the first value of progressOwner. If the resolver handoff is still
 * valid, it uses that and stops; otherwise it reuses initialInfo only when the id, target and
 * language tag all match, and fetches from VideoInfoSource if not. The loaded page sets
 * pendingInfo, the offline flag and errorMessage, and any non-cancellation exception becomes a
 * message in resultState. Fields idResolver, candidateInfo, candidateTag and label carry state
 * across suspensions.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import kotlin.Unit
import kotlin.coroutines.intrinsics.CoroutineSingletons
import android.os.SystemClock
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class VideoInfoLoader(
    val settings: NavBackStackEntry,
    val resolver: PlayerHandoff?,
    val initialInfo: EpisodePage?,
    val scope: ContentCacheStore,
    val videoId: Int,
    val cache: Int,
    val resultState: MutableState<String?>,
    val loadingFlag: MutableState<KeyedValue?>,
    val infoState: MutableState<KeyedValue?>,
    val networkMonitor: MutableIntState,
    val availableState: MutableState<PlayerHandoff?>,
    val errorMessage: MutableState<Boolean?>,
    val pendingInfo: MutableState<EpisodePage?>,
    val pendingOfflineInfo: MutableState<Boolean>,
    offlineQuality: Continuation<*>?,
) : SuspendLambda(2, offlineQuality as Continuation<Any?>?),
    Function2<CoroutineScope, Continuation<*>, Any?> {
    /**
     * Holds the resolver across the label 1 suspension and is cleared once resolution starts.
     */
    var idResolver: IdResolver? = null
    /**
     * This field and candidateTag keep the cached page and its language across the label 3
     * suspension.
     */
    var candidateInfo: EpisodePage? = null
    var candidateTag: String? = null
    var label = 0

    override fun invoke(scope: CoroutineScope, continuation: Continuation<*>): Any? {
        return (create(scope, continuation) as VideoInfoLoader).invokeSuspend(Result.success(Unit))
    }

    /**
     * value is ignored. The copy gets the same constructor arguments with a new completion, and
     * its suspension fields start empty at label 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return VideoInfoLoader(
            settings,
            resolver,
            initialInfo,
            scope,
            videoId,
            cache,
            resultState,
            loadingFlag,
            infoState,
            networkMonitor,
            availableState,
            errorMessage,
            pendingInfo,
            pendingOfflineInfo,
            completion,
        )
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val infoId = settings.id
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        var info: EpisodePage? = initialInfo
        lateinit var activeResolver: IdResolver
        var resolvedId: Long? = null
        var expectedTag: String? = null
        // getOrNull yields null for a failed result; failed resumes are rethrown inside the try
        // below.
        var outcome: Any? = result.getOrNull()
        // 0: start, 1: resolve id, 2: id resolved, 3: check cache, 4: compare tag,
        // 5: fetch, 6: fetched, 7: apply
        var step: Int
        when (label) {
            0 -> {
                result.getOrThrow()
                resultState.value = null
                // Cleared only when the stored id matches this entry's id, so values from other
                // entries are left alone.
                if (loadingFlag.value?.id == infoId) {
                    loadingFlag.value = null
                }
                if (infoState.value?.id == infoId) {
                    infoState.value = null
                }
                step = 0
            }
            1 -> {
                activeResolver = idResolver as IdResolver
                step = 1
            }
            // Label 2 resumes with the resolved id and label 4 with the fetched page, both in
            // outcome.
            2 -> step = 2
            3 -> {
                expectedTag = candidateTag
                info = candidateInfo
                step = 4
            }
            4 -> step = 6
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }

        try {
            // Rethrowing inside the try means a failed resume is reported through resultState
            // unless it is a cancellation.
            if (step != 0) {
                result.getOrThrow()
            }
            if (step == 0) {
                // Resolution is skipped when networkMonitor is nonzero or when there is neither a
                // resolver nor initial info. resolvedId then stays null, and step 3 fetches again.
                if (networkMonitor.intValue != 0 || resolver == null && initialInfo == null) {
                    step = 3
                } else {
                    activeResolver = IdResolvers.shared
                    val keySource = scope.progressOwner
                    idResolver = activeResolver
                    label = 1
                    outcome = callSuspend(this) { keySource.first() }
                    if (outcome === coroutineSuspended) {
                        return coroutineSuspended
                    }
                    step = 1
                }
            }
            if (step == 1) {
                val key = outcome as String
                idResolver = null
                label = 2
                outcome = callSuspend(this) { activeResolver.resolveId(key) }
                if (outcome === coroutineSuspended) {
                    return coroutineSuspended
                }
                step = 2
            }
            if (step == 2) {
                resolvedId = outcome as Long?
                step = 3
            }
            if (step == 3) {
                // The handoff wins only when networkMonitor is zero and the resolver accepts this
                // video, item, resolved id and the current elapsed realtime; no page is loaded in
                // that case.
                if (networkMonitor.intValue == 0 && resolver != null &&
                    resolver.isValidFor(videoId, cache, resolvedId, SystemClock.elapsedRealtime())
                ) {
                    availableState.value = resolver
                    errorMessage.value = true
                    return Unit
                }
                val current = info
                // Cached info is reused only for the same resolved id, item and tag.
                if (current == null) {
                    step = 5
                } else if (networkMonitor.intValue != 0 || resolvedId == null ||
                    current.sessionId != resolvedId || current.targetId != cache
                ) {
                    info = null
                    step = 5
                } else {
                    expectedTag = current.language
                    val tagSource = scope.appLocale
                    idResolver = null
                    candidateInfo = current
                    candidateTag = expectedTag
                    label = 3
                    outcome = callSuspend(this) { tagSource.first() }
                    if (outcome === coroutineSuspended) {
                        return coroutineSuspended
                    }
                    step = 4
                }
            }
            if (step == 4) {
                // The tag is compared with plain equality against the first appLocale value, so
                // two nulls also count as a match.
                if (expectedTag == outcome) {
                    step = 7
                } else {
                    info = null
                    step = 5
                }
            }
            if (step == 5) {
                idResolver = null
                candidateInfo = null
                candidateTag = null
                label = 4
                // A null result from the load is reported as VIDEO_UNAVAILABLE below.
                outcome = callSuspend(this) { VideoInfoSource.load(videoId, cache, scope, null) }
                if (outcome === coroutineSuspended) {
                    return coroutineSuspended
                }
                step = 6
            }
            if (step == 6) {
                info = outcome as EpisodePage?
            }

            if (info == null) {
                resultState.value = messageForErrorType(ErrorType.VIDEO_UNAVAILABLE)
                return Unit
            }
            val entry = info.items.firstOrNull { it.id == cache }
            pendingInfo.value = info
            // True when no item has the id cache or its status is offline. For example, a page
            // without that item gives true.
            pendingOfflineInfo.value = entry == null || EpisodeStatus.isOffline(entry.status, null)
            // True only for an online entry that is unlocked. A missing entry gives false, because
            // the offline flag is already true.
            errorMessage.value = !pendingOfflineInfo.value && entry?.unlocked == true
            return Unit
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            val message = localizedMessage(toErrorBody(exception))
            resultState.value = message
            return Unit
        }
    }
}
