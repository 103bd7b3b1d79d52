/*
 * Builds user and account values for callers, mostly by forwarding to UserRepository. The composed
 * values are chains of Rx Singles: the account id is read first, then the subscriptions are
 * fetched with the current loginStatus, and then the SIM or MAG user decides which subscription is
 * primary. primarySubscription builds on that result. Each property access builds a new chain,
 * because nothing is cached here.
 */
package com.evdaro.core.authentication.usecases

import com.evdaro.core.account.AccountRepository
import com.evdaro.core.account.entities.AccountSubscription
import com.evdaro.core.authentication.OauthRepository
import com.evdaro.core.authentication.UserRepository
import com.evdaro.core.authentication.entities.PrimarySubscriber
import com.evdaro.core.authentication.entities.User

import io.reactivex.Completable
import io.reactivex.Single

class UserInteractor(private val userRepository: UserRepository,
                     private val accountRepository: AccountRepository,
                     private val oauthRepository: OauthRepository) {

    val primaryUserModel: Single<PrimarySubscriber>
        get() {
            // The account id is paired with the subscription list so the next flatMap has both. An
            // error in either of the first two steps ends the chain before simOrMagUser is read.
            return userRepository.accountId.flatMap { accountId ->
                accountRepository.getSubscriptions(oauthRepository.loginStatus, accountId).map { subscriptions -> Pair(accountId, subscriptions) }
            }.flatMap { (first, second) ->
                simOrMagUser.map { user ->
                    val mdn = user.SimOrMagMDN ?: ""
                    // An empty list gives an empty id. Otherwise the first match wins, in this
                    // order: the subscription whose phoneNumber equals the MDN, then the first one
                    // marked isPrimary, then the first in the list. Example: with subscriptions a
                    // and b, no phoneNumber match and only b marked isPrimary, the result is b's
                    // id; if neither is marked, it is a's id.
                    val primaryUserId = if (second.isEmpty())
                        ""
                    else {
                        (if (mdn.isEmpty()) null else second.firstOrNull { it.phoneNumber == mdn }?.id)
                                ?: (second.firstOrNull { it.isPrimary })?.id ?: second.first().id
                    }
                    PrimarySubscriber(first, primaryUserId)
                }
            }
        }

    // Uses the account id as both account and subscriber id, without loading the subscriptions
    val primaryUserModelNoNetworkCheck: Single<PrimarySubscriber>
        get() {
            return userRepository.accountId.map { accountId ->
                PrimarySubscriber(accountId, accountId)
            }
        }
    val userName: Single<String>
        get() = userRepository.userName

    val banUserName: Single<String>
        get() = userRepository.banUserName

    val role: Single<User.Role>
        get() = userRepository.role

    val permissions: Single<List<User.Permission>>
        get() = userRepository.permissions

    val email: Single<String>
        get() = userRepository.email

    val accountId: Single<String>
        get() = userRepository.accountId

    val userId: Single<String>
        get() = userRepository.id

    val password: Single<String>
        get() = userRepository.password

    val simOrMagUser: Single<User>
        get() = userRepository.simOrMagUser

    val userWithRoleDetails: Single<User>
        get() = userRepository.userWithRoleDetails

    val userMDN: Single<String>
        get() {
            return userRepository.userMDN.flatMap { mdn -> Single.just(mdn) }
        }

    /**
     * Passing null here makes this the same call as getUser(null).
     */
    val user
        get() = userRepository.getUser(oauthRepository.loginStatus, null)

    fun getUser(id: String?): Single<User> =
            userRepository.getUser(oauthRepository.loginStatus, id)

    val primarySubscription: Single<AccountSubscription>
        get() {
            // An empty subscriberId, which primaryUserModel returns when the account has no
            // subscriptions, yields a default AccountSubscription without a repository lookup.
            return primaryUserModel.flatMap { primaryUser ->
                if (primaryUser.subscriberId.isNotEmpty()) {
                    accountRepository.getSubscription(oauthRepository.loginStatus, primaryUser.accountId, primaryUser.subscriberId)
                } else {
                    Single.just(AccountSubscription())
                }
            }
        }

    fun isCACustomer(): Single<Boolean> = userRepository.isCACustomer()

    fun isMigrated(): Single<Boolean> = userRepository.isMigrated()

    /**
     * A null accountId on the SIM or MAG user always gives false.
     */
    fun isSimMagUserHasSameAccountId(userAccountId: String): Single<Boolean> = simOrMagUser.map { user ->
        user.accountId != null && user.accountId == userAccountId
    }

    fun isSupportedATST(): Single<Boolean> = userRepository.isSupportedATST()

    fun clearUserName() = userRepository.clearUserName()

    fun clearMagUsersCache() = userRepository.clearMagUsersCache()

    fun saveUserName(userName: String) = userRepository.saveUserName(userName)

    /**
     * Reads the stored account id first, then looks up the subscription under the current
     * loginStatus.
     */
    fun getAccountSubscriptionById(subscriptionId: String): Single<AccountSubscription> =
            userRepository.accountId.flatMap {
                accountRepository.getSubscription(
                        oauthRepository.loginStatus,
                        it,
                        subscriptionId
                )
            }

    /**
     * doOnComplete runs only when the update finishes without error, so a failed update does not
     * clear the account profile. The clear runs before downstream subscribers see completion.
     */
    fun updateUser(userId: String, user: User): Completable {
        return userRepository.updateUser(userId, user).doOnComplete {
            accountRepository.clearAccountProfile()
        }
    }
}
