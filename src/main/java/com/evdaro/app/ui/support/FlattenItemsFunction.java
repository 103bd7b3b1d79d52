/*
 * Turns each list of list items into an observable that emits them one by one in list order; the
 * presenter uses the shared instance to flatten per-section navigation lists before sorting.
 */
package com.evdaro.app.ui.support;

import com.evdaro.app.ui.base.list.ListItem;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

final class FlattenItemsFunction<T, R> implements Function<List<? extends ListItem>, ObservableSource<? extends ListItem>> {

    public static final FlattenItemsFunction INSTANCE = new FlattenItemsFunction();

    @Override
    public final ObservableSource<? extends ListItem> apply(List it) {
        return Observable.fromIterable(it);
    }

}
