/*
 * Reduces a contract termination response to the open contract sequence number of its first
 * subscription entry. It returns an empty string instead of null when the list is empty, when the
 * entry has no termination info or when the number itself is null.
 */
package com.evdaro.app.core.activity;

import com.evdaro.core.sales.entities.contracttermination.ContractSubscriptionTerminationInfo;
import com.evdaro.core.sales.entities.contracttermination.ContractTerminationInfo;
import com.evdaro.core.sales.entities.contracttermination.ContractTerminationInfoResponse;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;

final class ContractSequenceMapper<T, R> implements Function<ContractTerminationInfoResponse, String> {

    public static final ContractSequenceMapper instance = new ContractSequenceMapper();

    @Override
    public final String apply(ContractTerminationInfoResponse it) {
        ContractSubscriptionTerminationInfo info = CollectionsKt.firstOrNull(it.getContractSubscriptionTerminationList());
        String openContractSequenceNumber = null;
        if (!(info == null)) {
            ContractTerminationInfo contractTerminationInfo = info.getContractTerminationInfo();
            if (!(contractTerminationInfo == null)) {
                openContractSequenceNumber = contractTerminationInfo.getOpenContractSequenceNumber();
            }
        }
        // RxJava 2 rejects null from map, so "no number" is signalled by an empty string, which
        // buildPackageResponse turns back into null.
        return openContractSequenceNumber != null ? openContractSequenceNumber : "";
    }

    ContractSequenceMapper() {
    }
}
