/*
 * Declares the billing data operations, returning results as RxJava Single values except the cache
 * clear, which returns nothing. Most calls take a LoginStatus alongside an account number or bill
 * identifier.
 */
package com.evdaro.core.billing

import android.location.Address
import android.location.Geocoder

import com.evdaro.core.authentication.entities.LoginStatus
import com.evdaro.core.billing.entities.AccountAddress
import com.evdaro.core.billing.entities.AdjustmentCredit
import com.evdaro.core.billing.entities.BillingContact
import com.evdaro.core.billing.entities.FinancialStatus
import com.evdaro.core.billing.entities.ValidateAddress

import io.reactivex.Single

import okhttp3.ResponseBody

interface BillingRepository {

    /**
     * Takes the Geocoder from the caller rather than holding one, and yields a list of Android
     * Address objects for the address string.
     */
    fun getAddresses(address: String, geocoder: Geocoder): Single<List<Address>>

    fun getBillingContact(loginStatus: LoginStatus, accountNumber: String): Single<BillingContact>

    /**
     * Returns a Single of Int rather than the updated contact.
     */
    fun updateBillingContact(loginStatus: LoginStatus, accountNumber: String, billingContact: BillingContact): Single<Int>

    fun getAdjustmentsAndCredits(loginStatus: LoginStatus, billGenerationIdentifier: String): Single<List<AdjustmentCredit>>

    /**
     * Hands back the raw OkHttp ResponseBody, which the caller must read and close.
     */
    fun downloadBillPdf(billId: String): Single<ResponseBody>

    fun getFinancialStatus(loginStatus: LoginStatus, accountNumber: String, forceUpdate: Boolean): Single<FinancialStatus>

    fun clearFinancialStatusCache(loginStatus: LoginStatus)

    fun validateAddress(address: AccountAddress): Single<ValidateAddress>
}
