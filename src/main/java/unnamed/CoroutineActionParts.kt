@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")
@file:JvmName("CoroutineActionParts")

package unnamed

import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.relocation.bringIntoView
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

// What CoroutineAction names and no file holds.

/**
 * Label 0 (foundation's BringIntoViewResponderNode.bringIntoView, whose two launched blocks are package-private):
 * the responder brings the child's bounds into view, through its public bringChildIntoView.
 */
class TransferAction(
    private val node: BringIntoViewResponderNode,
    private val childCoordinates: LayoutCoordinates,
    private val boundsProvider: () -> Rect?,
    completion: Continuation<*>?,
    private val kind: Int,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { node.responder.bringChildIntoView { localRect(node, childCoordinates, boundsProvider) } }
            .startCoroutineUninterceptedOrReturn(completion)
}

/** Label 0: the parent brings the node's part into view, through the public DelegatableNode.bringIntoView. */
class BringIntoViewAction(
    private val node: BringIntoViewResponderNode,
    private val parentRect: () -> Rect?,
    completion: Continuation<*>?,
    private val kind: Int,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { node.bringIntoView(parentRect) }.startCoroutineUninterceptedOrReturn(completion)
}

/** The child's bounds in the node's coordinates, while both are attached. */
private fun localRect(node: BringIntoViewResponderNode, child: LayoutCoordinates, bounds: () -> Rect?): Rect? {
    if (!node.isAttached || !child.isAttached) return null
    val rect = bounds() ?: return null
    return rect.translate(node.requireLayoutCoordinates().localBoundingBoxOf(child, false).topLeft)
}

/**
 * Label 3: a returned payment (provider and order id) is checked once the screen is resumed; the two states are
 * the screen's, which the check's result updates through the view model.
 */
fun handleBillingState(owner: LifecycleOwner, viewModel: PaymentViewModel, first: MutableState<*>, second: MutableState<*>, result: Pair<*, *>?) {
    val method = result?.first as? PaymentMethod ?: return
    val orderId = result.second as? String ?: return
    if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) viewModel.checkPayment(method, orderId)
}

/** The preference keys labels 5 to 7 read and write (ContentCacheStore's). */
object PrefKeys {
    @JvmField val primaryKey = accessTokenKey
    @JvmField val secondaryKey = userIdKey
    @JvmField val tertiaryKey = loginAccountKey
    @JvmField val optionalKey = stringPreferencesKey("nick_name")
    @JvmField val companionKey = userIdKey

    /** A payment record's key: the method and the session's user id. */
    @JvmStatic
    fun keyFor(method: PaymentMethod, userId: String) = stringPreferencesKey("payment_record_${method.name}_$userId")
}

/** Label 4: the list's item at [index], or null. */
fun getOrNull(index: Int, list: List<*>): Any? = list.getOrNull(index)

