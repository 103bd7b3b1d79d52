/*
 * Supplies a function that builds a LeasePurchasePage from a map of page content.
 */
package com.evdaro.app.ui.account.flex

import com.evdaro.core.aem.entities.LeasePurchasePage

object LeasePurchasePageFactory : (Map<String, Any>) -> LeasePurchasePage {
    override fun invoke(map: Map<String, Any>): LeasePurchasePage = LeasePurchasePage(map)
}
