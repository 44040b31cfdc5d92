/*
 * Runs one rewards request as a suspend lambda over a CoroutineScope. It writes the outcome into
 * stateHolder by copying the current state. resumeMode 0 posts a check-in and, on success,
 * refreshes the repository; any other value only loads the rewards status. Failures go to block,
 * whose Boolean result decides whether an error message is shown. A failed check-in raises
 * stateHolder.pendingRetry, and invoke's finally step consumes that flag and calls scheduleRetry.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.isActive
import kotlin.Unit
import java.util.concurrent.CancellationException

class CheckInTask(
    private val stateHolder: RewardsStateHolder,
    private val block: suspend (Exception) -> Boolean,
    private val context: Function0<*>,
    private val resumeMode: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The finally step runs on success, failure and cancellation alike, so a flag raised by either
     * mode is always cleared here.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            if (resumeMode == 0) {
                runMode0()
            } else {
                runMode1()
            }
        } finally {
            // A pending retry is started again only while the scope is still active.
            if (stateHolder.pendingRetry) {
                // Because the flag is cleared first, each raised flag leads to at most one
                // scheduleRetry call from this point.
                stateHolder.pendingRetry = false
                if (scope.isActive) {
                    stateHolder.scheduleRetry(context, block)
                }
            }
        }
    }

    private suspend fun runMode0() {
        try {
            val result = ServiceLocator.getApiService().checkIn()
            // Success needs both code 0 and non-null data; code 0 with null data takes the error
            // branch.
            if (result.code == 0 && result.data != null) {
                val prev = stateHolder.currentState()
                val data = result.data as RewardsStatus
                stateHolder.updateState(prev.copy(checkInData = data, isCheckingIn = false, checkInReward = data.reward))
            } else {
                val prev = stateHolder.currentState()
                // A null server message becomes an empty string before it reaches messageFor.
                stateHolder.updateState(prev.copy(isCheckingIn = false, actionError = messageFor(result.code, result.message ?: "")))
                stateHolder.pendingRetry = true
                // Returning here skips the repository refresh below.
                return
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that it is neither given to block nor shown as an error.
            throw e
        } catch (e: Exception) {
            // If block returns true, the error text is cleared and no retry is requested; if it
            // returns false, errorMessage(e) is shown and a retry is flagged.
            val handled = block(e)
            stateHolder.updateState(
                stateHolder.currentState().copy(
                    isCheckingIn = false,
                    actionError = if (!handled) errorMessage(e) else null,
                )
            )
            if (!handled) {
                stateHolder.pendingRetry = true
            }
            return
        }
        // Errors from the refresh are ignored.
        try {
            stateHolder.repository.refresh()
        } catch (_: Throwable) {
        }
    }

    /**
     * Unlike check-in, a failed status load clears checkInData and never raises pendingRetry.
     */
    private suspend fun runMode1() {
        try {
            val result = ServiceLocator.getApiService().getRewardsStatus()
            if (result.code == 0 && result.data != null) {
                val prev = stateHolder.currentState()
                stateHolder.updateState(prev.copy(checkInData = result.data as RewardsStatus, isStatusLoading = false))
            } else {
                val prev = stateHolder.currentState()
                stateHolder.updateState(
                    prev.copy(
                        checkInData = null,
                        isStatusLoading = false,
                        rewardError = messageFor(result.code, result.message ?: ""),
                    )
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val handled = block(e)
            stateHolder.updateState(
                stateHolder.currentState().copy(
                    checkInData = null,
                    isStatusLoading = false,
                    rewardError = if (!handled) errorMessage(e) else null,
                )
            )
        }
    }
}
