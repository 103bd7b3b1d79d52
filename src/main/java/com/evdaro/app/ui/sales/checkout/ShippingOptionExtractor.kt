/*
 * Map step that reduces each AEM shipping entry to its shipping option, dropping the rest of the
 * entry.
 */
package com.evdaro.app.ui.sales.checkout

import com.evdaro.core.aem.entities.AEMShipping

/**
 * Extracts shipping option from shipping.
 */
internal object ShippingOptionExtractor : io.reactivex.functions.Function<AEMShipping,
        AEMShipping.ShippingOption> {

    override fun apply(shipping: AEMShipping): AEMShipping.ShippingOption
            = shipping.shippingOption
}
