package com.evdaro.core.account.usecases

import com.evdaro.core.account.AccountRepository
import com.evdaro.core.account.entities.Account
import com.evdaro.core.account.entities.AccountNotificationRequest
import com.evdaro.core.account.entities.AccountNotificationResponse
import com.evdaro.core.account.entities.AccountProfile
import com.evdaro.core.account.entities.ChurnStatus
import com.evdaro.core.account.entities.LeaseToIbEligibilityResponse
import com.evdaro.core.account.entities.Pin
import com.evdaro.core.account.entities.SecurityInfo
import com.evdaro.core.account.entities.SecurityQuestion
import com.evdaro.core.account.entities.SelectedSubscriber
import com.evdaro.core.account.entities.TextCapablePTNs
import com.evdaro.core.account.entities.ValidatePin
import com.evdaro.core.authentication.OauthRepository
import com.evdaro.core.billing.entities.AccountAddressHolder

import io.reactivex.Completable as b_2
import io.reactivex.Single as w

import okhttp3.ResponseBody as h0

/**
 * Repository calls that need the login status read oauthRepository.loginStatus on every call, so a
 * change in login state applies to the next request without rebuilding this object.
 */
class AccountInteractor(private val accountRepository: AccountRepository,
                        private val oauthRepository: OauthRepository) {

  /**
   * Nullable, so callers must handle the case where no subscriber is set.
   */
  fun getSelectedSubscriber(): SelectedSubscriber?
      = accountRepository.selectedSubscriber

  /**
   * Writes straight to the repository property that getSelectedSubscriber reads.
   */
  fun setSelectedSubscriber(selectedSubscriber: SelectedSubscriber) {
    accountRepository.selectedSubscriber = selectedSubscriber
  }

  /**
   * Also resets the total subscriber count, which
   * GetAccountSubscriptionsInteractor.totalSubscribers reads, so the two are cleared together.
   */
  fun clearSelectedSubscriber() {
    accountRepository.clearSelectedSubscriber()
    accountRepository.clearTotalSubscribers()
  }

  fun downloadPdf(accountId: String,
                  startDate: String,
                  documentId: String,
                  type: String): w<h0>
      = accountRepository.downloadPdf(accountId, startDate, documentId, type)

  fun getAccountData(accountId: String): w<Account>
      = accountRepository.getAccountData(oauthRepository.loginStatus, accountId)

  /**
   * Takes the same inputs as getAccountData; only the repository method differs.
   */
  fun getAccountDataWithoutRetry(accountId: String): w<Account>
      = accountRepository.getAccountDataWithoutRetry(oauthRepository.loginStatus, accountId)

  fun getAccountProfile(accountId: String,
                        subscriptionId: String): w<AccountProfile>
      = accountRepository.getAccountProfile(oauthRepository.loginStatus, accountId, subscriptionId)

  /**
   * No login status is passed here; the repository call takes only the ids and the query
   * parameter.
   */
  fun getChurnStatus(accountId: String,
                     subscriptionId: String,
                     intentId: ChurnStatus.QueryParam): w<ChurnStatus>
      = accountRepository.getChurnStatus(accountId, subscriptionId, intentId)

  fun getLeaseToIbEligibility(accountId: String,
                              subscriberId: String): w<LeaseToIbEligibilityResponse>
      = accountRepository.getLeaseToIbEligibility(oauthRepository.loginStatus, accountId, subscriberId)

  fun getSecurityInfo(accountId: String): w<SecurityInfo>
      = accountRepository.getSecurityInfo(oauthRepository.loginStatus, accountId)

  fun getSecurityQuestions(accountId: String): w<List<SecurityQuestion>>
      = accountRepository.getSecurityQuestions(oauthRepository.loginStatus, accountId)

  fun getTextCapablePTNs(accountId: String): w<TextCapablePTNs>
      = accountRepository.getTextCapablePTNs(accountId)

  fun sendAccountNotification(accountId: String,
                              notificatonRequest: AccountNotificationRequest): w<AccountNotificationResponse>
      = accountRepository.sendAccountNotification(accountId, notificatonRequest)

  /**
   * option and readValue are passed to the repository unchanged; nothing here checks their values.
   */
  fun updateFlexPreference(accountId: String, subscriptionId: String, option: String, readValue: Int): b_2
      = accountRepository.updateFlexPreference(accountId, subscriptionId, option, readValue)

  fun updateSecurityInfo(accountId: String,
                         securityInfo: SecurityInfo): b_2
      = accountRepository.updateSecurityInfo(accountId, securityInfo)

  fun updateSubscriberAddress(accountId: String,
                              updatedAddress: AccountAddressHolder): w<Int>
      = accountRepository.updateSubscriberAddress(oauthRepository.loginStatus, accountId, updatedAddress)

  fun validatePin(accountId: String, pin: Pin): w<ValidatePin>
      = accountRepository.validatePin(accountId, pin)
}
