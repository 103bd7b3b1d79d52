/*
 * Reads and updates an account's subscriptions through the account repository, passing the OAuth
 * login status on each call. List results are reordered so that the primary subscription comes
 * first. A successful update also clears the repository's account profile.
 */
package com.evdaro.core.account.usecases

import com.evdaro.core.account.AccountRepository
import com.evdaro.core.account.entities.AccountSubscription
import com.evdaro.core.account.entities.SubscriberProfile
import com.evdaro.core.authentication.OauthRepository

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.util.Comparator

class GetAccountSubscriptionsInteractor(private val accountRepository: AccountRepository,
                                        private val oauthRepository: OauthRepository) {

  /**
   * Read from the repository on every access, so it reflects
   * AccountInteractor.clearSelectedSubscriber clearing the count.
   */
  val totalSubscribers: Int
    get() = accountRepository.totalSubscribers

  fun getSubscription(accountId: String,
                      subscriptionId: String): Single<AccountSubscription>
      = accountRepository.getSubscription(oauthRepository.loginStatus, accountId, subscriptionId)

  fun getSubscriptionWithoutRetry(accountId: String,
                                  subscriptionId: String): Single<AccountSubscription>
      = accountRepository.getSubscriptionWithoutRetry(oauthRepository.loginStatus, accountId, subscriptionId)

  fun getSubscriptions(accountId: String): Single<List<AccountSubscription>> {
    // Flattens the fetched list and collects it back sorted by sortMdns. For [B, A(primary), C], A
    // compares as -1 against each non-primary and moves to the front, giving [A, B, C], while two
    // non-primaries compare as 0. An empty list gives an empty list, and a repository error passes
    // through unsorted.
    return accountRepository.getSubscriptions(oauthRepository.loginStatus, accountId).flatMapObservable { Observable.fromIterable(it) }.toSortedList(Comparator { s1, s2 -> sortMdns(s1, s2) })
  }

  fun getSubscriptionsWithoutRetry(accountId: String): Single<List<AccountSubscription>> {
    return accountRepository.getSubscriptionsWithoutRetry(oauthRepository.loginStatus, accountId).flatMapObservable { Observable.fromIterable(it) }.toSortedList(Comparator { s1, s2 -> sortMdns(s1, s2) })
  }

  /**
   * doOnComplete clears the account profile only after the update completes; on error the profile
   * is left as it was.
   */
  fun updateSubscription(accountId: String,
                         subscriptionId: String,
                         subscriberProfile: SubscriberProfile): Completable
      = accountRepository.updateSubscription(oauthRepository.loginStatus, accountId, subscriptionId, subscriberProfile).doOnComplete { accountRepository.clearAccountProfile() }

  // Moves the primary subscription to the front of the list
  private fun sortMdns(sub1: AccountSubscription, sub2: AccountSubscription) = if (sub1.isPrimary == sub2.isPrimary) 0 else if (sub1.isPrimary) -1 else 1
}
