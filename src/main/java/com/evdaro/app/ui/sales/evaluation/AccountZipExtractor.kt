/*
 * Maps an account subscription to its zip, or an empty string if the address or zip is null.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.core.account.entities.AccountSubscription
import io.reactivex.functions.Function

internal object AccountZipExtractor : Function<AccountSubscription, String> {
    override fun apply(it: AccountSubscription) = it.address?.zip ?: ""
}
