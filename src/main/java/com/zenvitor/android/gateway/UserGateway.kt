package com.zenvitor.android.gateway

import com.zenvitor.android.model.country.CountryPhoneCode
import com.zenvitor.android.leaderboard.IpCountry
import io.reactivex.Observable
import io.reactivex.Single

interface UserGateway {

    /**
     * The country and address of the device's public IP.
     */
    fun getIpCountry(): Single<IpCountry>

    fun getCountryPhoneCodes(): Single<List<CountryPhoneCode>>

    /**
     * Emits each time the network becomes available.
     */
    fun observeNetworkAvailability(): Observable<Unit>
}
