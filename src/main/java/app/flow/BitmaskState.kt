package app.flow

/** A set of ints: the listed [indices], plus the bits of [low] and [high] counted from [base]. */
internal class BitmaskState(val indices: Iterable<Int>?, val low: Long, val high: Long, val base: Int)
