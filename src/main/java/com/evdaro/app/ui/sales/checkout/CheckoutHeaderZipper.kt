package com.evdaro.app.ui.sales.checkout

import com.evdaro.app.base.viewmodel.TextItem2
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.core.sales.entities.OrderPayment
import com.evdaro.core.sales.entities.OrderPaymentOptions
import io.reactivex.functions.BiFunction

/**
 * Adds checkout header and payment info items to the content items.
 *
 * @property presenter [BillingAddressPresenter] implementation
 * @property contentItems content items list
 */
internal class CheckoutHeaderZipper(private val presenter: BillingAddressPresenter,
                                    private val contentItems: MutableList<ListItem>
) : BiFunction<OrderPayment, OrderPaymentOptions, MutableList<ListItem>> {

    /**
     * @param q1 order payment.
     * @param q2 order payment options.
     */
    override fun apply(q1: OrderPayment, q2: OrderPaymentOptions): MutableList<ListItem> {
        // Relies on summaryComponent set by UpgradeSummaryZipper; the header and payment info go
        // after the shipping item.
        contentItems.add(TextItem2(presenter.summaryComponent.upgradeCheckoutHeader ?: ""))
        contentItems.add(presenter.buildPaymentInfoModelFrom(q1, q2, presenter.summaryComponent,
                presenter.paymentSubject))
        // Returns the same list instance that was passed in, now longer by two items.
        return contentItems
    }
}
