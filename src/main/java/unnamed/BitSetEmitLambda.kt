package unnamed

import kotlin.Unit

/**
 * Yields every value of the source's extra array, then base + i for each set bit i of the low word,
 * then base + 64 + i for each set bit i of the high word.
 */
fun bitSetEmitLambda(source: BitSetSource): suspend SequenceScope<Long>.() -> Unit = {
    val iterator = source.iterator
    if (iterator != null) {
        for (value in iterator) {
            yield(value)
        }
    }
    if (source.lowWord != 0L) {
        // Together the two words cover base through base + 127 in ascending order. For example,
        // lowWord 0b101 with base 10 yields 10, then 12.
        for (bit in 0..63) {
            if ((source.lowWord and (1L shl bit)) != 0L) {
                yield(source.base + bit)
            }
        }
    }
    if (source.highWord != 0L) {
        for (bit in 0..63) {
            if (((1L shl bit) and source.highWord) != 0L) {
                yield(source.base + bit + 64L)
            }
        }
    }
}
