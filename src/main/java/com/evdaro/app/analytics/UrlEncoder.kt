/*
 * Shortcuts for callers that use this name; both functions forward unchanged to CoreDataProvider,
 * so their output matches it.
 */
package com.evdaro.app.analytics

import com.evdaro.core.sales.entities.ContractInfo
import java.math.BigDecimal

/** The name some screens use for CoreDataProvider's companion. */
object UrlEncoder {
    @JvmField
    val Companion: CoreDataProvider.Companion = CoreDataProvider.Companion

    fun formatProduct(category: String?, itemId: String?, quantity: Int?, price: BigDecimal?, orderType: String?,
                      isService: Boolean?, purchaseMethod: String?, terminationOption: String?): String =
        CoreDataProvider.formatProduct(category, itemId, quantity, price, orderType, isService, purchaseMethod,
            terminationOption)

    /**
     * A null method gives null; otherwise the enum constant's name.
     */
    fun formatPurchaseMethod(method: ContractInfo.PurchaseMethod?): String? = CoreDataProvider.formatPurchaseMethod(method)
}
