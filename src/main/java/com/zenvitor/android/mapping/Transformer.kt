/*
 * Base for one-way mapping, where a subclass supplies transform for a single value and the
 * collection helpers reuse it. addTransformed filters, maps and appends; transformReturnDest wraps
 * it to hand back the destination.
 */
package com.zenvitor.android.mapping

import com.zenvitor.android.filter.Predicate
import com.zenvitor.android.filter.Predicates

abstract class Transformer<FromType, ToType> {
    abstract fun transform(source: FromType): ToType

    fun <C : MutableCollection<ToType>> addTransformed(dst: C,
                                                       src: Iterable<FromType>?, filter: Predicate<FromType>
    ): Int {
        var counter = 0
        // A null src counts as empty, so nothing is added and the result is 0.
        src?.forEach { o -> if (filter.test(o)) {
            dst.add(transform(o))
            // Only items that pass the filter are counted; for example, src [1, 2, 3] with an
            // is-odd filter adds two items and returns 2.
            ++counter
        } }
        return counter
    }

    fun <C : MutableCollection<ToType>> transformReturnDest(dst: C,
                                                            src: Iterable<FromType>?, filter: Predicate<FromType> =
                                                                    Predicates.alwaysTrue()
    ): C {
        addTransformed(dst, src, filter)
        return dst
    }

    companion object {
    }
}
