package com.zenvitor.android.repository

import com.zenvitor.android.leaderboard.IpCountry
import io.reactivex.Observable as g_2
import io.reactivex.Single

/**
 * Exposes the country as a Single; clearCache returns g_2, not a Completable.
 */
abstract class IpCountryRepository {
    abstract val ipCountry: Single<IpCountry>
    abstract fun clearCache(): g_2<Unit>
}
