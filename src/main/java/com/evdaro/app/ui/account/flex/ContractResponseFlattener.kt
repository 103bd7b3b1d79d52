/*
 * Turns one ContractResponse into an observable that emits each of its contracts in list order,
 * for use with flatMapObservable.
 */
package com.evdaro.app.ui.account.flex

import com.evdaro.core.account.entities.Contract
import com.evdaro.core.account.entities.ContractResponse
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

object ContractResponseFlattener : Function<ContractResponse, ObservableSource<Contract>> {
    override fun apply(value: ContractResponse): ObservableSource<Contract> =
        Observable.fromIterable(value.contracts)
}
