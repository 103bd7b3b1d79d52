/*
 * Gives the billing screen two builders of a ClickAction from an action item's type, URL, sign-in
 * state, titles and view, each forwarding its arguments unchanged to NavigationUtils.
 */
package com.evdaro.app.util

import com.evdaro.app.mvp.AccountView
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.core.aem.entities.ActionItem

/** The names the billing screen uses for NavigationUtils' action builders. */
object ActionCommands {
    /**
     * Arguments keep their order, and nullable values reach buildItem as given.
     */
    fun create(actionType: ActionItem.ActionItemType, url: String?, authenticated: Boolean, title: String?,
               alternativeTitle: String?, view: AccountView?): ClickAction =
        NavigationUtils.buildItem(actionType, url, authenticated, title, alternativeTitle, view)

    /**
     * Only requireAuthorizedUser is added, placed after authenticated, matching
     * buildItemWithFlag's order.
     */
    fun createWithFlag(actionType: ActionItem.ActionItemType, url: String?, authenticated: Boolean,
                       requireAuthorizedUser: Boolean, title: String?, alternativeTitle: String?,
                       view: AccountView?): ClickAction =
        NavigationUtils.buildItemWithFlag(actionType, url, authenticated, requireAuthorizedUser, title, alternativeTitle, view)
}
