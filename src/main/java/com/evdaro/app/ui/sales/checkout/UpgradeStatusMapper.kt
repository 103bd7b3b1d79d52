/*
 * Takes the status and content list from the summary step and returns a Single of that same list,
 * either once payment data arrives or at once.
 */
package com.evdaro.app.ui.sales.checkout

import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.core.sales.entities.OrderStatus
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * Adds payment items to the content items unless the order status is not available.
 *
 * @property presenter [BillingAddressPresenter] implementation
 */
internal class UpgradeStatusMapper(private val presenter: BillingAddressPresenter)
    : io.reactivex.functions.Function<Pair<OrderStatus.StatusType, MutableList<ListItem>>, SingleSource<out MutableList<ListItem>>> {

    override fun apply(q1: Pair<OrderStatus.StatusType, MutableList<ListItem>>): SingleSource<out MutableList<ListItem>> {
        val statusType = q1.first
        val contentItems = q1.second
        val single: Single<out MutableList<ListItem>>
        if (statusType != OrderStatus.StatusType.NOT_AVAILABLE) {
            // Both payment sources must succeed; an error from either fails the result, and then
            // no header is added.
            single = Single.zip(
                    presenter.orderPaymentInfoFrom, presenter.orderPaymentOptionsFrom,
                    CheckoutHeaderZipper(presenter, contentItems))
        } else {
            // Only this branch pushes true to the payment subject, and it does so when this
            // function runs, not when the returned Single is subscribed.
            presenter.paymentSubject.onNext(true)
            single = Single.just(contentItems)
        }
        return single
    }
}
