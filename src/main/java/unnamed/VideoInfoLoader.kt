package unnamed

import kotlin.Unit
import kotlin.coroutines.intrinsics.CoroutineSingletons
import android.os.SystemClock
import java.util.concurrent.CancellationException

/**
 * Suspend lambda that fills the given states for videoId. Each invoke runs on a fresh copy made by
 * create.
 */
class VideoInfoLoader(
    val settings: VideoTimestampSettings,
    val resolver: HlsPlaybackManager?,
    val initialInfo: VideoResponse?,
    val scope: PreferenceStore,
    val videoId: Int,
    val cache: Int,
    val resultState: MutableState<String?>,
    val loadingFlag: MutableState<KeyedValue?>,
    val infoState: MutableState<KeyedValue?>,
    val networkMonitor: Counter,
    val availableState: MutableState<HlsPlaybackManager?>,
    val errorMessage: MutableState<Boolean>,
    val pendingInfo: MutableState<VideoResponse?>,
    val pendingOfflineInfo: MutableState<Boolean>,
    offlineQuality: Continuation<*>?,
) : SuspendLambda(2, offlineQuality),
    Function2<CoroutineScope, Continuation<*>, Any?> {
    var idResolver: IdResolver? = null
    var candidateInfo: VideoResponse? = null
    var candidateTag: String? = null
    var label = 0

    override fun invoke(scope: CoroutineScope, continuation: Continuation<*>): Any? {
        return (create(continuation, scope) as VideoInfoLoader).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<*>, value: Any?): Continuation<*> {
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

    override fun invokeSuspend(result: Any?): Any? {
        val infoId = settings.id
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        var info: VideoResponse? = initialInfo
        lateinit var activeResolver: IdResolver
        var resolvedId: Long? = null
        var expectedTag: String? = null
        var outcome: Any? = result
        // 0: start, 1: resolve id, 2: id resolved, 3: check cache, 4: compare tag,
        // 5: fetch, 6: fetched, 7: apply
        var step: Int
        // Labels map to steps as 1 to 1, 2 to 2, 3 to 4 and 4 to 6, so a resume skips the work
        // already done.
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                resultState.value = null
                // Only state belonging to this id is cleared, so another item's loading or info
                // state is kept.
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
            2 -> step = 2
            3 -> {
                // Locals are lost across suspension, so the tag and info saved before label 3 are
                // restored here.
                expectedTag = candidateTag
                info = candidateInfo
                step = 4
            }
            4 -> step = 6
            else -> {
                ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        try {
            // Label 0 already called throwOnFailure above.
            if (step != 0) {
                ResultUtils.throwOnFailure(result)
            }
            if (step == 0) {
                // Id resolution is skipped when the counter is non-zero, or when neither resolver
                // nor initialInfo exists. resolvedId then stays null, which also rules out reuse.
                if (networkMonitor.count() != 0 || resolver == null && initialInfo == null) {
                    step = 3
                } else {
                    activeResolver = IdResolvers.shared
                    val keySource = scope.idSource
                    idResolver = activeResolver
                    label = 1
                    outcome = Flows.first(keySource, this)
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
                outcome = activeResolver.resolveId(key, this)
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
                // A usable resolver takes priority: it is published and nothing is fetched.
                if (networkMonitor.count() == 0 && resolver != null &&
                    resolver.isUsable(videoId, cache, resolvedId, SystemClock.elapsedRealtime())
                ) {
                    availableState.value = resolver
                    errorMessage.value = true
                    return Unit
                }
                val current = info
                // Cached info is reused only for the same resolved id, item and tag.
                if (current == null) {
                    step = 5
                } else if (networkMonitor.count() != 0 || resolvedId == null ||
                    current.resolvedId != resolvedId || current.variantId != cache
                ) {
                    info = null
                    step = 5
                } else {
                    expectedTag = current.tag
                    val tagSource = scope.tagSource
                    idResolver = null
                    candidateInfo = current
                    candidateTag = expectedTag
                    label = 3
                    outcome = Flows.first(tagSource, this)
                    if (outcome === coroutineSuspended) {
                        return coroutineSuspended
                    }
                    step = 4
                }
            }
            if (step == 4) {
                // Both tags may be null, and two nulls count as a match.
                if (expectedTag == outcome) {
                    step = 7
                } else {
                    info = null
                    step = 5
                }
            }
            if (step == 5) {
                // Saved fields are cleared so the continuation no longer holds the discarded
                // candidate.
                idResolver = null
                candidateInfo = null
                candidateTag = null
                label = 4
                // A null load result falls through to the unavailable message.
                outcome = VideoInfoSource.load(videoId, cache, scope, null, this)
                if (outcome === coroutineSuspended) {
                    return coroutineSuspended
                }
                step = 6
            }
            if (step == 6) {
                info = outcome as VideoResponse?
            }

            if (info == null) {
                resultState.value = ErrorMapper.messageFor(ErrorType.VIDEO_UNAVAILABLE)
                return Unit
            }
            val entry = info.entries.firstOrNull { it.id == cache }
            pendingInfo.value = info
            // No entry for cache counts as offline, and errorMessage is then always false.
            pendingOfflineInfo.value = entry == null || ValueChecks.matches(entry.detail, null)
            errorMessage.value = !pendingOfflineInfo.value && entry?.enabled == true
            return Unit
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            val message = ErrorMapper.describe(ErrorMapper.classify(exception))
            resultState.value = message
            return Unit
        }
    }
}
