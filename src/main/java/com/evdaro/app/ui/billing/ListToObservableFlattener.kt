/*
 * Flattens a list of list items into an Observable that emits each item in list order.
 */
package com.evdaro.app.ui.billing

import com.evdaro.app.ui.base.list.ListItem
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal object ListToObservableFlattener : Function<List<ListItem>, ObservableSource<ListItem>> {
    override fun apply(list: List<ListItem>) = Observable.fromIterable(list)
}
