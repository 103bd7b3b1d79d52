/*
 * Contract for user data. Identity fields and role details are exposed as Single values, getUser
 * picks a user by login status and optional id, and updateUser sends a User body.
 */
package com.evdaro.core.authentication

import com.evdaro.core.authentication.entities.LoginStatus
import com.evdaro.core.authentication.entities.User

import io.reactivex.Completable
import io.reactivex.Single

interface UserRepository {

  val id: Single<String>

  val userWithRoleDetails: Single<User>

  val userMDN: Single<String>

  val email: Single<String>

  val userName: Single<String>

  val banUserName : Single<String>

  val accountId: Single<String>

  val password: Single<String>

  val role: Single<User.Role>

  val permissions: Single<List<User.Permission>>

  val simOrMagUser: Single<User>

  fun getUser(loginStatus : LoginStatus, userId : String?) : Single<User>

  fun isCACustomer(): Single<Boolean>

  fun isSupportedATST(): Single<Boolean>

  fun isMigrated(): Single<Boolean>

  fun updateUser(userId: String, requestBody: User): Completable

  /**
   * Unlike the Single-returning members, the save and clear calls here return nothing to observe.
   */
  fun saveUserName(userName: String)

  fun clearMagUsersCache()

  fun clearUserName()

}
