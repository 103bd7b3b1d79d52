/*
 * RxJava flatMap function over a merchandising content's offerDetails list that keeps the list
 * order; an empty list yields a source that completes without emitting.
 */
package com.evdaro.app.ui.account

import com.evdaro.core.aem.entities.MerchandisingContent
import com.evdaro.core.aem.entities.OfferDetails
import io.reactivex.functions.Function
import io.reactivex.Observable
import io.reactivex.ObservableSource

// Makes 1 event per OfferDetails.
internal object OfferDetailsFlattener : Function<MerchandisingContent, ObservableSource<out OfferDetails>> {
    override fun apply(it: MerchandisingContent): ObservableSource<out OfferDetails> = Observable.fromIterable(it.offerDetails)
}
