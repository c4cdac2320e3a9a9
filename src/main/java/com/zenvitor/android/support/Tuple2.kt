package com.zenvitor.android.support

/**
 * Data class, so equality, hashCode and destructuring follow both fields in order.
 */
data class Tuple2<A, B>(
    val _1: A,
    val _2: B
)
{
    companion object{
    }
}
