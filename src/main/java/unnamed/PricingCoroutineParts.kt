package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * The state sync PricingCoroutine.syncState starts for a new position and key; no file holds its body, and no line
 * calls syncState. Written minimally: the states and counters start over.
 */
@Suppress("UNUSED_PARAMETER")
fun launchStateSync(
    scope: CoroutineScope, primary: MutableState<Any?>, secondary: MutableState<Any?>, position: Int, key: String,
    extra: MutableState<Any?>, status: MutableState<Any?>, first: MutableIntState, second: MutableIntState, mask: Int,
) {
    primary.value = null
    secondary.value = null
    extra.value = null
    status.value = null
    first.intValue = 0
    second.intValue = 0
}
