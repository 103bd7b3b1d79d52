/*
 * Takes the first offer details from merchandising content; an empty offerDetails list makes first
 * throw NoSuchElementException.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.core.aem.entities.MerchandisingContent
import com.evdaro.core.aem.entities.OfferDetails
import io.reactivex.functions.Function

internal object OfferDetailsExtractor : Function<MerchandisingContent, OfferDetails> {

    override fun apply(it: MerchandisingContent): OfferDetails {
        return it.offerDetails.first()
    }
}
