package com.evdaro.app.ui.sales.checkout

import com.evdaro.core.aem.entities.AEMShipping
import io.reactivex.functions.Predicate

/**
 * Matches shipping option connected with specified option [key].
 */
internal class OptionKeyMatcher(private val key: String) : Predicate<AEMShipping.ShippingOption> {

    /**
     * Exact, case-sensitive comparison; a null optionKey never equals the non-null key.
     */
    override fun test(option: AEMShipping.ShippingOption): Boolean
            = option.optionKey == key
}
