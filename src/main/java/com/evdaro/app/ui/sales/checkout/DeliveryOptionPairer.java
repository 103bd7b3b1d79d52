/*
 * Pairs each AEM shipping option it receives with the one delivery option given at construction,
 * giving the pair DeliveryChoiceMapper takes as input.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.core.aem.entities.AEMShipping;
import com.evdaro.core.sales.entities.DeliveryOption;

import io.reactivex.functions.Function;
import kotlin.Pair;

final class DeliveryOptionPairer<T, R> implements Function<AEMShipping.ShippingOption, Pair<? extends DeliveryOption, ? extends AEMShipping.ShippingOption>> {
    final DeliveryOption option;

    DeliveryOptionPairer(DeliveryOption deliveryOption) {
        this.option = deliveryOption;
    }

    @Override // io.reactivex.functions.Function
    public final Pair<DeliveryOption, AEMShipping.ShippingOption> apply(AEMShipping.ShippingOption aemSO) {
        // The same held option goes into every pair.
        return new Pair<>(this.option, aemSO);
    }
}
