/*
 * Loads playback for one slot of a PreloadController and records the outcome in its stateFlow as a
 * player, an error message or a failed id, or passes a SlotAction to applyState. Each write is
 * guarded by isCurrentRequest, so work that no longer matches the controller's generation, key or
 * slot is dropped.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first

/**
 * True only while sourceIndex equals the controller generation, key equals the current config, the
 * position is playable and its track's source is not active.
 */
private fun isCurrentRequest(
    sourceIndex: Int,
    controller: PreloadController,
    key: String?,
    position: Int,
): Boolean {
    if (sourceIndex != controller.generation) return false
    if (key != controller.configFlow.current()) return false
    if (!controller.isPlayableAt(position)) return false
    val track = controller.stateFlow.value.players[position]
    return track == null || !controller.isSourceActive(position, track)
}

internal suspend fun loadPlaybackForController(
    controller: PreloadController,
    position: Int,
    pageId: String?,
    sourceIndex: Int,
) {
    val loader = controller.preloader
    val uiState = controller.stateFlow
    // Seeded from the config so the catch block still has a key to compare when reading userId
    // throws.
    var key = controller.configFlow.current() as String?
    var requestedId: Long? = null
    var loadedId: Long? = null
    try {
        key = controller.source.userId.first()
        if (
            !isCurrentRequest(
                sourceIndex,
                controller,
                key,
                position,
            )
        ) {
            return
        }
        val result = loader.fetchRange(
            position,
            key,
            {
                // Called by fetchRange; records the parsed key id only while the request is
                // current, and answers true once an id was recorded or when key is null.
                if (isCurrentRequest(sourceIndex, controller, key, position)) requestedId = Track.parseId(key)
                requestedId != null || key == null
            },
            { isCurrentRequest(sourceIndex, controller, key, position) },
        )
        if (result != null) {
            val (response, handle) = result
            loadedId = handle.version
            val info = response.data as ImageInfo?
            if (response.code == 0 && info != null) {
                if (info.id.toString() == pageId) {
                    SentryTelemetry.finishSpanOk(handle.span)
                    val value = uiState.value
                    uiState.value = value.copy(
                        errors = value.errors + (position to messageForErrorType(ErrorType.PLAYBACK)),
                    )
                    return
                }
                val track = loader.createItem(
                    info.url ?: "",
                    CacheHolder.expiryFor(info.ttl, handle.startedAt, info.url),
                    handle,
                    pageId != null,
                )
                if (track != null) {
                    uiState.value.players[position]?.let { loader.releaseItem(it) }
                    val value = uiState.value
                    uiState.value = value.copy(players = value.players + (position to track))
                    return
                }
                // With no track, an error is shown only if the handle's version matches the id
                // parsed from key; an unparsable key ends the load silently.
                val parsedId = Track.parseId(key) ?: return
                if (handle.version == parsedId) {
                    val value = uiState.value
                    uiState.value = value.copy(
                        errors = value.errors + (position to messageForErrorType(ErrorType.PLAYBACK)),
                    )
                }
                return
            }
            controller.applyState(SlotAction(position, response))
            return
        }
        // For a null result, a PLAYBACK error is added only while the request is current, the
        // controller is not released and any recorded requestedId matches the key.
        coroutineContext.ensureActive()
        if (isCurrentRequest(sourceIndex, controller, key, position) && !controller.released) {
            val id = requestedId
            if (id != null && id != Track.parseId(key)) return
            val value = uiState.value
            uiState.value = value.copy(
                errors = value.errors + (position to messageForErrorType(ErrorType.PLAYBACK)),
            )
        }
    } catch (error: Exception) {
        // Cancellation is rethrown so the coroutine stops instead of being reported as a load
        // error.
        if (error is CancellationException) throw error
        if (isCurrentRequest(sourceIndex, controller, key, position)) {
            val id = loadedId
            if (id != null) {
                val parsedId = Track.parseId(key)
                // Once a handle was loaded, errors are reported only if its version equals the id
                // parsed from key.
                if (parsedId == null || id != parsedId) return
            }
            val apiError = toErrorBody(error)
            // A 404 of type VIDEO_UNAVAILABLE marks the position in failedIds; any other error
            // stores a localized message for it.
            if (apiError.httpStatus == 404 && apiError.type == ErrorType.VIDEO_UNAVAILABLE) {
                val value = uiState.value
                uiState.value = value.copy(failedIds = value.failedIds + position)
            } else {
                val value = uiState.value
                uiState.value = value.copy(
                    errors = value.errors +
                        (position to localizedMessage(toErrorBody(error))),
                )
            }
        }
    }
}

/** PreloadController's load of episode [requestId] (its play-auth into a track) for the controller's [generation]. */
class PlaybackLoader(
    private val controller: PreloadController,
    private val requestId: Int,
    private val reason: String?,
    private val generation: Int,
    private val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Maps requestId to the slot position, reason to pageId and generation to the sourceIndex that
     * isCurrentRequest checks.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        loadPlaybackForController(controller, requestId, reason, generation)
    }
}
