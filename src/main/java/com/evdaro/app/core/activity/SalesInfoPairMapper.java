/*
 * Pairs each emitted string with the SalesInformation fixed at construction, so SalesPlanHelper
 * can carry an upgrade's open contract sequence number together with the sales information into
 * the next step.
 */
package com.evdaro.app.core.activity;

import com.evdaro.core.sales.entities.SalesInformation;

import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.TuplesKt;

final class SalesInfoPairMapper<T, R> implements Function<String, Pair<? extends SalesInformation, ? extends String>> {

    @Override
    public final Pair<SalesInformation, String> apply(String it) {
        return TuplesKt.to(this.information, it);
    }

    SalesInfoPairMapper(SalesInformation salesInformation) {
        this.information = salesInformation;
    }

    final SalesInformation information;
}
