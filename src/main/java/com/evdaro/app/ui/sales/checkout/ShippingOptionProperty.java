package com.evdaro.app.ui.sales.checkout;

import com.evdaro.core.aem.entities.AEMShipping;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

/**
 * Kotlin property reference to AEMShipping's shippingOption, for code that takes a KProperty1
 * rather than calling the getter directly.
 */
final class ShippingOptionProperty extends PropertyReference1Impl {
    public static final KProperty1 INSTANCE = new ShippingOptionProperty();

    ShippingOptionProperty() {
        // The name and JVM getter signature given to the superclass identify the referenced
        // property.
        super(AEMShipping.class, "shippingOption", "getShippingOption()Lcom/evdaro/core/aem/entities/AEMShipping$ShippingOption;", 0);
    }

    @Override
    public Object get(Object receiver) {
        // Reading the property casts the receiver to AEMShipping and calls getShippingOption.
        return ((AEMShipping)receiver).getShippingOption();
    }
}
