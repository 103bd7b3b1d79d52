/*
 * Reactive mapper that reduces each emitted Account to its accountStatus string.
 */
package com.evdaro.app.ui.billing

import com.evdaro.core.account.entities.Account
import io.reactivex.functions.Function

internal object AccountStatusMapper : Function<Account, String> {
    override fun apply(account: Account) = account.accountStatus
}
