package app.flow

/**
 * Yields the set's values: every entry of [BitmaskState.indices], then each bit set in
 * [BitmaskState.low] offset by [BitmaskState.base], then each bit set in
 * [BitmaskState.high] offset by `base + 64`.
 */
internal fun BitmaskState.collectBits(): Sequence<Int> = sequence {
    indices?.let { for (i in it) yield(i) }
    // Indices come out unsorted and undeduplicated. Each mask yields in ascending order: low = 5
    // with base 10 yields 10, 12.
    for (b in 0 until 64) if (low and (1L shl b) != 0L) yield(base + b)
    for (b in 0 until 64) if (high and (1L shl b) != 0L) yield(base + 64 + b)
}
