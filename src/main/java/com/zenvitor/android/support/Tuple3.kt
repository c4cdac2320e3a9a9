/*
 * Immutable holder of three values of any types, with data-class equality and copy.
 */
package com.zenvitor.android.support

data class Tuple3<A, B, C>(
    val _1: A,
    val _2: B,
    val _3: C
)
{
    companion object{
    }
}
