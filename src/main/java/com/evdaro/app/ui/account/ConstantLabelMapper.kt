/*
 * RxJava mapper that ignores the incoming shop item list and always returns the label given at
 * construction.
 */
package com.evdaro.app.ui.account

import com.evdaro.app.ui.sales.shop.model.ShopItem
import io.reactivex.functions.Function

internal class ConstantLabelMapper(private val label: String) : Function<List<ShopItem>, String> {
    override fun apply(items: List<ShopItem>): String {
        return label
    }
}
