/*
 * Gives callers the account's financial status, adjustments and credits, and a way to clear the
 * cached status. Every call here also passes the OAuth repository's current login status to the
 * billing repository, which takes it alongside the account id.
 */
package com.evdaro.core.billing.usecases

import com.evdaro.core.authentication.OauthRepository
import com.evdaro.core.billing.BillingRepository
import com.evdaro.core.billing.entities.AdjustmentCredit
import com.evdaro.core.billing.entities.FinancialStatus
import io.reactivex.Single

/**
 * access financialStatus
 * clears financialStatus cache
 */
class FinancialStatusInteractor(private val billingRepository: BillingRepository,
                                private val oauthRepository: OauthRepository) {

    /**
     * refresh goes through unchanged, and what it does to caching is left to the repository.
     */
    fun getFinancialStatus(accountId: String, refresh: Boolean): Single<FinancialStatus> =
            billingRepository.getFinancialStatus(oauthRepository.loginStatus, accountId, refresh)

    /**
     * Clearing goes by login status alone, with no account id, so this cannot target one account.
     */
    fun clearFinancialStatusCache() {
        billingRepository.clearFinancialStatusCache(oauthRepository.loginStatus)
    }

    fun getAdjustmentsAndCredits(accountId: String): Single<List<AdjustmentCredit>> =
        billingRepository.getAdjustmentsAndCredits(oauthRepository.loginStatus, accountId)
}
