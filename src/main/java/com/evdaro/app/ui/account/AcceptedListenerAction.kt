/*
 * When invoked, asks the presenter's view, if one is attached, to open shopping for this group's
 * key with both flags set to true.
 */
package com.evdaro.app.ui.account

import com.evdaro.app.ui.sales.shop.model.ShopItem
import com.evdaro.core.aem.entities.ShopGroup

internal class AcceptedListenerAction(
    private val group: ShopGroup,
    private val presenter: AccountPresenter,
    items: List<ShopItem>
) : () -> Unit {
    override fun invoke() = notifyListenerAccepted()

    private fun notifyListenerAccepted() {
        presenter.accountView?.openShoppingIntent(true, group.key, true)
    }
}
