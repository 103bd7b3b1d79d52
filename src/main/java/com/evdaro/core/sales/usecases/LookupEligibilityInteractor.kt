/*
 * Answers eligibility and contract-termination lookups for an account by delegating to
 * LookupRepository. The contract-termination read and its cache clearing also pass the loginStatus
 * of OauthRepository, read at the moment each method is called. Add-line eligibility is the only
 * call here that recovers from errors: it turns any failure into a not-eligible result. The other
 * calls hand back the repository's Single untouched, errors included, and the two clear methods
 * only ask the repository to drop results.
 */
package com.evdaro.core.sales.usecases

import com.evdaro.core.authentication.OauthRepository
import com.evdaro.core.sales.LookupRepository
import com.evdaro.core.sales.entities.contracttermination.ContractTerminationInfoResponse
import com.evdaro.core.sales.entities.lookup.AddLineEligibility
import com.evdaro.core.sales.entities.lookup.AddLineEligibilityInfo
import com.evdaro.core.sales.entities.lookup.TradeInEligibilityInfo
import com.evdaro.core.sales.entities.lookup.UpgradeEligibilityResponse

import io.reactivex.Single

class LookupEligibilityInteractor(private val lookupRepository: LookupRepository,
                                  private val oauthRepository: OauthRepository) {

    fun getUpgradeEligibility(accountId: String): Single<UpgradeEligibilityResponse> {
        return lookupRepository.getUpgradeEligibility(accountId)
    }

    fun getAddLineEligibility(accountId: String) : Single<AddLineEligibilityInfo> {
        // On failure the account is reported as not eligible
        return lookupRepository.getAddLineEligibility(accountId)
                .onErrorReturn {
                    // The fallback carries the requested accountId with false, so subscribers
                    // receive a success value instead of the error and lose its cause.
                    AddLineEligibilityInfo(AddLineEligibility(accountId, false))
                }
    }

    fun getContractTerminationInfo(accountId: String, subscriptionId: String): Single<ContractTerminationInfoResponse> {
        // loginStatus is read when this method is invoked, not when the returned Single is
        // subscribed to.
        return lookupRepository.getContractTerminationInfo(oauthRepository.loginStatus, accountId, subscriptionId)
    }

    fun getTradeInEligibility(accountId: String,
                              promoCode: String, tradeInESN: String, tradeInProductId: String): Single<TradeInEligibilityInfo> {
        // All four arguments are required, non-null strings and are forwarded unchanged.
        return lookupRepository.getTradeInEligibility(accountId, promoCode, tradeInESN, tradeInProductId)
    }

    fun clearUpgradeEligibilityCache() {
        lookupRepository.clearUpgradeEligibilityCache()
    }

    fun clearContractTerminationInfoCache(accountId: String, subscriptionId: String) {
        // Reads loginStatus the same way as getContractTerminationInfo and passes the same account
        // and subscription IDs.
        lookupRepository.clearContractTerminationInfoCache(oauthRepository.loginStatus, accountId, subscriptionId)
    }
}
