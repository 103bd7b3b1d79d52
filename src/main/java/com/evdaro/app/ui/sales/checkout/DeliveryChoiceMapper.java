/*
 * Merges a sales delivery option with its AEM shipping option into one DeliveryShippingOption,
 * taking text from either side by delivery type.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.app.ui.sales.checkout.choice.DeliveryShippingOption;
import com.evdaro.core.aem.entities.AEMShipping;
import com.evdaro.core.sales.entities.DeliveryOption;

import java.math.BigDecimal;

import io.reactivex.functions.Function;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

final class DeliveryChoiceMapper<T, R> implements Function<Pair<DeliveryOption, AEMShipping.ShippingOption>, DeliveryShippingOption> {
    public static final DeliveryChoiceMapper INSTANCE = new DeliveryChoiceMapper<>();

    @Override // io.reactivex.functions.Function
    public final DeliveryShippingOption apply(Pair<DeliveryOption, AEMShipping.ShippingOption> deliveryOption) {
        // For type PIS the name is the delivery description; any other type, HAL included, uses
        // the AEM option name.
        String name = Intrinsics.areEqual(deliveryOption.getFirst().getDeliveryType(), "PIS") ? deliveryOption.getFirst().getDeliveryDescription() : deliveryOption.getSecond().getOptionName();
        // Only HAL keeps the AEM description; e.g. PIS gets an empty description.
        String description = Intrinsics.areEqual(deliveryOption.getFirst().getDeliveryType(), "HAL") ? deliveryOption.getSecond().getOptionDescription() : "";
        String deliveryType = deliveryOption.getFirst().getDeliveryType();
        // Delivery choices built here always carry a zero charge and a false final flag.
        BigDecimal bigDecimal = BigDecimal.ZERO;
        return new DeliveryShippingOption(deliveryType, name, description, bigDecimal, false);
    }
}
