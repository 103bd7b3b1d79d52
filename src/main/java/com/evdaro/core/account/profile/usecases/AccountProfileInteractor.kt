/*
 * Offers one profile operation, saving an account's security info, which it hands straight to the
 * account repository and returns unchanged as a Completable.
 */
package com.evdaro.core.account.profile.usecases

import com.evdaro.core.account.AccountRepository
import com.evdaro.core.account.entities.SecurityInfo
import com.evdaro.core.authentication.OauthRepository
import com.evdaro.core.authentication.UserRepository
import com.evdaro.core.billing.BillingRepository

import io.reactivex.Completable

class AccountProfileInteractor(private val accountRepository: AccountRepository,
                               private val billingRepository: BillingRepository,
                               private val oauthRepository: OauthRepository,
                               private val userRepository: UserRepository) {

  /**
   * No login status is passed here, so subscribers see completion or the error exactly as the
   * repository's Completable emits them.
   */
  fun updateSecurityInfo(accountId: String,
                         securityInfo: SecurityInfo): Completable
      = accountRepository.updateSecurityInfo(accountId, securityInfo)
}
