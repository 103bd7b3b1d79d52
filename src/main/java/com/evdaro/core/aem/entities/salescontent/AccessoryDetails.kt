/*
 * Holds text labels for accessory purchase screens; every field defaults to English text, so the
 * class can be built with no arguments.
 */
package com.evdaro.core.aem.entities.salescontent

/**
 * AEMSalesContent uses this no-argument form as its accessoryDetails default.
 */
data class AccessoryDetails(
        val id: String = "Accessory Details",
        val outOfStockLabel: String = "Out of stock",
        val retailPriceLabel: String = "Retail Price",
        val yourPriceLabel: String = "Your Price",
        val dueTodayLabel: String = "Due Today",
        val addCartButton: String = "Add to cart",
        val quantityLabel: String = "Quantity"
)
