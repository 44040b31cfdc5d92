package unnamed

/** String builders the decompiled code calls (R8 outlines of string concatenations). */
object HashUtils2 {
    /** [prefix], then [value], then [suffix]: buildPath("e2e_player_quality_", 720, "p") is "e2e_player_quality_720p". */
    @JvmStatic
    fun buildPath(prefix: String, value: Int, suffix: String): String = prefix + value + suffix

    /** [prefix] then [value]: concat("heading:", "UPDATED") is "heading:UPDATED" (SwitchingFunction's row keys). */
    @JvmStatic
    fun concat(prefix: String, value: String): String = prefix + value
}
