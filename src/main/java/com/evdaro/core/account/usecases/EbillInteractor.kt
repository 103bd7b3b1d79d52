/*
 * Reads and updates an account's e-bill settings through the account repository, passing the OAuth
 * login status with each call.
 */
package com.evdaro.core.account.usecases

import com.evdaro.core.account.AccountRepository
import com.evdaro.core.account.entities.EbillPutResponse
import com.evdaro.core.account.entities.EbillRequest
import com.evdaro.core.account.entities.EbillResponse
import com.evdaro.core.authentication.OauthRepository

import io.reactivex.Single

class EbillInteractor(private val accountRepository: AccountRepository,
                      private val oauthRepository: OauthRepository) {

  fun getEbillInfo(accountId: String): Single<EbillResponse>
      = accountRepository.getEbillInfo(oauthRepository.loginStatus, accountId)

  /**
   * The login status is captured when this method is called, and the returned Single yields the
   * repository's put response or its error untouched.
   */
  fun updateEbillInfo(accountId: String,
                      ebillInfo: EbillRequest): Single<EbillPutResponse>
      = accountRepository.updateEbillInfo(oauthRepository.loginStatus, accountId, ebillInfo)
}
