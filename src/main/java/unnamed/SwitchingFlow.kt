package unnamed

class SwitchingFlow(
    val upstream: m91,
    val key: ContentCacheStore,
    val index: Int
) : m91 {
    override suspend fun a(collector: n91) {
        // Every index other than 0 or 1 maps to mode 2, with the same key.
        when (index) {
            0 -> upstream.a(SettingsMapper(collector, key, 0))
            1 -> upstream.a(SettingsMapper(collector, key, 1))
            else -> upstream.a(SettingsMapper(collector, key, 2))
        }
    }
}
