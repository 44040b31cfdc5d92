/*
 * Dispatches a suspend callback to one of several unrelated tasks, each casting the untyped arg to
 * the type it expects and giving the boolean flag its own meaning. The tasks are a delayed
 * callback, a short animation, toggling a follow mark on a reader view model, copying or cutting
 * selected text, and an update check. The two tasks that publish state reset their pending or
 * checking flag in finally blocks, so it clears on success, error and cancellation alike.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlin.Unit
import android.os.SystemClock
import android.widget.Toast
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.State
import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.internal.toClipEntry
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.getSelectedText
import com.velsaren.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** Runs one of five coroutine bodies, chosen by [_case]. */
class UpdateCheckLambda(
    private val _case: Int,
    private val arg: Any?,
    private val earlyReturn: Boolean
) : suspend (Any?) -> Unit {
    /**
     * Any _case other than 0 to 3, negatives included, runs the update check.
     */
    override suspend fun invoke(p1: Any?): Unit = when (_case) {
        0 -> invokeCase0()
        1 -> invokeCase1()
        2 -> invokeCase2()
        3 -> invokeCase3()
        else -> invokeCase4()
    }

    /**
     * Runs only when the flag is set; the State is read after the 2500 ms wait, so the callback it
     * holds at that moment is the one invoked.
     */
    private suspend fun invokeCase0() {
        if (earlyReturn) {
            delay(2500L)
            (arg as State<() -> Unit>).value.invoke()
        }
    }

    /**
     * Runs only when the flag is clear; tween(180, 2, LinearEasing) animates to 1f over 180 ms
     * after a 2 ms start delay.
     */
    private suspend fun invokeCase1() {
        if (!earlyReturn) {
            (arg as Animatable<Float, AnimationVector1D>).animateTo(
                targetValue = 1f,
                animationSpec = tween(180, 2, LinearEasing)
            )
        }
    }

    private suspend fun invokeCase2() {
        val viewModel = arg as ReaderViewModel
        val bookId = viewModel.id
        val _uiState = viewModel.state
        try {
            // isMarked is read once so the request, the count change and the new flag agree: true
            // means unfollow, count minus one, isMarked becomes false.
            val isComplete = _uiState.value.isMarked
            val response = if (isComplete) {
                viewModel.api.unfollowStar(bookId)
            } else {
                viewModel.api.followStar(bookId)
            }
            if (response.code == 0) {
                // maxOf keeps the follower count non-negative, so a count of 0 stays 0 after an
                // unfollow instead of becoming -1; a null detail stays null.
                val page = _uiState.value.detail
                _uiState.value = _uiState.value.copy(
                    detail = if (page != null) page.copy(followersCount = maxOf(0, page.followersCount + if (isComplete) -1 else 1))
                    else null,
                    isMarked = !isComplete
                )
                return
            } else {
                _uiState.value = _uiState.value.copy(
                    errorMessage = messageFor(response.code, response.message ?: "")
                )
                return
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown rather than shown as an error message, and finally still
            // clears followPending.
            throw e
        } catch (e: Exception) {
            val errorInfo = toErrorBody(e)
            _uiState.value = _uiState.value.copy(
                errorMessage = localizedMessage(errorInfo)
            )
            return
        } finally {
            _uiState.value = _uiState.value.copy(
                followPending = false
            )
        }
    }

    private suspend fun invokeCase3() {
        val job = arg as TextFieldSelectionManager
        val cut = earlyReturn
        var selectedText: AnnotatedString? = null
        // Nothing is copied when the selection is collapsed or the field masks a password.
        if (!job.value.selection.collapsed && job.visualTransformation !is PasswordVisualTransformation) {
            selectedText = job.value.getSelectedText()
            if (cut) {
                // With the flag set, the cursor moves to the selection's end, so a selection of
                // 2..5 becomes a cursor at 5, and the handles are hidden.
                val position = job.value.selection.max
                val newValue = TextFieldValue(job.value.annotatedString, TextRange(position, position))
                job.onValueChange.invoke(newValue)
                job.state?.handleState = HandleState.None
            }
        }
        if (selectedText != null) {
            val clipboard = job.clipboard
            if (clipboard != null) {
                (clipboard as Clipboard).setClipEntry(selectedText.toClipEntry())
            }
        }
    }

    private suspend fun invokeCase4() {
        val notify = earlyReturn
        val updateFlow = arg as UpdateFlow
        val app = updateFlow.app
        try {
            // The timestamp is taken before the request, so it records when the check started even
            // if the check fails.
            updateFlow.lastCheckAt = SystemClock.elapsedRealtime()
            // checkUpdate runs on the IO dispatcher; a null result counts as a failed check.
            val response = withContext(Dispatchers.IO) {
                checkUpdate()
            }
            if (response != null) {
                updateFlow.applyRelease(response, notify)
                // Toasts show only when the flag asks for them and no required update is pending;
                // if applyRelease sets no target, the version code picks the message.
                if (notify && !updateFlow.state().required && updateFlow.state().target == null) {
                    // Version codes up to this one count as up to date
                    UpdateComposables.showToast(
                        app,
                        if (response.versionCode <= 1796172770L) R.string.update_up_to_date else R.string.update_check_failed
                    )
                }
            } else if (notify && !updateFlow.state().required) {
                UpdateComposables.showToast(app, R.string.update_check_failed)
            }
            return
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (notify && !updateFlow.state().required) {
                Toast.makeText(app, localizedMessage(toErrorBody(e)), 0).show()
            }
        } finally {
            updateFlow.setState(updateFlow.state().copy(checking = false))
        }
    }
}
