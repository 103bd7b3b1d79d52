/*
 * Decides from the first subscription entry of a termination response whether a contract
 * termination is required. The result is true for any status other than NO_NEED_TO_TERMINATE, a
 * null status included, and false when the list is empty.
 */
package com.evdaro.app.core.activity;

import com.evdaro.core.sales.entities.contracttermination.ContractSubscriptionTerminationInfo;
import com.evdaro.core.sales.entities.contracttermination.ContractTerminationInfoResponse;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

final class TerminationRequiredMapper<T, R> implements Function<ContractTerminationInfoResponse, Boolean> {

    public static final TerminationRequiredMapper instance = new TerminationRequiredMapper();

    @Override
    public final Boolean apply(ContractTerminationInfoResponse res) {
        ContractSubscriptionTerminationInfo info = CollectionsKt.firstOrNull(res.getContractSubscriptionTerminationList());
        boolean terminationRequired = false;
        if (!(info == null)) {
            // Only the first entry is checked, so later entries cannot change the answer.
            terminationRequired = !Intrinsics.areEqual(info.getContractTerminationInfo().getContractTerminationStatus(), "NO_NEED_TO_TERMINATE");
        }
        return Boolean.valueOf(terminationRequired);
    }

    TerminationRequiredMapper() {
    }
}
