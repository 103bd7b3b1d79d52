package com.evdaro.app.util.rx

import com.evdaro.app.ui.base.list.ListItem
import io.reactivex.ObservableTransformer

/** Gathers the items into one list of list items, emitted once the source completes. */
fun <T : ListItem> toListAdapterItemsList(): ObservableTransformer<T, List<ListItem>> =
    ObservableTransformer { upstream -> upstream.toList().map<List<ListItem>> { it }.toObservable() }
