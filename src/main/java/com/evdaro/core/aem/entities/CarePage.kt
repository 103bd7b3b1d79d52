/*
 * Maps each care page to a string id, which getId returns unchanged.
 */
package com.evdaro.core.aem.entities

enum class CarePage constructor(private val id: String) {
    DASHBOARD("dashBoard"),
    EARLY_UPGRADE("jumpJod"),
    PA_BILLING("pabilling"),
    EBILL("eBill"),
    LEASEPURCHASE("leasePurchase");

    fun getId() = id
}
