/*
 * Fetches an account's digital rights by delegating to the account repository, with no login
 * status, and returns the Single unchanged.
 */
package com.evdaro.core.account.usecases

import com.evdaro.core.account.AccountRepository
import com.evdaro.core.account.entities.DigitalRightsResponse

import io.reactivex.Single

class GetAccountDigitalRightsInteractor(private val repository: AccountRepository) {

  fun getDigitalRights(accountId: String): Single<DigitalRightsResponse>
      = repository.getDigitalRights(accountId)
}
