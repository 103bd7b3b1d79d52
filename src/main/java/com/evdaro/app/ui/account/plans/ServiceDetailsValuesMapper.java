/*
 * Reduces a service details response, whose data is a list of groups each holding details, to the
 * values of the first detail in the first group. The in-flight Wi-Fi row uses only these values. A
 * null data list, no groups, an empty first group or a null first detail all give null.
 */
package com.evdaro.app.ui.account.plans;

import com.evdaro.core.aem.entities.ServiceDetailsResponse;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;

final class ServiceDetailsValuesMapper<T, R> implements Function<ServiceDetailsResponse, ServiceDetailsResponse.ServiceDetail.Values> {
    public static final ServiceDetailsValuesMapper<?, ?> instance = new ServiceDetailsValuesMapper<>();

    @Override
    public final ServiceDetailsResponse.ServiceDetail.Values apply(ServiceDetailsResponse serviceDetail) {
        List<List<ServiceDetailsResponse.ServiceDetail>> data = serviceDetail.getData();
        ServiceDetailsResponse.ServiceDetail.Values values = null;
        if (data != null) {
            List firstGroup = CollectionsKt.firstOrNull(data);
            if (firstGroup != null) {
                ServiceDetailsResponse.ServiceDetail detail = (ServiceDetailsResponse.ServiceDetail) CollectionsKt.firstOrNull(firstGroup);
                if (detail != null) {
                    values = detail.getValues();
                }
            }
        }
        return values;
    }
}
