/*
 * Fetches the services for one subscriber on an account, passing the OAuth login status, read when
 * getServices is called, with both ids to the account repository.
 */
package com.evdaro.core.account.usecases

import com.evdaro.core.account.AccountRepository
import com.evdaro.core.account.entities.Services
import com.evdaro.core.authentication.OauthRepository

import io.reactivex.Single

class GetAccountServicesInteractor(private val repository: AccountRepository,
                                   private val oauthRepository: OauthRepository) {

  fun getServices(accountId: String, subscriberId: String): Single<Services>
      = repository.getServices(oauthRepository.loginStatus, accountId, subscriberId)
}
