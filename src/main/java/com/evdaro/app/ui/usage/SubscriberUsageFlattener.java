/*
 * Turns an emitted list of SubscriberUsage into a stream of its entries, so each entry can be
 * filtered by subscriber.
 */
package com.evdaro.app.ui.usage;

import com.evdaro.core.usage.entity.SubscriberUsage;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

/**
 * Flattens the subscriber usage list into an observable.
 */
final class SubscriberUsageFlattener<T, R> implements Function<List<? extends SubscriberUsage>, ObservableSource<? extends SubscriberUsage>> {

    public static final SubscriberUsageFlattener INSTANCE = new SubscriberUsageFlattener();

    @Override
    public final ObservableSource<? extends SubscriberUsage> apply(List<? extends SubscriberUsage> it) {
        // Items come out in list order, followed by completion. An empty list completes at once,
        // which leaves the presenter's zip with nothing to emit.
        return Observable.fromIterable(it);
    }


}
