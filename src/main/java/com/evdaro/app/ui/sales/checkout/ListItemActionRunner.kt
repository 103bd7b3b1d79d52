/*
 * Runs the given click action if there is one; the index argument is ignored.
 */
package com.evdaro.app.ui.sales.checkout

import com.evdaro.app.ui.base.list.ClickAction

/**
 * Runs list item click action.
 */
internal object ListItemActionRunner : ((ClickAction?, Int) -> Unit) {

    override fun invoke(action: ClickAction?, index: Int) {
        action?.execute()
    }
}
