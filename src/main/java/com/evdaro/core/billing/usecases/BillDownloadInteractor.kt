/*
 * Passes a request for an account's PDF bill straight to the billing repository and returns the
 * repository's response body as a Single.
 */
package com.evdaro.core.billing.usecases

import com.evdaro.core.billing.BillingRepository
import io.reactivex.Single
import okhttp3.ResponseBody

class BillDownloadInteractor(private val repository: BillingRepository){
    fun downloadBillPdf(accountId: String): Single<ResponseBody> {
        return repository.downloadBillPdf(accountId)
    }
}
