package com.evdaro.app.ui.sales.checkout

import com.evdaro.app.base.viewmodel.TextItem2
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.core.aem.entities.UpgradePage
import com.evdaro.core.sales.entities.OrderAccount
import com.evdaro.core.sales.entities.OrderDeliveryReqRes
import com.evdaro.core.sales.entities.OrderShipping
import com.evdaro.core.sales.entities.OrderStatus
import com.evdaro.core.sales.entities.ShippingOption
import io.reactivex.functions.Function4

/**
 * Adds upgrade summary, account and shipping items to the content items.
 *
 * @property presenter [BillingAddressPresenter] implementation
 * @property contentItems content items list
 * @property statusType order status type returned along with the content items
 */
internal class UpgradeSummaryZipper(private val presenter: BillingAddressPresenter,
                                    private val contentItems: MutableList<ListItem>,
                                    private val statusType: OrderStatus.StatusType
)
    : Function4<UpgradePage, OrderAccount, Pair<OrderDeliveryReqRes, List<Pair<OrderShipping,
        ShippingOption>>>, Pair<OrderShipping, ShippingOption>, Pair<OrderStatus.StatusType, MutableList<ListItem>>> {

    /**
     * @param last upgrade page
     * @param account order account
     * @param q2 delivery request response with its list
     * @param q1 shipping with shipping option
     */
    override fun apply(last: UpgradePage, account: OrderAccount,
                       q2: Pair<OrderDeliveryReqRes, List<Pair<OrderShipping, ShippingOption>>>,
                       q1: Pair<OrderShipping, ShippingOption>): Pair<OrderStatus.StatusType, MutableList<ListItem>> {
        // Must run first: every later step, and the downstream zippers, read summaryComponent from
        // the presenter.
        presenter.summaryComponent = last.findUpgradeSummaryComponentProperties()
        // A missing low-inventory title or message tags analytics with an empty string.
        presenter.setAnalyticsPageTag(presenter.summaryComponent.bopuisLowInventoryTitle ?: "")
        presenter.setAnalyticsPageSubTag(presenter.summaryComponent.bopuisLowInventoryMessage ?: "")
        // Stored here because CheckoutContentZipper reads it when the agreements item is built.
        presenter.multiCartComponent = last.findMultiCartComponentProperties()
        // Appended in order header, device summary, account, shipping; the item indices set in
        // CheckoutContentZipper rely on this order.
        contentItems.add(TextItem2(presenter.summaryComponent.upgradeSummaryHeader ?: ""))
        contentItems.add(presenter.buildDeviceSummary(presenter.summaryComponent))
        contentItems.add(presenter.buildAccountInfoModelFrom(account, presenter.summaryComponent,
                presenter.accountSubject))
        contentItems.add(presenter.buildShippingInfoModelFrom(account, q2.first, q2.second, q1.first,
                q1.second, presenter.summaryComponent, presenter.shippingSubject))
        presenter.view?.showMessage3(presenter.summaryComponent.submitButtonText ?: "")
        // Emits false here; UpgradeStatusMapper emits true only when the status is NOT_AVAILABLE.
        presenter.paymentSubject.onNext(false)
        // The status travels with the items so UpgradeStatusMapper can decide whether payment
        // items follow.
        return Pair(statusType, contentItems)
    }
}
