package com.zenvitor.android.repository

import com.zenvitor.android.leaderboard.IpCountry
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Exposes the country as a Single; clearCache returns an Observable, not a Completable.
 */
abstract class IpCountryRepository {
    abstract val ipCountry: Single<IpCountry>
    abstract fun clearCache(): Observable<Unit>
}
