package com.evdaro.app.ui.sales.checkout

import com.evdaro.core.sales.entities.ShippingOption
import io.reactivex.functions.Predicate

/**
 * Matches shipping option with the shipping code specified.
 */
internal class ShippingCodeMatcher(private val code: String) : Predicate<ShippingOption> {

    /**
     * Exact, case-sensitive match of the option code against the given code.
     */
    override fun test(option: ShippingOption): Boolean
            = option.code == code
}
