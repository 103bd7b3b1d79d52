/*
 * Merges a sales shipping option with its AEM shipping option into one DeliveryShippingOption,
 * with code, charge and default flag from the sales side and name and description from AEM.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.app.ui.sales.checkout.choice.DeliveryShippingOption;
import com.evdaro.core.aem.entities.AEMShipping;
import com.evdaro.core.sales.entities.ShippingOption;

import java.math.BigDecimal;

import io.reactivex.functions.Function;
import kotlin.Pair;

final class ShippingChoiceMapper<T, R> implements Function<Pair<ShippingOption, AEMShipping.ShippingOption>, DeliveryShippingOption> {
    public static final ShippingChoiceMapper INSTANCE = new ShippingChoiceMapper<>();

    @Override // io.reactivex.functions.Function
    public final DeliveryShippingOption apply(Pair<ShippingOption, AEMShipping.ShippingOption> pair) {
        ShippingOption shippingOption = pair.getFirst();
        AEMShipping.ShippingOption shippingOption2 = pair.getSecond();
        String code = shippingOption.getCode();
        // A null code becomes an empty string.
        String codeOrEmpty = code != null ? code : "";
        String optionName = shippingOption2.getOptionName();
        String optionDescription = shippingOption2.getOptionDescription();
        BigDecimal chargeAmount = shippingOption.getChargeAmount();
        // A missing charge is shown as zero rather than null.
        if (chargeAmount == null) {
            chargeAmount = BigDecimal.ZERO;
        }
        Boolean isDefaultShippingMethod = shippingOption.isDefaultShippingMethod();
        // A null default flag counts as false; e.g. code null, charge null and flag null give "",
        // 0 and false.
        return new DeliveryShippingOption(codeOrEmpty, optionName, optionDescription, chargeAmount, isDefaultShippingMethod != null ? isDefaultShippingMethod.booleanValue() : false);
    }
}
