package unnamed

/** The theme setting; the ordinal order (system, light, dark) is what MainActivity and the settings screen switch on. */
enum class ThemeMode { SYSTEM, LIGHT, DARK }
