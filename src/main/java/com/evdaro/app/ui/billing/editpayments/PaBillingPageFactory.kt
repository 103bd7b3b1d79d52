/*
 * Exposes the PaBillingPage constructor as a function that builds a page from a string-keyed map.
 */
package com.evdaro.app.ui.billing.editpayments

import com.evdaro.core.aem.entities.PaBillingPage

object PaBillingPageFactory {
    val instance: (Map<String, Any>) -> PaBillingPage =
        ::PaBillingPage
}
