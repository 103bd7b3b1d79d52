/*
 * Fetches the add-ons for one plan on an account, passing both ids straight to the repository and
 * returning its Single unchanged.
 */
package com.evdaro.core.account.usecases

import com.evdaro.core.account.AccountRepository
import com.evdaro.core.account.entities.AccountPlanAddon

import io.reactivex.Single

class GetAccountPlanAddonsInteractor(private val repository: AccountRepository) {

  fun getPlanAddons(accountId: String, planId: String): Single<List<AccountPlanAddon>>
      = repository.getPlanAddons(accountId, planId)
}
