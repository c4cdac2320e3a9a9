package com.zenvitor.android.api.endpoints

import com.zenvitor.android.network.leaderboard.NetworkIpCountry
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface GeneralApiEndpoints {
    /**
     * Absolute URL (the ip_country_url setting): Retrofit ignores the base URL here.
     */
    @GET
    @Headers("No-App-Registration: true")
    fun getCountryCode(@Url url: String): Single<Response<NetworkIpCountry?>>
}
