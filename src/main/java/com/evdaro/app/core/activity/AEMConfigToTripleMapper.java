/*
 * Bundles each loaded AEM config with the sales information and open contract sequence number
 * captured at construction into one Triple, so the package assembly step in SalesPlanHelper gets
 * all three values from a single emission.
 */
package com.evdaro.app.core.activity;

import com.evdaro.core.aem.entities.AEMConfig;
import com.evdaro.core.sales.entities.SalesInformation;

import io.reactivex.functions.Function;

import kotlin.Triple;

final class AEMConfigToTripleMapper<T, R> implements Function<AEMConfig, Triple<AEMConfig, SalesInformation, String>> {

    @Override
    public final Triple<AEMConfig, SalesInformation, String> apply(AEMConfig it) {
        return new Triple<>(it, this.information, this.openContractSequenceNumber);
    }

    AEMConfigToTripleMapper(SalesInformation salesInformation, String openContractSequenceNumber) {
        this.information = salesInformation;
        this.openContractSequenceNumber = openContractSequenceNumber;
    }

    final SalesInformation information;
    final String openContractSequenceNumber;
}
