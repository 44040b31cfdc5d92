/*
 * Collecting this flow collects upstream through a SettingsMapper wrapping the collector and key;
 * index 0 or 1 passes that value, and any other index passes 2.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SwitchingFlow(
    val upstream: Flow<Any?>,
    val key: ContentCacheStore,
    val index: Int
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (index) {
            0 -> upstream.collect(SettingsMapper(collector, key, 0))
            1 -> upstream.collect(SettingsMapper(collector, key, 1))
            else -> upstream.collect(SettingsMapper(collector, key, 2))
        }
    }
}
