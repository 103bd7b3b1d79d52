package com.evdaro.core.billing.usecases

import com.evdaro.core.billing.BillingRepository
import io.reactivex.Single as w
import okhttp3.ResponseBody as h0

class BillDownloadInteractor(private val repository: BillingRepository){
    fun downloadBillPdf(accountId: String): w<h0> {
        // Unlike the other billing calls, no login status is passed here; only the account id is.
        return repository.downloadBillPdf(accountId)
    }
}
