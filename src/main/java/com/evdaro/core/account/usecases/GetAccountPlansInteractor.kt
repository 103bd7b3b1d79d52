/*
 * Lists an account's plans by passing the login status and account id to the repository, the same
 * call that GetAccountPlanInteractor.getPlans makes.
 */
package com.evdaro.core.account.usecases

import com.evdaro.core.account.AccountRepository
import com.evdaro.core.account.entities.Plan
import com.evdaro.core.authentication.OauthRepository

import io.reactivex.Single

class GetAccountPlansInteractor(private val repository: AccountRepository,
                                private val oauthRepository: OauthRepository) {

  fun getPlans(accountId: String): Single<List<Plan>>
      = repository.getPlans(oauthRepository.loginStatus, accountId)
}
