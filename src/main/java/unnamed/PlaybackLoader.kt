package unnamed

import android.content.Context
import androidx.compose.runtime.ProduceStateScope
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * A request counts as current only while its slot, its key and the position's playability still
 * match and no ready track sits at that position yet.
 */
private fun isCurrentRequest(
    sourceIndex: Int,
    controller: PreloadController,
    key: String?,
    position: Int,
): Boolean {
    if (sourceIndex != controller.slotIndex) return false
    if (key != controller.config.current.key) return false
    if (!controller.isPlayableAt(position)) return false
    val track = controller.uiState.value.tracks[position]
    return track == null || !controller.isReady(position, track)
}

internal suspend fun loadPlayback(
    data: ProduceStateScope<Any?>,
    position: Int,
    sourceIndex: Int,
    pageId: String?,
    context: Context,
    cache: CacheScale,
) {
    // Runs the request on the IO dispatcher and publishes whatever it returns as the produced
    // state.
    data.value = withContext(
        Dispatchers.IO,
        PlaybackRequest(position, sourceIndex, pageId, context, cache),
    )
}

internal suspend fun loadPlaybackForController(
    controller: PreloadController,
    position: Int,
    pageId: String?,
    sourceIndex: Int,
) {
    val loader = controller.loader
    val uiState = controller.uiState
    var key = controller.config.current.key
    var requestedId: Long? = null
    var loadedId: Long? = null
    try {
        // The key is refreshed from the repository's first emission, so a key that differs from
        // the config's current one makes the request stale.
        key = controller.repository.keys.first()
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
        // Both callbacks recheck currency, so an id reported after the request went stale is never
        // kept.
        val result = loader.load(
            position,
            key,
            { id: Long? ->
                if (isCurrentRequest(sourceIndex, controller, key, position)) requestedId = id
            },
            { isCurrentRequest(sourceIndex, controller, key, position) },
        )
        if (result != null) {
            val (response, handle) = result
            loadedId = handle.id
            val info = response.data as ImageInfo?
            if (response.code == 0 && info != null) {
                // A result whose id equals pageId is recorded as a playback error instead of
                // becoming a track.
                if (info.id == pageId) {
                    SentryTelemetry.finishSpanOk(handle.span)
                    val value = uiState.value
                    uiState.value = value.copy(
                        errors = value.errors + (position to ErrorMessages.typeMessage(ErrorType.PLAYBACK)),
                    )
                    return
                }
                val track = loader.createTrack(
                    info.id,
                    TrackKeys.of(info.revision, handle.source, info.id),
                    handle,
                    pageId != null,
                )
                if (track != null) {
                    // The previous track at this position is released before it is replaced.
                    uiState.value.tracks[position]?.let { loader.release(it) }
                    val value = uiState.value
                    uiState.value = value.copy(tracks = value.tracks + (position to track))
                    return
                }
                // With no track created, an error is shown only when the handle belongs to the
                // key's parsed id; an unparsable key reports nothing.
                val parsedId = VideoIds.parse(key) ?: return
                if (handle.id == parsedId) {
                    val value = uiState.value
                    uiState.value = value.copy(
                        errors = value.errors + (position to ErrorMessages.typeMessage(ErrorType.PLAYBACK)),
                    )
                }
                return
            }
            // A non-zero code or missing data is handed to the controller as a slot action.
            controller.dispatch(SlotAction(position, response))
            return
        }
        // Throws if this coroutine was cancelled, so a cancelled load never reports an error.
        coroutineContext.ensureActive()
        if (isCurrentRequest(sourceIndex, controller, key, position) && controller.shouldReportErrors()) {
            val id = requestedId
            // An id requested for a different video than the key's is not reported.
            if (id != null && id != VideoIds.parse(key)) return
            val value = uiState.value
            uiState.value = value.copy(
                errors = value.errors + (position to ErrorMessages.typeMessage(ErrorType.PLAYBACK)),
            )
        }
    } catch (error: Exception) {
        // Cancellation must propagate, not be shown as an error.
        if (error is CancellationException) throw error
        if (isCurrentRequest(sourceIndex, controller, key, position)) {
            val id = loadedId
            if (id != null) {
                val parsedId = VideoIds.parse(key)
                // A loaded handle that does not match the key's parsed id, or an unparsable key,
                // suppresses the error.
                if (parsedId == null || id != parsedId) return
            }
            val apiError = ErrorMessages.toApiError(error)
            // A 404 of type VIDEO_UNAVAILABLE marks the slot unavailable instead of showing a
            // message.
            if (apiError.status == 404 && apiError.type == ErrorType.VIDEO_UNAVAILABLE) {
                val value = uiState.value
                uiState.value = value.copy(unavailableSlots = value.unavailableSlots + position)
            } else {
                val value = uiState.value
                uiState.value = value.copy(
                    errors = value.errors +
                        (position to ErrorMessages.errorMessage(ErrorMessages.toApiError(error))),
                )
            }
        }
    }
}
