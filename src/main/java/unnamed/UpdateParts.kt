package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The suspend block type DownloadProgressPoller is (a coroutine scope, its continuation). */
typealias PollFunction = Function2<Any?, Any?, Any?>

/** The download's progress callback the poller hands the bytes written to, or -1 once it is done. */
typealias ProgressFunction = (Long) -> Unit

/**
 * The poller's completion step (kind 13, run on the main thread): the download is no longer running, as
 * enqueueDownload reports it (-1).
 */
@Suppress("UNUSED_PARAMETER")
fun CallbackTask(callback: ProgressFunction?, completion: Continuation<*>?, kind: Int): suspend CoroutineScope.() -> Unit =
    { callback?.invoke(-1L) }

/** The poller's progress step (run on the main thread): the bytes written so far, at most the expected size. */
@Suppress("UNUSED_PARAMETER")
fun ProgressUpdateTask(callback: ProgressFunction?, bytes: Long, expectedSize: Long, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { callback?.invoke(bytes.coerceAtMost(expectedSize)) }
