/*
 * Resolves the device's country from its IP address and keeps the result in a companion-object
 * field shared by every instance. Reading ipCountry returns the cached value if one is set.
 * Otherwise it calls the configured URL, turns a successful response into an IpCountry, stores it,
 * and sends any failure through wrapError. clearCache links that field to connectivity: it empties
 * the field whenever a network becomes available, so the next read asks the server again.
 */
package com.zenvitor.android.auth.data

import android.net.ConnectivityManager
import com.zenvitor.android.base_shared_model.error.ErrorConverterHelper
import com.zenvitor.android.connectivity.NetworkErrorMapper
import com.zenvitor.android.api.endpoints.GeneralApiEndpoints
import com.zenvitor.android.leaderboard.IpCountry
import com.zenvitor.android.leaderboard.Leaderboard
import com.zenvitor.android.mapping.Transformer
import com.zenvitor.android.network.leaderboard.NetworkIpCountry
import com.zenvitor.android.network.leaderboard.NetworkLeaderboard
import com.zenvitor.android.network.observable.observeNetwork
import com.zenvitor.android.network.trading.NetworkSignalAsset
import com.zenvitor.android.repository.IpCountryRepository
import com.zenvitor.android.trading.SignalAsset
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Response

class IpCountryRepositoryImpl(
    private val generalApiEndpoints: GeneralApiEndpoints,
    // Absolute address of the IP-country lookup (the ip_country_url setting)
    private val ipCountryUrl: String,
    private val networkIpCountryMapper: Transformer<NetworkIpCountry, IpCountry>,
    private val networkLeaderboardMapper: Transformer<NetworkLeaderboard, Leaderboard>,
    private val networkSignalAssetMapper: Transformer<NetworkSignalAsset, SignalAsset>,
    private val generalErrorConverterHelper: NetworkErrorMapper,
    private val connectivityManager: ConnectivityManager
) : IpCountryRepository() {


    override val ipCountry: Single<IpCountry>
        get() {
            // The cache is checked when the getter runs, not when the Single is subscribed, so a
            // Single taken while the cache was empty still makes a request.
            val cached = cachedIpCountry
            return if(cached == null) {
                generalApiEndpoints.getCountryCode(ipCountryUrl)
                    .map { response: Response<NetworkIpCountry?> -> mapIpCountryResponse(response) }
                    .onErrorResumeNext { error -> wrapError(error) }
            } else Single.just(cached)
        }


    private fun mapIpCountryResponse(response: Response<NetworkIpCountry?>): IpCountry {
        // Throwing here turns a non-2xx reply into an error signal, which onErrorResumeNext then
        // hands to wrapError just like a transport failure.
        if(!response.isSuccessful()) {
            throw generalErrorConverterHelper.responseToError(response)
        }
        // A successful reply with no body throws IllegalArgumentException, which also ends up in
        // wrapError.
        val networkIpCountry: NetworkIpCountry = requireNotNull(response.body())
        val ipCountry = networkIpCountryMapper.transform(networkIpCountry)
        // Only successful lookups are cached, so a failure leaves the field empty.
        cachedIpCountry = ipCountry
        return ipCountry
    }

    private fun wrapError(error: Throwable): Single<IpCountry> {
        return Single.error(ErrorConverterHelper.wrapIfNeeded(error) { e -> generalErrorConverterHelper.exceptionToError(e)
        })

    }

    /**
     * Each network that becomes available drops the cached country, so the next lookup asks again.
     */
    override fun clearCache(): Observable<Unit> {
        // The cache is only cleared while this Observable has a subscriber.
        return connectivityManager.observeNetwork().doOnNext { cachedIpCountry = null }
    }

    companion object {
        // Cached for all instances once the first lookup succeeds
        private var cachedIpCountry: IpCountry? = null
    }

}
