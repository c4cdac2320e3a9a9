/*
 * Immutable holder of nine values; each ordinal getter, such as third, returns the matching
 * underscored field, so both names read the same value.
 */
package com.zenvitor.android.support

data class Tuple9<A, B, C, D, E, F, G, H, I>(
    val _1: A,
    val _2: B,
    val _3: C,
    val _4: D,
    val _5: E,
    val _6: F,
    val _7: G,
    val _8: H,
    val _9: I
)
{
    // The names the screens read the nine parts by.
    val first get() = _1
    val second get() = _2
    val third get() = _3
    val fourth get() = _4
    val fifth get() = _5
    val sixth get() = _6
    val seventh get() = _7
    val eighth get() = _8
    val ninth get() = _9

    companion object{
    }
}
