package com.zenvitor.android.api.endpoints

import com.zenvitor.android.network.leaderboard.NetworkIpCountry
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers

interface GeneralApiEndpoints {
    /**
     * Absolute URL: Retrofit ignores the base URL here, and the request goes over plain HTTP.
     */
    @GET("http://ip-api.com/json?fields=countryCode,query")
    @Headers("No-App-Registration: true")
    fun getCountryCode(): Observable<Response<NetworkIpCountry>>
}
