package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function1
import kotlin.Unit
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.Continuation
import android.app.DownloadManager
import android.net.Uri
import java.io.Closeable
import java.io.File
import java.io.IOException

/**
 * Variant 0 polls one DownloadManager entry until it finishes. Variant 1 runs a fling and writes
 * the resulting offset into a pw3.
 */
class DownloadProgressPoller private constructor(
    val variant: Int,
    var manager: Any?,
    var downloadId: Long,
    var destination: Any?,
    val sink: Any?,
    val expectedSize: Long,
    val callback: Any?,
    completion: Continuation?
) : SuspendLambda(2, completion), Function2 {
    var label = 0
    /**
     * Holds the open cursor across a suspension so it is still passed to hn.s when resumed,
     * whether the callback succeeded or failed.
     */
    var resource: Any? = null

    constructor(
        manager: DownloadManager?,
        downloadId: Long,
        destination: File?,
        completed: mw3?,
        expectedSize: Long,
        callback: Function1?,
        completion: Continuation?
    ) : this(0, manager, downloadId, destination, completed, expectedSize, callback, completion)

    /**
     * Here expectedSize holds the available amount. manager, downloadId and destination are reused
     * later to hold locals across the fling.
     */
    constructor(
        logic: i44?,
        velocity: pw3?,
        available: Long,
        completion: Continuation?
    ) : this(1, null, 0L, null, logic, available, velocity, completion)

    override fun p(o: Any?, o1: Any?): Any? {
        val a = Unit.a
        return when (variant) {
            0 -> (s(o1 as Continuation?, o as CoroutineScope?) as DownloadProgressPoller).v(a)
            else -> (s(o1 as Continuation?, o as g44?) as DownloadProgressPoller).v(a)
        }
    }

    override fun s(ma: Continuation?, o: Any?): Continuation {
        return when (variant) {
            0 -> DownloadProgressPoller(
                manager as DownloadManager?,
                downloadId,
                destination as File?,
                sink as mw3?,
                expectedSize,
                callback as Function1?,
                ma
            )

            else -> {
                val c = DownloadProgressPoller(sink as i44?, callback as pw3?, expectedSize, ma)
                c.destination = o
                c
            }
        }
    }

    override fun v(o: Any?): Any? {
        val a = Unit.a
        val xb = xb0.COROUTINE_SUSPENDED
        if (variant == 0) {
            when (label) {
                0 -> ResultUtils.throwOnFailure(o)
                // Resumed after the completion callback. The cursor is released and polling ends.
                1 -> {
                    val closeable = resource as Closeable?
                    try {
                        ResultUtils.throwOnFailure(o)
                    } catch (e: Throwable) {
                        hn.s(closeable, e)
                        throw e
                    }
                    hn.s(closeable, null)
                    return a
                }

                // Resumed after a progress callback. The cursor is released, then the loop waits
                // 350 ms and queries again.
                2 -> {
                    val closeable = resource as Closeable?
                    try {
                        ResultUtils.throwOnFailure(o)
                    } catch (e: Throwable) {
                        hn.s(closeable, e)
                        throw e
                    }
                    hn.s(closeable, null)
                    resource = null
                    label = 3
                    if (ResultUtils.delay(350L, this) === xb) return xb
                }

                3 -> ResultUtils.throwOnFailure(o)
                else -> {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            var closeable: Closeable?
            while (true) {
                hd5.C(this.b)
                val cursor = (manager as DownloadManager).query(DownloadManager.Query().setFilterById(downloadId))
                closeable = cursor
                val dest = destination as File
                val completed = sink as mw3
                val cb = callback as Function1?
                try {
                    // A missing row means the entry no longer exists, and polling ends with an
                    // IOException.
                    if (!cursor.moveToFirst()) throw IOException("Download disappeared")
                    val status = cursor.getInt(cursor.getColumnIndexOrThrow("status"))
                    // 8 = STATUS_SUCCESSFUL
                    if (status == 8) {
                        val path = Uri.parse(
                            cursor.getString(cursor.getColumnIndexOrThrow("local_uri"))
                        ).path
                        // Both paths are canonicalised before rw1.T compares them, so relative
                        // segments or links do not change the outcome.
                        if (path == null || !rw1.T(File(path).canonicalFile, dest.canonicalFile)) {
                            throw IOException("Unexpected download path")
                        }
                        // Completion is recorded before the callback runs on yc2.a.n.
                        completed.a = true
                        resource = cursor
                        label = 1
                        if (jg5.X(yc2.a.n, CallbackTask(cb, null, 13), this) === xb) return xb
                        // Only reached when jg5.X finished without suspending. The cursor is then
                        // released after the loop.
                        break
                    }
                    // 16 = STATUS_FAILED; 1001 = ERROR_FILE_ERROR, 1006 = ERROR_INSUFFICIENT_SPACE
                    if (status == 16) {
                        val reason = cursor.getInt(cursor.getColumnIndexOrThrow("reason"))
                        // Reasons 1001 and 1006 raise DownloadException, and any other failure
                        // reason raises a plain IOException.
                        if (reason != 1001 && reason != 1006) throw IOException("DownloadManager failed")
                        throw DownloadException()
                    }
                    val bytes = cursor.getLong(cursor.getColumnIndexOrThrow("bytes_so_far"))
                    val total = cursor.getLong(cursor.getColumnIndexOrThrow("total_size"))
                    // Example with expectedSize 1000: 1200 bytes so far cancels, and a reported
                    // total of 900 cancels. A total of 0 or below skips the total check.
                    if (bytes > expectedSize || (total > 0L && total != expectedSize)) {
                        throw DownloadCancelledException()
                    }
                    resource = cursor
                    label = 2
                    if (jg5.X(yc2.a.n, ProgressUpdateTask(cb, bytes, expectedSize, null), this) === xb) return xb
                } catch (e: Throwable) {
                    hn.s(cursor, e)
                    throw e
                }
                hn.s(cursor, null)
                resource = null
                label = 3
                // The cursor is released before each 350 ms wait, so none stays open between
                // polls.
                if (ResultUtils.delay(350L, this) === xb) return xb
            }
            hn.s(closeable, null)
            return a
        } else {
            val horizontal = l03.Horizontal
            val ref: pw3
            val logic: i44
            val start: Long
            val scrolling: i44
            val velocity: Any?
            when (label) {
                0 -> {
                    ResultUtils.throwOnFailure(o)
                    val scope = destination as g44?
                    scrolling = sink as i44
                    val flingScope = f44(scrolling, scope)
                    ref = callback as pw3
                    val behavior = scrolling.c
                    start = ref.a
                    val orientation = scrolling.d
                    // Only the component of expectedSize on the scrolling axis is passed on.
                    val available = scrolling.d(
                        if (orientation == horizontal) m35.b(expectedSize) else m35.c(expectedSize)
                    )
                    destination = scrolling
                    resource = scrolling
                    manager = ref
                    // start and ref are parked in downloadId and manager so the label 1 branch can
                    // restore them after behavior.a suspends.
                    downloadId = start
                    label = 1
                    velocity = behavior.a(flingScope, available, this)
                    if (velocity === xb) return xb
                    logic = scrolling
                }

                1 -> {
                    start = downloadId
                    ref = manager as pw3
                    logic = resource as i44
                    scrolling = destination as i44
                    ResultUtils.throwOnFailure(o)
                    velocity = o
                }

                else -> {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            val remaining = scrolling.d((velocity as Number).toFloat())
            // The remaining amount goes on the scrolling axis and the other axis gets 0.
            ref.a = if (logic.d == horizontal) {
                m35.a(start, remaining, 0.0f, 2)
            } else {
                m35.a(start, 0.0f, remaining, 1)
            }
            return a
        }
    }
}
