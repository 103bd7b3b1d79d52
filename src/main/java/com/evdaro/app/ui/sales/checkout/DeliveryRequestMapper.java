/*
 * Turns the current order account and the store given at construction into a delivery update
 * request carrying the store's location id and address plus the account holder's first name, last
 * name and phone.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.core.sales.entities.Address;
import com.evdaro.core.sales.entities.OrderAccount;
import com.evdaro.core.sales.entities.OrderDeliveryReqRes;
import com.evdaro.core.sales.entities.pickup.RetailPartnerStore;

final class DeliveryRequestMapper<T, R> implements io.reactivex.functions.Function<OrderAccount, OrderDeliveryReqRes> {
    final RetailPartnerStore store;

    DeliveryRequestMapper(RetailPartnerStore store) {
        this.store = store;
    }

    @Override
    public final OrderDeliveryReqRes apply(OrderAccount it) {
        // A missing location id, name part or phone becomes an empty string, but the store address
        // is read directly and must be present; three request fields stay null.
        return new OrderDeliveryReqRes("HAL", new OrderDeliveryReqRes.HalDetails(store.getLocationId() == null ? "" : store.getLocationId(), null, new Address(store.getAddress().getAddress1(), null, store.getAddress().getCity(), store.getAddress().getState(), null, store.getAddress().getZip()), it.getName() == null || it.getName().getFirstName() == null ? "" : it.getName().getFirstName(), it.getName() == null || it.getName().getLastName() == null ? "" : it.getName().getLastName(), it.getContact() == null || it.getContact().getPhone() == null ? "" : it.getContact().getPhone()));
    }
}
