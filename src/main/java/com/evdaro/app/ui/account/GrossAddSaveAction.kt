/*
 * When invoked, clears the current subscriber in the sales store, sets the flow to gross add, then
 * opens shopping for the group.
 */
package com.evdaro.app.ui.account

import com.evdaro.app.ui.sales.shop.model.ShopItem
import com.evdaro.core.aem.entities.ShopGroup
import com.evdaro.core.sales.entities.FlowType

internal class GrossAddSaveAction(
    private val group: ShopGroup,
    private val presenter: AccountPresenter,
    private val enabled: Boolean,
    items: List<ShopItem>
) : () -> Unit {
    override fun invoke() = saveGrossAddAndNotify()

    private fun saveGrossAddAndNotify(): Unit {
        presenter.salesStore.saveCurrentSubscriber(null)
        presenter.salesStore.saveSalesFlow(FlowType.GROSS_ADD)
        // Without an attached view, only the store changes happen.
        presenter.accountView?.openShoppingIntent(enabled, group.key, false)
    }
}
