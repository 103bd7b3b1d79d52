/*
 * Exposes e-bill page labels from an untyped map through property delegation, so each property
 * looks up the key matching its own name on every read.
 */
package com.evdaro.core.aem.entities

data class EBillPage(private val map: Map<String, Any>) {
    /**
     * withDefault makes a missing componentId key read as "eBill"; the other properties throw when
     * their key is absent.
     */
    val componentId: String by map.withDefault { "eBill" }
    val electronicBillDeliveryHeader: String by map
    val eBillDeliveryDetailLabel: String by map
    val simpleStatementLabel: String by map
    val accessibleStatementDetailedLabel: String by map
    val detailedStatementLabel: String by map
    val accessibleInvoiceHeader: String by map
    val paperDeliveryHeader: String by map
    val eBillDeliveryLabel: String by map
    val accessibleStatementLabel: String by map
    val deliverBillLabel: String by map
}
