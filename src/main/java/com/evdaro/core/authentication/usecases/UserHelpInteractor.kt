/*
 * Exposes user-help operations by passing each argument unchanged to UserHelpRepository and
 * returning its results as they are.
 */
package com.evdaro.core.authentication.usecases

import com.evdaro.core.authentication.UserHelpRepository
import com.evdaro.core.authentication.entities.NewPassword
import com.evdaro.core.authentication.entities.UserInfo
import com.evdaro.core.authentication.entities.UserName

class UserHelpInteractor(val repository: UserHelpRepository) {
    /**
     * getUserName delegates to the repository's saveUserName, passing the account id and user info
     * through.
     */
    fun getUserName(accountId: String, userInfo: UserInfo) = repository.saveUserName(accountId, userInfo)
    fun validateUserName(accountId: String, userName: UserName) = repository.validateUserName(accountId, userName)
    fun savePassword(newPassword: NewPassword) = repository.savePassword(newPassword)
}
