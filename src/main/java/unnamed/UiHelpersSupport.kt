@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "ILLEGAL_RESTRICTED_SUSPENDING_FUNCTION_CALL")

package unnamed

import android.content.Context
import android.util.Log
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.text.TextDragObserver
import androidx.compose.foundation.text.selection.ClicksCounter
import androidx.compose.foundation.text.selection.MouseSelectionObserver
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.input.pointer.isPrimaryPressed
import org.json.JSONObject
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref
import kotlin.math.abs

// What the library-side helpers of UiHelpers call: the text-selection gesture steps, the fling steps,
// and the payment SDK's statistics record (kept on the device; nothing is sent).

/** How a press ended while waiting for the long-press timeout. */
enum class PressOutcome { Up, Drag, Cancel, Timeout }

/** Waits for the pressed pointer to lift, be consumed, or move past touch slop (its position then goes to [dragPosition]). */
fun SlopWatcher(pointerId: PointerId, dragPosition: Ref.LongRef, unused: Any?): suspend AwaitPointerEventScope.() -> PressOutcome = {
    var outcome: PressOutcome? = null
    var start: androidx.compose.ui.geometry.Offset? = null
    while (outcome == null) {
        val change = awaitPointerEvent(PointerEventPass.Main).changes.firstOrNull { it.id == pointerId }
        if (change == null || change.isConsumed) {
            outcome = PressOutcome.Cancel
        } else if (change.changedToUpIgnoreConsumed()) {
            outcome = PressOutcome.Up
        } else {
            val from = start ?: change.previousPosition
            start = from
            if ((change.position - from).getDistance() > viewConfiguration.touchSlop) {
                dragPosition.element = change.position.packedValue
                outcome = PressOutcome.Drag
            }
        }
    }
    outcome
}

/** One selection gesture: a precise pointer selects with the mouse rules, a touch with the first-press or repeated-press rules. */
fun DragGestureBlock(clicks: ClicksCounter, mouse: MouseSelectionObserver, touch: TextDragObserver, unused: Any?): suspend AwaitPointerEventScope.() -> Unit = {
    var down = awaitPointerEvent(PointerEventPass.Main)
    while (!down.changes.all { it.pressed && !it.previousPressed }) down = awaitPointerEvent(PointerEventPass.Main)
    clicks.update(down)
    if (down.changes.all { it.type == PointerType.Mouse }) {
        if (down.buttons.isPrimaryPressed && down.changes.none { it.isConsumed }) UiHelpers.trackDragGesture(this, mouse, clicks, down)
    } else if (clicks.clicks == 1) {
        UiHelpers.detectTapDrag(this, touch, down)
    } else {
        UiHelpers.detectLongPressDrag(this, touch, down, clicks.clicks)
    }
}

/** The per-frame step of a fling: kind 0 decays towards [target], kind 1 animates and stops at [target]. */
fun FlingStep(target: Float, consumed: Ref.FloatRef, scroll: ScrollScope, onConsumed: (Float) -> Unit, kind: Int): AnimationScope<Float, AnimationVector1D>.() -> Unit = {
    if (kind == 0 && abs(value) < abs(target)) {
        UiHelpers.applyFlingStep(this, scroll, onConsumed, value - consumed.element)
        consumed.element = value
    } else {
        val reached = UiHelpers.coerceToTarget(value, target)
        UiHelpers.applyFlingStep(this, scroll, onConsumed, reached - consumed.element)
        if (kind == 0 || reached != value) cancelAnimation()
        consumed.element = reached
    }
}

/** The payment SDK's statistics of one operation: named values and errors. */
class StatisticContext(@JvmField val record: StatisticRecord = StatisticRecord())

class StatisticRecord {
    private val values = LinkedHashMap<String, String?>()

    @Synchronized fun put(key: String?, value: String?) { values[key ?: "null"] = value }

    @Synchronized fun putError(category: String?, message: String?, detail: String?) { values["error.$category"] = "$message: $detail" }

    /** The record as JSON, tagged with [name]. */
    @Synchronized fun serialize(name: String?): String = JSONObject(values as Map<*, *>).put("name", name).toString()
}

object StatisticSettings {
    @JvmStatic fun instance(): StatisticSettings = this

    /** Records are stashed on the calling thread. */
    fun isAsync(): Boolean = false
}

object WorkerPool {
    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic fun submit(task: Runnable) { executor.execute(task) }
}

class StashTask(private val context: Context, private val module: StatisticContext, private val name: String?, private val grade: String?, private val kind: Int) : Runnable {
    override fun run() = StatisticStore.save(context, module.record.serialize(name), grade)
}

/** Stashed records, in the app's private preferences. */
object StatisticStore {
    @JvmStatic fun save(context: Context, record: String, key: String?) {
        context.getSharedPreferences("alipay_statistics", Context.MODE_PRIVATE).edit().putString(key ?: "default", record).apply()
    }
}

/** Nothing is uploaded: the record is stashed like any other. */
object StatisticUploader {
    @JvmStatic fun submit(context: Context, record: StatisticRecord, tag: String?, payload: String?) = StatisticStore.save(context, record.serialize(payload), tag)
}

object TraceLog {
    @JvmStatic fun debug(tag: String, message: String) { Log.d(tag, message) }

    @JvmStatic fun error(error: Throwable) { Log.e("mspl", "statistics", error) }
}

object ValueRecord {
    @JvmStatic fun describe(error: Throwable?): String = error?.let { it.javaClass.name + ": " + it.message } ?: "null"
}
