/*
 * Turns a list of credit card and integer pairs into an observable that emits each pair in list
 * order, then completes.
 */
package com.evdaro.app.ui.sales.checkout

import com.evdaro.core.sales.entities.AccountCreditCardInfo
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal object CreditCardPairFlattener : io.reactivex.functions.Function<List<Pair<AccountCreditCardInfo, Int>>,
        ObservableSource<Pair<AccountCreditCardInfo, Int>>> {

    override fun apply(cci: List<Pair<AccountCreditCardInfo, Int>>)
            = Observable.fromIterable(cci)
}
