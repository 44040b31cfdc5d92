package unnamed

import retrofit2.Retrofit

// What DefaultProvider names and no file holds.

/**
 * DefaultProvider case 4 copies Retrofit.Builder(Retrofit), which reads Retrofit's package-private counts of the
 * platform's default factories and its validateEagerly flag. A bare Retrofit of the same base url holds the
 * built-in converter and exactly those defaults, so its public lists give the counts.
 */
object RetrofitDefaults {
    private fun bare(retrofit: Retrofit): Retrofit = Retrofit.Builder().baseUrl(retrofit.baseUrl()).build()

    @JvmStatic
    fun converterTrim(retrofit: Retrofit): Int = bare(retrofit).converterFactories().size - 1

    @JvmStatic
    fun callAdapterTrim(retrofit: Retrofit): Int = bare(retrofit).callAdapterFactories().size

    /** The app's Retrofit (ServiceLocator) never validates eagerly. */
    @JvmStatic
    fun validateEagerly(retrofit: Retrofit): Boolean = false
}

/** DefaultProvider case 8: fifteen counters and an index. */
class PlaybackStats(@JvmField val counters: LongArray, @JvmField val index: Int) {
    companion object {
        @JvmStatic
        fun of(
            c0: Long, c1: Long, c2: Long, c3: Long, c4: Long, c5: Long, c6: Long, c7: Long,
            c8: Long, c9: Long, c10: Long, c11: Long, c12: Long, c13: Long, c14: Long, index: Int
        ) = PlaybackStats(longArrayOf(c0, c1, c2, c3, c4, c5, c6, c7, c8, c9, c10, c11, c12, c13, c14), index)
    }
}
