/*
 * Zero-argument callback that, when invoked, passes the action item's TFA and login-required flags
 * and the click action to the billing presenter.
 */
package com.evdaro.app.ui.billing

import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.core.aem.entities.ActionItem

internal class ActionRunner(
    private val item: ActionItem,
    private val clickAction: ClickAction,
    private val presenter: BillingPresenter,
    list: List<ListItem>
) : () -> Unit {
    override fun invoke() {
        presenter.invokeAction(item.isTFA, item.isRequireLogin, clickAction)
    }
}
