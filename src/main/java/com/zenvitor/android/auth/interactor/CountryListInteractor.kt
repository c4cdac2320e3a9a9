/*
 * Returns the gateway's country phone-code Single as is: there is no loading value and no error
 * wrapping, so failures reach the subscriber as onError.
 */
package com.zenvitor.android.auth.interactor

import com.zenvitor.android.model.country.CountryPhoneCode
import com.zenvitor.android.gateway.UserGateway
import com.zenvitor.android.interactor.NoArgSingleResultUseCase
import io.reactivex.Single

class CountryListInteractor  constructor(private val generalGateway: UserGateway) : NoArgSingleResultUseCase<List<CountryPhoneCode>>() {

    override fun execute(args: Unit): Single<List<CountryPhoneCode>> = generalGateway.getCountryPhoneCodes()

}
