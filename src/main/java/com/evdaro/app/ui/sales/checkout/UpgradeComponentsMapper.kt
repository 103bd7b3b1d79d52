/*
 * Turns an order status into a deferred list of items. apply reads the payment-info status, then
 * zips the upgrade components for the device locale with three presenter sources through
 * UpgradeSummaryZipper. The result is chained through UpgradeStatusMapper and ContentItemsLoader,
 * and each of them receives this mapper instance.
 */
package com.evdaro.app.ui.sales.checkout

import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.core.sales.entities.OrderStatus
import com.evdaro.core.sales.entities.OrderStatusFieldName
import com.evdaro.core.util.LocaleUtil
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal class UpgradeComponentsMapper(
    val presenter: CheckoutPresenter2,
    val items: List<ListItem>
) : Function<OrderStatus, SingleSource<out List<ListItem>>> {

    override fun apply(orderStatus: OrderStatus): SingleSource<out List<ListItem>> {
        val paymentInfoStatus = orderStatus.getOrderStatusForFieldName(OrderStatusFieldName.PAYMENT_INFO)

        // Single.zip emits once all four sources have emitted, and it fails with the first error
        // any of them raises.
        return Single.zip(
            presenter.webInteractor.getUpgradeComponents(LocaleUtil.getLanguageCountryCode()),
            presenter.orderAccountFrom,
            presenter.deliveryAndOptions,
            presenter.fetchOrderShippingInfoFrom,
            UpgradeSummaryZipper(
                this@UpgradeComponentsMapper,
                paymentInfoStatus
            )
        )
            .s(UpgradeStatusMapper(this@UpgradeComponentsMapper))
            .s(ContentItemsLoader(this@UpgradeComponentsMapper))
    }
}
