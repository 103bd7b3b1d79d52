package com.evdaro.app.ui.sales.checkout

import com.evdaro.core.aem.entities.AEMShipping
import com.evdaro.core.sales.entities.ShippingOption

/**
 * Copies duration and description of the AEM shipping option into the sales shipping option.
 */
internal object ShippingOptionMerger : io.reactivex.functions.Function<Pair<ShippingOption, AEMShipping.ShippingOption>,
        ShippingOption> {

    override fun apply(p: Pair<ShippingOption, AEMShipping.ShippingOption>): ShippingOption {
        // Mutates and returns the sales option itself, so other references to it see the new
        // values.
        val result = p.first
        val opt = p.second
        // The AEM option name becomes the shipping duration text.
        result.shippingDuration = opt.optionName
        result.description = opt.optionDescription
        return result
    }
}
