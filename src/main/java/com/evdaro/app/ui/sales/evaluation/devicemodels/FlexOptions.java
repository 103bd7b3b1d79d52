/*
 * Holds two label and value pairs as an immutable value object with field-by-field equality. All
 * four strings are required, and equals, hashCode and toString each cover all four in the same
 * order.
 */
package com.evdaro.app.ui.sales.evaluation.devicemodels;

import kotlin.jvm.internal.Intrinsics;

public final class FlexOptions {
    private final String optionLabel1;
    private final String optionValue1;
    private final String optionLabel2;
    private final String optionValue2;

    public FlexOptions(String optionLabel1, String optionValue1, String optionLabel2, String optionValue2) {
        // Each of the four arguments throws if null, so the null branches in hashCode are not
        // taken for instances built here.
        Intrinsics.checkNotNullParameter(optionLabel1, "optionLabel1");
        Intrinsics.checkNotNullParameter(optionValue1, "optionValue1");
        Intrinsics.checkNotNullParameter(optionLabel2, "optionLabel2");
        Intrinsics.checkNotNullParameter(optionValue2, "optionValue2");

        this.optionLabel1 = optionLabel1;
        this.optionValue1 = optionValue1;
        this.optionLabel2 = optionLabel2;
        this.optionValue2 = optionValue2;
    }

    public final String getOptionLabel1() {
        return optionLabel1;
    }

    public final String getOptionLabel2() {
        return optionLabel2;
    }

    public final String getOptionValue1() {
        return optionValue1;
    }

    public final String getOptionValue2() {
        return optionValue2;
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof FlexOptions) {
                FlexOptions flexOptions = (FlexOptions)other;
                // Two instances are equal only when all four strings match; equal labels with a
                // different value still make them unequal.
                if(Intrinsics.areEqual(optionLabel1, flexOptions.optionLabel1) && Intrinsics.areEqual(optionValue1, flexOptions.optionValue1) && Intrinsics.areEqual(optionLabel2, flexOptions.optionLabel2) && Intrinsics.areEqual(optionValue2, flexOptions.optionValue2)) {
                    return true;
                }
                return false;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Folds the fields in declaration order as ((h(label1) * 31 + h(value1)) * 31 + h(label2))
        // * 31 + h(value2), with int overflow wrapping silently.
        int hash = (optionLabel1 != null ? optionLabel1.hashCode() : 0)*31;
        hash = (hash+(optionValue1 != null?optionValue1.hashCode():0))*31;
        hash = (hash+(optionLabel2 != null?optionLabel2.hashCode():0))*31;
        return hash+(optionValue2 != null?optionValue2.hashCode():0);
    }

    public String toString() {
     return "FlexOptions(optionLabel1="+optionLabel1+", optionValue1="+optionValue1+", optionLabel2="+optionLabel2+", optionValue2="+optionValue2+")";
    }
}
