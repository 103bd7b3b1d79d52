/*
 * Fetches either one plan by id or all plans for an account from the account repository.
 */
package com.evdaro.core.account.usecases

import com.evdaro.core.account.AccountRepository
import com.evdaro.core.account.entities.IndividualPlan
import com.evdaro.core.account.entities.Plan
import com.evdaro.core.authentication.OauthRepository

import io.reactivex.Single

class GetAccountPlanInteractor(private val repository: AccountRepository,
                               private val oauthRepository: OauthRepository) {

  /**
   * Passes only the ids, while getPlans also passes the login status read at call time.
   */
  fun getIndividualPlan(accountId: String, planId: String): Single<IndividualPlan>
      = repository.getIndividualPlan(accountId, planId)

  fun getPlans(accountId: String): Single<List<Plan>>
      = repository.getPlans(oauthRepository.loginStatus, accountId)
}
