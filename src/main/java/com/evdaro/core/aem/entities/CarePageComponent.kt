/*
 * Maps each care page component to a string id, which getId returns.
 */
package com.evdaro.core.aem.entities

enum class CarePageComponent constructor(private val id: String) {
    DASHBOARD("Dashboard"),
    /**
     * Has the same id "Dashboard" as DASHBOARD, so getId returns the same string for both.
     */
    VIDEO_CHOICE("Dashboard"),
    JUMP_PAYMENT("JumpPayment"),
    PA_BILLING("pabilling"),
    EBILL("eBill"),
    LEASEPURCHASE("leasePurchase");

    fun getId() = id
}
