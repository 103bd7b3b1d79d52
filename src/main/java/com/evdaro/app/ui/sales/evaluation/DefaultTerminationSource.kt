/*
 * Supplies one default termination info: each subscribe call builds a new Observable.just of
 * makeDefault(), so every subscriber gets one item and then completion.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.core.sales.entities.contracttermination.ContractSubscriptionTerminationInfo
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer

internal object DefaultTerminationSource : ObservableSource<ContractSubscriptionTerminationInfo> {
    override fun subscribe(it: Observer<in ContractSubscriptionTerminationInfo>) {
        Observable.just(ContractSubscriptionTerminationInfo.makeDefault()).subscribe(it)
    }
}
