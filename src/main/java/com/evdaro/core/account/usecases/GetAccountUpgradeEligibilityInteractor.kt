/*
 * Reads or clears upgrade eligibility for one subscription, passing the OAuth login status and
 * both ids to the account repository.
 */
package com.evdaro.core.account.usecases

import com.evdaro.core.account.AccountRepository
import com.evdaro.core.account.entities.AccountUpgradeStatus
import com.evdaro.core.authentication.OauthRepository

import io.reactivex.Single

class GetAccountUpgradeEligibilityInteractor(private val repository: AccountRepository,
                                             private val oauthRepository: OauthRepository) {

  /**
   * Has no declared return type, so it returns whatever the repository's clearUpgradeEligibility
   * returns.
   */
  fun clearUpgradeEligibility(accountId: String, subscriptionId: String)
      = repository.clearUpgradeEligibility(oauthRepository.loginStatus, accountId, subscriptionId)

  fun getUpgradeEligibility(accountId: String, subscriptionId: String): Single<AccountUpgradeStatus>
      = repository.getUpgradeEligibility(oauthRepository.loginStatus, accountId, subscriptionId)
}
