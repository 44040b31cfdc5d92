/*
 * Starts a platform text input session on the AndroidComposeView that owns an attached node, but
 * only when LocalSupport.read returns null for defaultSession in the node's composition locals.
 */
package unnamed

import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.PlatformTextInputSessionScope

object TextInputSupport {
    @JvmField
    val defaultSession: ViewState = ViewState(1, Factories.DEFAULT)

    @JvmStatic
    suspend fun establishTextInputSession(
        node: TextInputNode,
        session: suspend PlatformTextInputSessionScope.() -> Nothing,
    ) {
        if (node.node.isAttached) {
            val owner = NodeSupport.requireOwner(node)
            val locals = NodeSupport.requireLayoutNode(node).compositionLocals
            // When a value is present, no session is started and io.sentry.f2.f() is called
            // instead.
            if (LocalSupport.read(locals, defaultSession) == null) {
                startSession(owner, session)
                return
            }
            io.sentry.f2.f()
            return
        }
        ErrorLog.illegalState("establishTextInputSession called from an unattached node")
    }

    /**
     * The owner must be an AndroidComposeView; any other ComposeOwner fails the cast.
     */
    @JvmStatic
    suspend fun startSession(
        owner: ComposeOwner,
        session: suspend PlatformTextInputSessionScope.() -> Nothing,
    ) {
        (owner as AndroidComposeView).textInputSession(session)
    }
}
