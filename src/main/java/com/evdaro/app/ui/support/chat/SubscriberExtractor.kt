/*
 * Maps a SelectedSubscriber to its subscriber; the !! throws NullPointerException when subscriber
 * is null, which errors the stream.
 */
package com.evdaro.app.ui.support.chat

import com.evdaro.core.account.entities.AccountSubscription
import com.evdaro.core.account.entities.SelectedSubscriber
import io.reactivex.functions.Function

object SubscriberExtractor: Function<SelectedSubscriber,AccountSubscription> {
    @Throws(Exception::class)
    override fun apply(it: SelectedSubscriber): AccountSubscription = it.subscriber!!
}
