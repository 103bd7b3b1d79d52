/*
 * Flat-map step that expands a termination info response into an Observable. It emits each entry
 * of contractSubscriptionTerminationList in iteration order.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.core.sales.entities.contracttermination.ContractSubscriptionTerminationInfo
import com.evdaro.core.sales.entities.contracttermination.ContractTerminationInfoResponse
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal object TerminationListMapper : Function<ContractTerminationInfoResponse, ObservableSource<out ContractSubscriptionTerminationInfo>> {
    /**
     * An empty list gives an Observable that completes without items, while fromIterable rejects a
     * null list with a NullPointerException.
     */
    override fun apply(contractTerminationInfo: ContractTerminationInfoResponse): ObservableSource<out ContractSubscriptionTerminationInfo> {
        return Observable.fromIterable(contractTerminationInfo.contractSubscriptionTerminationList)
    }
}
