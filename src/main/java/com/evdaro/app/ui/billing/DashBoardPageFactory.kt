/*
 * Builds a DashBoardPage from a map after removing every entry whose value is null.
 */
package com.evdaro.app.ui.billing

import com.evdaro.core.aem.entities.DashBoardPage

internal object DashBoardPageFactory : (Map<String, Any?>) -> DashBoardPage {
    override fun invoke(it: Map<String, Any?>) = DashBoardPage(it.filterValues { value -> value != null } as Map<String, Any>)
}
