/*
 * Pairs one fixed sales shipping option with each AEM shipping option passed through, so later
 * steps see both together.
 */
package com.evdaro.app.ui.sales.checkout

import com.evdaro.core.aem.entities.AEMShipping
import com.evdaro.core.sales.entities.ShippingOption

/**
 * Pairs the sales shipping [option] with an AEM shipping option.
 */
internal class AemOptionPairer(private val option: ShippingOption) :
        io.reactivex.functions.Function<AEMShipping.ShippingOption, Pair<ShippingOption,
                AEMShipping.ShippingOption>> {

    /**
     * Every pair holds the same option instance from this object.
     */
    override fun apply(ao: AEMShipping.ShippingOption): Pair<ShippingOption, AEMShipping.ShippingOption>
            = Pair(option, ao)
}
