package com.zenvitor.android.gateway

import com.zenvitor.android.model.country.CountryPhoneCode as Affiliate
import com.zenvitor.android.leaderboard.IpCountry
import io.reactivex.Observable as g_2
import io.reactivex.Observable

interface UserGateway {

    /**
     * This emits an IpCountry, not a profile model.
     */
    fun getUserProfile(): Observable<IpCountry>

    fun getAffiliates(): Observable<List<Affiliate>>

    fun clearCache(): g_2<Unit>
}
