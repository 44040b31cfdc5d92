/*
 * Calls owner.action with the scope and its stored value wrapped in Bounds.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class DelayedCall(private val owner: Owner, private val value: Long) {
    suspend operator fun invoke(scope: CoroutineScope) {
        owner.action(scope, Bounds(this.value))
    }
}
