package com.evdaro.core.authentication.usecases

import com.evdaro.core.account.AccountRepository
import com.evdaro.core.account.entities.AccountSubscription
import com.evdaro.core.authentication.OauthRepository
import com.evdaro.core.authentication.UserRepository
import com.evdaro.core.authentication.entities.PrimarySubscriber
import com.evdaro.core.authentication.entities.User

class UserInteractor(private val userRepository: UserRepository,
                     private val accountRepository: AccountRepository,
                     private val oauthRepository: OauthRepository) {

    val primaryUserModel: d.a.Single<PrimarySubscriber>
        get() {
            // The account id is paired with its subscriptions so the next step can build a
            // PrimarySubscriber from both.
            return userRepository.accountId.s { accountId ->
                accountRepository.getSubscriptions(oauthRepository.getLoginStatus(), accountId).y { subscriptions -> Pair(accountId, subscriptions) }
            }.s { (first, second) ->
                simOrMagUser.y { user ->
                    val mdn = user.simOrMagMDN ?: ""
                    // With no subscriptions the subscriber id is "". Otherwise the match order is
                    // the subscription whose phone number equals the SIM/MAG MDN, then the one
                    // flagged primary, then the first one. For example, with MDN "" and
                    // subscriptions [a, b(primary)], the result is b.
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
    val primaryUserModelNoNetworkCheck: d.a.Single<PrimarySubscriber>
        get() {
            // The network check is skipped, so the subscriber id here is not a real subscription
            // id.
            return userRepository.accountId.y { accountId ->
                PrimarySubscriber(accountId, accountId)
            }
        }
    val userName: d.a.Single<String>
        get() = userRepository.userName

    val banUserName: d.a.Single<String>
        get() = userRepository.banUserName

    val role: d.a.Single<User.Role>
        get() = userRepository.getRole()

    val permissions: d.a.Single<List<User.Permission>>
        get() = userRepository.getPermissions()

    val email: d.a.Single<String>
        get() = userRepository.getEmail()

    val accountId: d.a.Single<String>
        get() = userRepository.accountId

    val userId: d.a.Single<String>
        get() = userRepository.getId()

    val password: d.a.Single<String>
        get() = userRepository.getPassword()

    val simOrMagUser: d.a.Single<User>
        get() = userRepository.simOrMagUser

    val userWithRoleDetails: d.a.Single<User>
        get() = userRepository.userWithRoleDetails

    val userMDN: d.a.Single<String>
        get() {
            return userRepository.userMDN.s { mdn -> d.a.Single.x(mdn) }
        }

    val user
        get() = userRepository.getUser(oauthRepository.getLoginStatus(), null)

    fun getUser(id: String?): d.a.Single<User> =
            userRepository.getUser(oauthRepository.getLoginStatus(), id)

    val primarySubscription: d.a.Single<AccountSubscription>
        get() {
            return primaryUserModel.s { primaryUser ->
                if (primaryUser.subscriberId.isNotEmpty()) {
                    accountRepository.getSubscription(oauthRepository.getLoginStatus(), primaryUser.accountId, primaryUser.subscriberId)
                } else {
                    d.a.Single.x(AccountSubscription())
                }
            }
        }

    fun isCACustomer(): d.a.Single<Boolean> = userRepository.isCACustomer()

    fun isMigrated(): d.a.Single<Boolean> = userRepository.isMigrated()

    /**
     * Returns false when the SIM/MAG user has no account id.
     */
    fun isSimMagUserHasSameAccountId(userAccountId: String): d.a.Single<Boolean> = simOrMagUser.y { user ->
        user.accountId != null && user.accountId == userAccountId
    }

    fun isSupportedATST(): d.a.Single<Boolean> = userRepository.isSupportedATST()

    fun clearUserName() = userRepository.clearUserName()

    fun clearMagUsersCache() = userRepository.clearMagUsersCache()

    fun saveUserName(userName: String) = userRepository.saveUserName(userName)

    fun getAccountSubscriptionById(subscriptionId: String): d.a.Single<AccountSubscription> =
            userRepository.accountId.s {
                accountRepository.getSubscription(
                        oauthRepository.getLoginStatus(),
                        it,
                        subscriptionId
                )
            }

    fun updateUser(userId: String, user: User): d.a.Completable {
        return userRepository.updateUser(userId, user).n {
            accountRepository.clearAccountProfile()
        }
    }
}
