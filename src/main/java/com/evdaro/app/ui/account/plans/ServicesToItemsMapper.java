/*
 * Turns a Services response into PlanServiceItem rows for the services section. It first drops
 * every subscription-level service whose SOC code appears among the in-flight Wi-Fi SOCs. It then
 * maps each remaining service to its name, a dollar-prefixed charge and its description. A null
 * service list gives an empty result rather than null.
 */
package com.evdaro.app.ui.account.plans;

import com.evdaro.app.ui.account.plans.models.PlanServiceItem;
import com.evdaro.core.account.entities.Services;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

final class ServicesToItemsMapper<T, R> implements Function<Services, List<PlanServiceItem>> {
    public static final ServicesToItemsMapper<?, ?> instance = new ServicesToItemsMapper<>();

    @Override
    public final List<PlanServiceItem> apply(Services services) {
        List filtered;
        List serviceList;
        Iterable<Services.Service> subscriptionLevelServices = services.getSubscriptionLevelServices();
        if (subscriptionLevelServices != null) {
            Collection<Services.Service> remaining = new ArrayList<>();
            Iterator<Services.Service> iterator = subscriptionLevelServices.iterator();
            // In-flight Wi-Fi services have their own section, so they are left out here
            while (iterator.hasNext()) {
                Services.Service service = iterator.next();
                // The SOC list is read again for each service, and a null list filters nothing
                // out. For example, SOCs [W1] and services with codes W1 and S2 keep only S2.
                List<String> inFlightWiFiSOCs = services.getInFlightWiFiSOCs();
                boolean isInFlightWifi = false;
                if (inFlightWiFiSOCs == null || !inFlightWiFiSOCs.contains(service.getSocCode())) {
                    isInFlightWifi = false;
                } else {
                    isInFlightWifi = true;
                }
                if (!isInFlightWifi) {
                    remaining.add(service);
                }
            }
            filtered = (List) remaining;
        } else {
            filtered = null;
        }
        List filteredOrNull = filtered;
        if (filteredOrNull == null) {
            serviceList = CollectionsKt.emptyList();
        } else {
            serviceList = filteredOrNull;
        }
        Iterable<Services.Service> serviceIterable = serviceList;
        // The output list is presized to the filtered list's size; 10 is only the fallback
        // capacity for iterables that are not collections.
        Collection<PlanServiceItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(serviceIterable, 10));
        for (Services.Service service : serviceIterable) {
            StringBuilder chargedText = new StringBuilder();
            // The charge is appended in its string form after a literal dollar sign, with no
            // currency formatting; a null description becomes an empty string.
            chargedText.append("$");
            chargedText.append(service.getCharge());
            String description = service.getDescription();
            items.add(new PlanServiceItem(service.getName(), chargedText.toString(), description == null ? "" : description));
        }
        return (List) items;
    }
}
