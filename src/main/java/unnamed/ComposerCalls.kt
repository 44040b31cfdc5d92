// Composer calls in the form the decompiled Kotlin writes them (the compiled form of Compose's inline
// layout and restart code), each one line over the real Composer API.
@file:OptIn(InternalComposeApi::class)

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope

/** Closes the innermost node (true) or replace group (false). */
fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/** Composer.shouldExecute with the skip flags first. */
fun Composer.shouldExecute(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)

fun Composer.currentLocals(): CompositionLocalMap = currentCompositionLocalMap

fun Composer.defaultsInvalid(): Boolean = defaultsInvalid

/** The restart block of a restart group (ScopeUpdateScope.updateScope). */
var ScopeUpdateScope.updateBlock: (Composer, Int) -> Unit
    get() = throw UnsupportedOperationException()
    set(block) = updateScope(block)
