/*
 * Pairs two one-way Transformers so values can be mapped in both directions, each method handing
 * straight off to mapperT1T2 or mapperT2T1. The class holds no state of its own and does not check
 * that the two mappers undo each other.
 */
package com.zenvitor.android.mapping

import com.zenvitor.android.filter.Predicate
import com.zenvitor.android.filter.Predicates

open class BiTransformer<Type1, Type2>(private val mapperT1T2: Transformer<Type1, Type2>,
                                       private val mapperT2T1: Transformer<Type2, Type1>
) {

    fun mapT1ToT2(o: Type1): Type2 {
        return mapperT1T2.transform(o)
    }

    /**
     * Appends the mapped items to dst and returns that same instance; a null src leaves dst
     * unchanged.
     */
    fun <C : MutableCollection<Type2>> transformT1T2ReturnDest(dst: C,
                                                               src: Iterable<Type1>?, filter: Predicate<Type1> =
                                                                       Predicates.alwaysTrue()
    ): C {
        return mapperT1T2.transformReturnDest(dst, src, filter)
    }

    fun mapT2ToT1(o: Type2): Type1 {
        return mapperT2T1.transform(o)
    }

    fun <C : MutableCollection<Type1>> transformT2T1ReturnDest(dst: C,
                                                               src: Iterable<Type2>?, filter: Predicate<Type2> =
                                                                       Predicates.alwaysTrue()
    ): C {
        return mapperT2T1.transformReturnDest(dst, src, filter)
    }


}
