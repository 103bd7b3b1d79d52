package com.evdaro.app.ui.account

import com.evdaro.core.aem.entities.MerchandisingContent
import com.evdaro.core.aem.entities.OfferDetails
import d.a.f0.n
import d.a.r
import d.a.s

// Makes 1 event per OfferDetails.
internal object OfferDetailsFlattener : n<MerchandisingContent, s<out OfferDetails>> {
    /**
     * Only offerDetails are passed on; the content's other fields are dropped.
     */
    override fun apply(it: MerchandisingContent): s<out OfferDetails> = r.V(it.offerDetails)
}
