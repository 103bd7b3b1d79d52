/*
 * Flattens merchandising content into a stream of its offer details, one emission per offer. Each
 * offer can then be mapped to a shop item, and toList collects them back into a list. The stream
 * follows the iteration order of getOfferDetails.
 */
package com.evdaro.app.ui.sales.shop;

import com.evdaro.core.aem.entities.MerchandisingContent;
import com.evdaro.core.aem.entities.OfferDetails;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

final class OfferDetailsExtractor<T, R>
implements Function<MerchandisingContent, ObservableSource<? extends OfferDetails>> {
    public static final OfferDetailsExtractor f = new OfferDetailsExtractor();

    @Override
    public final ObservableSource<? extends OfferDetails> apply(MerchandisingContent it) {
        return Observable.fromIterable(it.getOfferDetails());
    }
}
