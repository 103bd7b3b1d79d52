/*
 * Acts as a thin layer over the account repository for account-level reads and writes, adding no
 * logic of its own. Most reads pass the login status from the OAuth repository along with the ids,
 * while the other calls pass only ids and payloads. It also manages the repository's
 * selected-subscriber state, which lives in the repository rather than in this class, so any
 * interactor built on the same repository sees the same selection.
 */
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

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.ResponseBody

class AccountInteractor(private val accountRepository: AccountRepository,
                        private val oauthRepository: OauthRepository) {

  /**
   * Nullable, so callers must handle the case where the repository holds no selected subscriber.
   */
  fun getSelectedSubscriber(): SelectedSubscriber?
      = accountRepository.selectedSubscriber

  fun setSelectedSubscriber(selectedSubscriber: SelectedSubscriber) {
    accountRepository.selectedSubscriber = selectedSubscriber
  }

  /**
   * Clears the total-subscriber count as well as the selection, so
   * GetAccountSubscriptionsInteractor.totalSubscribers reads whatever the repository holds after
   * clearing. The count is cleared only if the first call returns normally.
   */
  fun clearSelectedSubscriber() {
    accountRepository.clearSelectedSubscriber()
    accountRepository.clearTotalSubscribers()
  }

  fun downloadPdf(accountId: String,
                  startDate: String,
                  documentId: String,
                  type: String): Single<ResponseBody>
      = accountRepository.downloadPdf(accountId, startDate, documentId, type)

  /**
   * oauthRepository.loginStatus is read when this method is called, not when the Single is
   * subscribed, so a Single created before a login or logout carries the old status.
   */
  fun getAccountData(accountId: String): Single<Account>
      = accountRepository.getAccountData(oauthRepository.loginStatus, accountId)

  /**
   * Takes the same arguments as getAccountData; the two differ only in which repository method
   * they reach.
   */
  fun getAccountDataWithoutRetry(accountId: String): Single<Account>
      = accountRepository.getAccountDataWithoutRetry(oauthRepository.loginStatus, accountId)

  fun getAccountProfile(accountId: String,
                        subscriptionId: String): Single<AccountProfile>
      = accountRepository.getAccountProfile(oauthRepository.loginStatus, accountId, subscriptionId)

  fun getChurnStatus(accountId: String,
                     subscriptionId: String,
                     intentId: ChurnStatus.QueryParam): Single<ChurnStatus>
      = accountRepository.getChurnStatus(accountId, subscriptionId, intentId)

  fun getLeaseToIbEligibility(accountId: String,
                              subscriberId: String): Single<LeaseToIbEligibilityResponse>
      = accountRepository.getLeaseToIbEligibility(oauthRepository.loginStatus, accountId, subscriberId)

  fun getSecurityInfo(accountId: String): Single<SecurityInfo>
      = accountRepository.getSecurityInfo(oauthRepository.loginStatus, accountId)

  fun getSecurityQuestions(accountId: String): Single<List<SecurityQuestion>>
      = accountRepository.getSecurityQuestions(oauthRepository.loginStatus, accountId)

  fun getTextCapablePTNs(accountId: String): Single<TextCapablePTNs>
      = accountRepository.getTextCapablePTNs(accountId)

  fun sendAccountNotification(accountId: String,
                              notificatonRequest: AccountNotificationRequest): Single<AccountNotificationResponse>
      = accountRepository.sendAccountNotification(accountId, notificatonRequest)

  fun updateFlexPreference(accountId: String, subscriptionId: String, option: String, readValue: Int): Completable
      = accountRepository.updateFlexPreference(accountId, subscriptionId, option, readValue)

  /**
   * Delegates the same way as AccountProfileInteractor.updateSecurityInfo, so both end in the same
   * repository call.
   */
  fun updateSecurityInfo(accountId: String,
                         securityInfo: SecurityInfo): Completable
      = accountRepository.updateSecurityInfo(accountId, securityInfo)

  /**
   * Unlike the other writes in this class, this one also passes the login status.
   */
  fun updateSubscriberAddress(accountId: String,
                              updatedAddress: AccountAddressHolder): Single<Int>
      = accountRepository.updateSubscriberAddress(oauthRepository.loginStatus, accountId, updatedAddress)

  fun validatePin(accountId: String, pin: Pin): Single<ValidatePin>
      = accountRepository.validatePin(accountId, pin)
}
