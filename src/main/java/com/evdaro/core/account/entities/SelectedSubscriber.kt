/*
 * Pairs a nullable subscription with a position; defaults are null and -1.
 */
package com.evdaro.core.account.entities

data class SelectedSubscriber(var subscriber: AccountSubscription? = null, var position: Int = -1) {
    constructor(pair: Pair<AccountSubscription?,Int>): this(pair.first, pair.second)
}
