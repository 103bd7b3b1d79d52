/*
 * Gives billing contact and address operations to callers by delegating each one to the billing
 * repository. Reading and updating the contact also pass the OAuth repository's current login
 * status along with the account id. Validating an address and looking one up with a Geocoder go to
 * the billing repository without it.
 */
package com.evdaro.core.billing.usecases

import android.location.Address
import android.location.Geocoder
import com.evdaro.core.authentication.OauthRepository
import com.evdaro.core.billing.BillingRepository
import com.evdaro.core.billing.entities.AccountAddress
import com.evdaro.core.billing.entities.BillingContact
import com.evdaro.core.billing.entities.ValidateAddress
import io.reactivex.Single

class BillingAddressInteractor(
        private val billingRepository: BillingRepository,
        private val oauthRepository: OauthRepository) {

    fun getBillingContact(accountId: String): Single<BillingContact> =
            billingRepository.getBillingContact(oauthRepository.loginStatus,accountId)

    fun validateAddress(billingAddress: AccountAddress): Single<ValidateAddress> =
            billingRepository.validateAddress(billingAddress)

    fun getAddresses(address: String, geocoder: Geocoder): Single<List<Address>> =
            billingRepository.getAddresses(address, geocoder)

    /**
     * The login status is read each time this is called, so an update runs under whichever session
     * is current then.
     */
    fun updateBillingContact(accountId: String, billingContact: BillingContact): Single<Int> =
            billingRepository.updateBillingContact(oauthRepository.loginStatus, accountId, billingContact)
}
