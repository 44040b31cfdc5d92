/*
 * For kind 0, resolves a target for a pending session and runs it with an event handler and a
 * target updater. Any other kind asks a provider for a suggested range inside the current
 * selection. When the text and mapping are still current, it maps that range to transformed
 * offsets and hands it to the state's value callback.
 */
package unnamed

import androidx.compose.ui.text.TextRange
import kotlinx.coroutines.withContext

class SelectionRangeUpdater(
    private val owner: Any?,
    private val kind: Int,
    private val offset: Long,
    private val text: Any?,
    private val range: Any?,
    private val layout: Any?,
    private val transformation: Any?,
) {
    suspend operator fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                val session = text as PendingSession
                val host = range as SessionHost
                val anchor = layout as SessionAnchor
                session.target = host.resolveTarget(anchor, offset)
                session.run(
                    SessionEventHandler(host, session, transformation as SessionListener, scope as SessionScope),
                    SessionTargetUpdater(host, session, anchor, 3),
                )
            }
            else -> {
                val provider = owner as DefaultSelectionRangeProvider
                val source = text as String
                val state = layout as SelectionState
                val mapping = transformation as OffsetTranslator
                // The offset holds a packed range: start in the high 32 bits, end in the low 32 bits.
                val selection = TextRange((offset shr 32).toInt(), (offset and 0xffffffffL).toInt())
                // Empty text or a collapsed selection skips the provider entirely.
                val suggested = if (source.length != 0 && !selection.collapsed) {
                    withContext(provider.dispatcher) { provider.suggestRange(source, selection) }
                } else {
                    null
                }
                if (suggested != null) {
                    val mapped = TextRange(mapping.toTransformed(suggested.start), mapping.toTransformed(suggested.end))
                    // These checks run after the suspension. They drop a suggestion equal to the
                    // known range, and one made stale by edited text or a replaced offset mapping.
                    if (mapped != (range as TextRange?) &&
                        state.currentValue.content.text == source &&
                        mapping === state.offsetMapping
                    ) {
                        state.valueCallback.onValueChanged(SelectionState.withSelection(state.currentValue.content, mapped))
                        state.lastSuggestedRange = mapped
                    }
                }
            }
        }
    }
}
