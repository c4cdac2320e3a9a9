/*
 * Serves country data for the user gateway. Phone codes come from a JSON asset bundled with the
 * app and are parsed into a list sorted by English country name. The IP-based country lookup and
 * the cache clearing are passed straight to the IP country repository. getCountryPhoneCodes wraps
 * the asset read in Single.fromCallable, so parsing runs only on subscribe, on whichever scheduler
 * the subscriber picks, and any parse or IO error reaches the subscriber as onError.
 */
package com.zenvitor.android.auth.repository

import android.content.Context
import com.zenvitor.android.db.repository.AuthAndUserRepository
import com.zenvitor.android.db.repository.CacheRepository
import com.zenvitor.android.leaderboard.IpCountry
import com.zenvitor.android.model.country.CountryPhoneCode
import com.zenvitor.android.gateway.UserGateway
import com.zenvitor.android.connectivity.context.SessionPrefs
import com.zenvitor.android.i.d.cache.SettingsSharedPrefs
import com.zenvitor.android.repository.IpCountryRepository
import io.reactivex.Observable
import io.reactivex.Single
import org.json.JSONObject
import java.io.InputStreamReader
import java.util.Locale

class CountryRepository(private val authAndUserDbManager: AuthAndUserRepository,
                        private val generalNetworkManager: IpCountryRepository,
                        private val generalDbManager: CacheRepository,
                        private val authSharedPrefUtils: SessionPrefs,
                        private val settingsSharedPrefUtils: SettingsSharedPrefs,
                        private val context: Context,
                        private val refreshTokenHelper: RefreshTokenHelper) : UserGateway {


    /**
     * Each key of the top-level JSON object is taken as a region code and its value as the phone
     * code string. For example, a key "DE" gets the display name "Germany" from Locale("", "DE").
     * An empty object has no names, so the list comes back empty.
     */
    private fun loadCountryPhoneCodes(): MutableList<CountryPhoneCode> {
        val inputStream = context.resources.assets.open("countries_phones.json")
        val streamReader = InputStreamReader(inputStream)
        val countriesPhoneCodesJson = JSONObject(streamReader.readText())
        streamReader.close()

        return mutableListOf<CountryPhoneCode>().apply {
            countriesPhoneCodesJson.names()?.let {
                for (i in 0 until it.length()) {
                    val countryCode = it.getString(i)
                    add(
                            CountryPhoneCode(
                                    countryCode = countryCode,
                                    displayCountry = Locale("", countryCode).getDisplayCountry(Locale.ENGLISH),
                                    phoneCode = countriesPhoneCodesJson.getString(countryCode)
                            )
                    )
                }
            }

            // Sorting uses the English name, so the order is alphabetical by country rather than
            // by code.
            sortBy { it.displayCountry }
        }
    }


    override fun getIpCountry(): Single<IpCountry> {
        return generalNetworkManager.ipCountry
    }

    override fun getCountryPhoneCodes(): Single<List<CountryPhoneCode>> {
        return Single.fromCallable {
            loadCountryPhoneCodes()
        }
    }

    override fun observeNetworkAvailability(): Observable<Unit> {
        return generalNetworkManager.clearCache()
    }


}
