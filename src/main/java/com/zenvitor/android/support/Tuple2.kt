package com.zenvitor.android.support

/**
 * Data class, so equality, hashCode and destructuring follow both fields in order.
 */
data class Tuple2<A, B>(
    val _1: A,
    val _2: B
)
{
    // The names the screens read the two parts by.
    val first get() = _1
    val second get() = _2

    companion object{
    }
}
