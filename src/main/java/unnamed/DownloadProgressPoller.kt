/*
 * Two suspendable blocks share one class. invoke copies the configuration through create into a
 * fresh instance and runs invokeSuspend with a successful Unit result. In the download variant,
 * each loop pass queries the entry, checks it, sends progress or completion to the main thread,
 * closes the cursor and waits 350 ms. The cursor is kept in resource across a main-thread hop so
 * the resumed branch can close it. The fling variant parks its locals in the reused fields
 * manager, downloadId, destination and resource while performFling suspends, and label records
 * which suspension a resumption returns from.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref
import kotlin.Unit
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollingLogic
import android.app.DownloadManager
import android.net.Uri
import java.io.Closeable
import java.io.File
import java.io.IOException

private typealias Continuation = kotlin.coroutines.Continuation<Any?>

/**
 * Variant 0 polls one DownloadManager entry until it finishes (enqueueDownload's wait). Variant 1 is
 * foundation's ScrollingLogic.doFlingAnimation block (library code no app file builds): it runs a fling
 * and writes the velocity left into a LongRef.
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
) : SuspendLambda(2, completion), PollFunction {
    // 0 on entry; 1 after the completion callback, 2 after a progress update and 3 after the 350
    // ms wait. The fling variant uses only 0 and 1.
    var label = 0
    // Holds the open cursor across labels 1 and 2 in the download variant, and the ScrollingLogic
    // across performFling in the fling variant.
    var resource: Any? = null

    // In the download form, sink carries the completion flag and callback the progress function.
    constructor(
        manager: DownloadManager?,
        downloadId: Long,
        destination: File?,
        completed: Ref.BooleanRef?,
        expectedSize: Long,
        callback: ProgressFunction?,
        completion: Continuation?
    ) : this(0, manager, downloadId, destination, completed, expectedSize, callback, completion)

    // In the fling form, sink carries the ScrollingLogic, expectedSize the available velocity and
    // callback the LongRef. manager and destination start empty.
    constructor(
        logic: ScrollingLogic?,
        velocity: Ref.LongRef?,
        available: Long,
        completion: Continuation?
    ) : this(1, null, 0L, null, logic, available, velocity, completion)

    override fun invoke(o: Any?, o1: Any?): Any? {
        val a = Result.success(Unit)
        return when (variant) {
            0 -> (create(o1 as Continuation?, o as CoroutineScope?) as DownloadProgressPoller).invokeSuspend(a)
            else -> (create(o1 as Continuation?, o as NestedScrollScope?) as DownloadProgressPoller).invokeSuspend(a)
        }
    }

    fun create(ma: Continuation?, o: Any?): Continuation {
        return when (variant) {
            0 -> DownloadProgressPoller(
                manager as DownloadManager?,
                downloadId,
                destination as File?,
                sink as Ref.BooleanRef?,
                expectedSize,
                callback as ProgressFunction?,
                ma
            )

            else -> {
                // Only the fling variant keeps the receiver scope, in destination. The download
                // variant ignores o.
                val c = DownloadProgressPoller(sink as ScrollingLogic?, callback as Ref.LongRef?, expectedSize, ma)
                c.destination = o
                c
            }
        }
    }

    override fun invokeSuspend(o: Result<Any?>): Any? {
        val a = kotlin.Unit
        val xb = COROUTINE_SUSPENDED
        if (variant == 0) {
            when (label) {
                0 -> ComposeBridge.throwOnFailure(o)
                // On resumption after the completion callback, the cursor is closed, with any
                // failure passed to closeFinally, and the block ends.
                1 -> {
                    val closeable = resource as Closeable?
                    try {
                        ComposeBridge.throwOnFailure(o)
                    } catch (e: Throwable) {
                        ComposeBridge.closeFinally(closeable, e)
                        throw e
                    }
                    ComposeBridge.closeFinally(closeable, null)
                    return a
                }

                // On resumption after a progress update, the cursor is closed and the 350 ms wait
                // follows. If that wait does not suspend, control falls into the loop for the next
                // query.
                2 -> {
                    val closeable = resource as Closeable?
                    try {
                        ComposeBridge.throwOnFailure(o)
                    } catch (e: Throwable) {
                        ComposeBridge.closeFinally(closeable, e)
                        throw e
                    }
                    ComposeBridge.closeFinally(closeable, null)
                    resource = null
                    label = 3
                    if (ComposeBridge.delay(350L, this) === xb) return xb
                }

                3 -> ComposeBridge.throwOnFailure(o)
                else -> {
                    ComposeBridge.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            var closeable: Closeable?
            while (true) {
                // Cancellation is checked before every query, so a cancelled job stops without
                // another DownloadManager read.
                ComposeBridge.ensureActive(this.context)
                val cursor = (manager as DownloadManager).query(DownloadManager.Query().setFilterById(downloadId))
                closeable = cursor
                val dest = destination as File
                val completed = sink as Ref.BooleanRef
                val cb = callback as ProgressFunction?
                try {
                    // An empty cursor means the id is no longer known, which ends the wait with an
                    // IOException.
                    if (!cursor.moveToFirst()) throw IOException("Download disappeared")
                    val status = cursor.getInt(cursor.getColumnIndexOrThrow("status"))
                    // 8 = STATUS_SUCCESSFUL
                    if (status == 8) {
                        val path = Uri.parse(
                            cursor.getString(cursor.getColumnIndexOrThrow("local_uri"))
                        ).path
                        // Both paths are canonicalised before areEqual compares them, so relative
                        // segments or links do not change the outcome.
                        if (path == null || !Intrinsics.areEqual(File(path).canonicalFile, dest.canonicalFile)) {
                            throw IOException("Unexpected download path")
                        }
                        // Completion is recorded before the callback runs on the main thread.
                        completed.element = true
                        resource = cursor
                        label = 1
                        if (ComposeBridge.withContext(Dispatchers.Main.immediate, CallbackTask(cb, null, 13), this) === xb) return xb
                        // Only reached when withContext finished without suspending. The cursor is then
                        // released after the loop.
                        break
                    }
                    // 16 = STATUS_FAILED; 1001 = ERROR_FILE_ERROR, 1006 = ERROR_INSUFFICIENT_SPACE
                    if (status == 16) {
                        val reason = cursor.getInt(cursor.getColumnIndexOrThrow("reason"))
                        // Any reason other than the two listed ends with a generic IOException,
                        // and those two end with DownloadException.
                        if (reason != 1001 && reason != 1006) throw IOException("DownloadManager failed")
                        throw DownloadException()
                    }
                    val bytes = cursor.getLong(cursor.getColumnIndexOrThrow("bytes_so_far"))
                    val total = cursor.getLong(cursor.getColumnIndexOrThrow("total_size"))
                    // A download that grows past expectedSize, or reports a known total that
                    // differs from it, counts as cancelled. A total of 0 or less is treated as
                    // unknown and skipped. With expectedSize 1000, bytes 1200 fail at once, and a
                    // total of 900 fails as soon as it is reported.
                    if (bytes > expectedSize || (total > 0L && total != expectedSize)) {
                        throw DownloadCancelledException()
                    }
                    // The cursor goes into resource before the hop so the label 2 branch can close
                    // it if the hop suspends.
                    resource = cursor
                    label = 2
                    if (ComposeBridge.withContext(Dispatchers.Main.immediate, ProgressUpdateTask(cb, bytes, expectedSize, null), this) === xb) return xb
                } catch (e: Throwable) {
                    // Any failure during the pass, including the ones thrown above, closes the
                    // cursor before it propagates.
                    ComposeBridge.closeFinally(cursor, e)
                    throw e
                }
                ComposeBridge.closeFinally(cursor, null)
                resource = null
                label = 3
                if (ComposeBridge.delay(350L, this) === xb) return xb
            }
            // Only reached through the break, when the cursor is still open.
            ComposeBridge.closeFinally(closeable, null)
            return a
        } else {
            val horizontal = Orientation.Horizontal
            val ref: Ref.LongRef
            val logic: ScrollingLogic
            val start: Long
            val scrolling: ScrollingLogic
            val velocity: Any?
            when (label) {
                0 -> {
                    ComposeBridge.throwOnFailure(o)
                    val scope = destination as NestedScrollScope?
                    scrolling = sink as ScrollingLogic
                    val flingScope = ComposeBridge.reverseScope(scrolling, scope)
                    ref = callback as Ref.LongRef
                    val behavior = ComposeBridge.flingBehavior(scrolling)
                    start = ref.element
                    val orientation = ComposeBridge.orientation(scrolling)
                    // The available velocity is taken along the scroll orientation from the packed
                    // value in expectedSize, and reversed if the logic requires it, before the
                    // fling starts.
                    val available = ComposeBridge.reverseIfNeeded(scrolling,
                        if (orientation == horizontal) ComposeBridge.velocityX(expectedSize) else ComposeBridge.velocityY(expectedSize)
                    )
                    // destination and resource both get the ScrollingLogic, replacing the receiver
                    // scope, which is no longer needed after flingScope is built.
                    destination = scrolling
                    resource = scrolling
                    manager = ref
                    // start and ref are parked in downloadId and manager so the label 1 branch can
                    // restore them after performFling suspends.
                    downloadId = start
                    label = 1
                    velocity = ComposeBridge.performFling(behavior, flingScope, available, this)
                    if (velocity === xb) return xb
                    logic = scrolling
                }

                1 -> {
                    start = downloadId
                    ref = manager as Ref.LongRef
                    logic = resource as ScrollingLogic
                    scrolling = destination as ScrollingLogic
                    ComposeBridge.throwOnFailure(o)
                    velocity = o
                }

                else -> {
                    ComposeBridge.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // The velocity left by performFling is reversed back and written into ref along the
            // scroll axis, with the other axis set to 0. For example, a horizontal fling leaving
            // 120f stores copyVelocity(start, 120f, 0f, 2).
            val remaining = ComposeBridge.reverseIfNeeded(scrolling, (velocity as Number).toFloat())
            ref.element = if (ComposeBridge.orientation(logic) == horizontal) {
                ComposeBridge.copyVelocity(start, remaining, 0.0f, 2)
            } else {
                ComposeBridge.copyVelocity(start, 0.0f, remaining, 1)
            }
            return a
        }
    }
}
