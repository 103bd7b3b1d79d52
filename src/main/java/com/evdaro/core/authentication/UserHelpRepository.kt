/*
 * Contract for user name and password calls. Validating a user name yields a TransactionID, while
 * saving a user name or a new password completes without a value.
 */
package com.evdaro.core.authentication

import com.evdaro.core.authentication.entities.NewPassword
import com.evdaro.core.authentication.entities.TransactionID
import com.evdaro.core.authentication.entities.UserInfo
import com.evdaro.core.authentication.entities.UserName

import io.reactivex.Completable
import io.reactivex.Single

interface UserHelpRepository {

  fun validateUserName(identifierType: String, request: UserName): Single<TransactionID>

  fun saveUserName(identifierType: String, request: UserInfo): Completable

  fun savePassword(request: NewPassword): Completable
}
