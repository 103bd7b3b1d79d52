/*
 * Pulls the in-flight Wi-Fi SOC codes out of a Services response as an RxJava mapping function.
 * When the response has none, it substitutes an empty list, so the presenter's isEmpty check never
 * meets null.
 */
package com.evdaro.app.ui.account.plans;

import com.evdaro.core.account.entities.Services;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;

final class InFlightWifiSocsMapper<T, R> implements Function<Services, List<? extends String>> {
    public static final InFlightWifiSocsMapper<?, ?> instance = new InFlightWifiSocsMapper<>();

    @Override
    public final List<String> apply(Services it) {
        List inFlightWiFiSOCs;
        List<String> socs = it.getInFlightWiFiSOCs();
        if (socs == null) {
            inFlightWiFiSOCs = CollectionsKt.emptyList();
        } else {
            inFlightWiFiSOCs = socs;
        }
        return inFlightWiFiSOCs;
    }
}
