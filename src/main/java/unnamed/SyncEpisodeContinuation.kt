/*
 * Posts a comment for an episode and then updates shared Compose state and stored counts to match.
 * Before the request it checks that the controller state still holds this episode for the current
 * owner and that the token is unchanged. After the request it checks the token and owner again, so
 * a session switched mid-request changes nothing. On success it clears drafts, records the comment
 * and raises the comment count. It also updates the live counters only when the episode is still
 * the active one. The finally block releases activeCounter whichever way the call ends.
 */
package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first

internal suspend fun ContentCacheStore.syncEpisode(
    session: QueueViewModel,
    episodeId: Int,
    token: String,
    episodeTitle: String,
    titleMap: SnapshotStateMap<Int, Int>,
    progressMap: SnapshotStateMap<Int, String>,
    chapterMap: SnapshotStateMap<Int, ChapterInfo>,
    cacheKey: String,
    activeIdFlow: MutableState<Int?>,
    progressFlow: MutableState<PageProgress?>,
    chapterListFlow: MutableIntState,
    chapterCounter: MutableIntState,
    lastEpisodeId: MutableState<List<ChapterInfo>>,
    unreadCounter: MutableIntState,
    sequenceCounter: MutableIntState,
    resultFlow: MutableState<String?>,
    activeCounter: MutableIntState,
) {
    try {
        try {
            val accountId = progressOwner.first()
            // Returns without posting when the episode is no longer in this owner's queue state.
            if (!session.pageController.stateFlow.value.contains(episodeId, accountId)) {
                return
            }
            if (accessToken.first() != token) {
                return
            }
            // titleMap[episodeId] may be null, and it is passed through as it is.
            val umr = CommentCreateRequest(
                "episode",
                episodeId,
                episodeTitle,
                titleMap[episodeId],
            )
            val result = ServiceLocator.api.postComment(umr, "Bearer $token")
            // The session may have changed while the request was running
            if (accessToken.first() != token) {
                return
            }
            // Returns if the owner changed during the request, even when the token still matches.
            if (progressOwner.first() != accountId) {
                return
            }
            if (result.code != 0) {
                // A failure is shown only while this episode is active. Setting chapterCounter
                // ties the message to this episode.
                if (activeIdFlow.value == episodeId) {
                    chapterCounter.intValue = episodeId
                    resultFlow.value = getMessageFor(result.code, result.message)
                }
                return
            }
            val submittedTitle = progressMap[episodeId]?.trim()
            // The draft is removed only if it still equals the sent title after trimming, so text
            // edited during the request is kept.
            if (submittedTitle == episodeTitle) {
                progressMap.remove(episodeId)
            }
            titleMap.remove(episodeId)
            val newComment = result.data?.comment
            if (newComment != null) {
                chapterMap[episodeId] = newComment
            }
            if (activeIdFlow.value != episodeId) {
                // Different episode is now active: only bump its stored count
                val episode = session.pageController.stateFlow.value.episodes
                    .firstOrNull { it.id == episodeId }
                // The count is written back only when a value comes back. If none comes back,
                // nothing is stored for the inactive episode.
                val storedCount = AnalyticsTracker.getCountOverride(accountId, episodeId, episode?.interaction?.commentCount)
                if (storedCount != null) {
                    AnalyticsTracker.setCount(accountId, episodeId, storedCount.toInt() + 1)
                }
                return
            }
            // This episode is active
            var count = AnalyticsTracker.getCountOverride(cacheKey, episodeId, progressFlow.value?.commentCount)
                ?: chapterListFlow.intValue
            // This is read before chapterCounter is overwritten on the next line, so it shows
            // whether this episode was already the target.
            val wasActive = chapterCounter.intValue == episodeId
            chapterCounter.intValue = episodeId
            if (newComment != null) {
                val commentId = newComment.id
                // Count the comment only if it is not already listed
                if (lastEpisodeId.value.none { it.id == commentId }) {
                    count++
                    chapterListFlow.intValue = count
                    // unreadCounter is raised only for top-level comments, and only when
                    // chapterCounter already pointed at this episode.
                    if (wasActive && newComment.parent == null) {
                        unreadCounter.intValue = unreadCounter.intValue + 1
                    }
                    AnalyticsTracker.setCount(cacheKey, episodeId, chapterListFlow.intValue)
                }
                // Puts the comment at the front and drops any older copy with the same id.
                lastEpisodeId.value = listOf(newComment) + lastEpisodeId.value.filter { it.id != commentId }
            } else {
                // With no comment returned, the count is still raised, and sequenceCounter is
                // bumped as well.
                count++
                chapterListFlow.intValue = count
                AnalyticsTracker.setCount(cacheKey, episodeId, chapterListFlow.intValue)
                sequenceCounter.intValue++
            }
            val stats = progressFlow.value
            if (stats != null) {
                // Keeps commentCount in the progress stats in step with chapterListFlow, then
                // stores it.
                val updated = stats.copy(commentCount = chapterListFlow.intValue)
                progressFlow.value = updated
                AnalyticsTracker.putEntry(cacheKey, episodeId, updated)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Errors are reported only if the session token has not changed.
            if (accessToken.first() == token) {
                if (activeIdFlow.value == episodeId) {
                    chapterCounter.intValue = episodeId
                    resultFlow.value = errorMessage(e)
                }
            }
        }
    } finally {
        // Clears the marker only while it still names this episode, so another episode's marker is
        // not reset. This runs on every exit, including a rethrown cancellation.
        if (activeCounter.intValue == episodeId) {
            activeCounter.intValue = 0
        }
    }
}
