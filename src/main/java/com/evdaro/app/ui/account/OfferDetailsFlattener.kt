package com.evdaro.app.ui.account

import com.evdaro.core.aem.entities.MerchandisingContent
import com.evdaro.core.aem.entities.OfferDetails
import io.reactivex.functions.Function as n
import io.reactivex.Observable as r
import io.reactivex.ObservableSource as s

// Makes 1 event per OfferDetails.
internal object OfferDetailsFlattener : n<MerchandisingContent, s<out OfferDetails>> {
    /**
     * Only offerDetails are passed on; the content's other fields are dropped.
     */
    override fun apply(it: MerchandisingContent): s<out OfferDetails> = r.fromIterable(it.offerDetails)
}
