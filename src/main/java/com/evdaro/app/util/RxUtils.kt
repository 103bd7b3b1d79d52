package com.evdaro.app.util

import io.reactivex.ObservableTransformer

/** Reactive helpers the billing screen uses. */
object RxUtils {
    /** Gathers every item into one list, emitted once the source completes. */
    fun <T> collectList(): ObservableTransformer<T, MutableList<T>> =
        ObservableTransformer { upstream -> upstream.toList().toObservable() }
}
