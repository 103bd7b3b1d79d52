/*
 * Describes one delivery or shipping choice: a code, display name, description, price and a
 * default flag. It is a plain value type rather than a list row. Equality and hashing cover all
 * five fields, and two helper checks test the code against fixed values.
 */
package com.evdaro.app.ui.sales.checkout.choice;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DeliveryShippingOption {
    @NotNull
    private final String code;
    @NotNull
    private final String name;
    @NotNull
    private final String description;
    /**
     * A BigDecimal's equals also compares scale. An amount of 5.0 and one of 5.00 therefore make
     * options unequal, even though the prices match numerically.
     */
    @NotNull
    private final BigDecimal amount;
    /**
     * Marks the option to preselect. Nothing here ensures that only one option in a set carries
     * it.
     */
    private final boolean isDefaultMethod;

    public DeliveryShippingOption(@NotNull String code, @NotNull String name, @NotNull String description, @NotNull BigDecimal amount, boolean isDefaultMethod) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(amount, "amount");
        this.code = code;
        this.name = name;
        this.description = description;
        this.amount = amount;
        this.isDefaultMethod = isDefaultMethod;
    }

    @NotNull
    public final String getCode() {
        return this.code;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    @NotNull
    public final String getDescription() {
        return this.description;
    }

    @NotNull
    public final BigDecimal getAmount() {
        return this.amount;
    }

    public final boolean isDefaultMethod() {
        return this.isDefaultMethod;
    }

    /**
     * This is an exact, case-sensitive match on code, so "pis" or " PIS" gives false.
     */
    public final boolean isPis() {
        return Intrinsics.areEqual(this.code, "PIS");
    }

    /**
     * This uses the same exact match as isPis, against a different fixed code.
     */
    public final boolean isHal() {
        return Intrinsics.areEqual(this.code, "HAL");
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            boolean result;
            if (other instanceof DeliveryShippingOption) {
                DeliveryShippingOption option = (DeliveryShippingOption) other;
                if (Intrinsics.areEqual(this.code, option.code)) {
                    if (Intrinsics.areEqual(this.name, option.name)) {
                        if (Intrinsics.areEqual(this.description, option.description)) {
                            // This is BigDecimal equality, so the amounts must match in both value
                            // and scale for the options to be equal.
                            if (Intrinsics.areEqual(this.amount, option.amount)) {
                                if (this.isDefaultMethod == option.isDefaultMethod) {
                                    result = true;
                                    return result;
                                }
                            }
                        }
                    }
                }
            }
            result = false;
            return result;
        }
        return true;
    }

    @NotNull
    @Override
    public String toString() {
        return "DeliveryShippingOption(code=" + this.code + ", name=" + this.name + ", description=" + this.description + ", amount=" + this.amount + ", isDefaultMethod=" + this.isDefaultMethod + ")";
    }

    @Override
    public int hashCode() {
        // The chain folds code, name, description and amount with factor 31, using 0 for null. It
        // then adds 1 or 0 for isDefaultMethod. Two options that differ only in that flag differ
        // by exactly 1.
        int hashCode;
        String str = this.code;
        int i = 0;
        int hashCode2 = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.name;
        int hashCode3 = ((str2 != null ? str2.hashCode() : 0) + hashCode2) * 31;
        String str3 = this.description;
        hashCode2 = (hashCode3 + (str3 != null ? str3.hashCode() : 0)) * 31;
        BigDecimal bigDecimal = this.amount;
        if (bigDecimal != null) {
            i = bigDecimal.hashCode();
        }
        hashCode3 = (hashCode2 + i) * 31;
        hashCode = this.isDefaultMethod ? 1 : 0;
        return hashCode3 + hashCode;
    }
}
