/*
 * Pairs each AEM shipping option it receives with the one sales shipping option given at
 * construction, giving the pair ShippingChoiceMapper takes as input.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.core.aem.entities.AEMShipping;
import com.evdaro.core.sales.entities.ShippingOption;

import io.reactivex.functions.Function;
import kotlin.Pair;

final class ShippingOptionPairer<T, R> implements Function<AEMShipping.ShippingOption, Pair<? extends ShippingOption, ? extends AEMShipping.ShippingOption>> {
    final ShippingOption option;

    ShippingOptionPairer(ShippingOption shippingOption) {
        this.option = shippingOption;
    }

    @Override // io.reactivex.functions.Function
    public final Pair<ShippingOption, AEMShipping.ShippingOption> apply(AEMShipping.ShippingOption aemSO) {
        // The same held option goes into every pair.
        return new Pair<>(this.option, aemSO);
    }
}
