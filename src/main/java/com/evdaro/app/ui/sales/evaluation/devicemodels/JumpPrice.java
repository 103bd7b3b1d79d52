/*
 * Pairs a required early upgrade message with an optional strikethrough price as a value object
 * with field-based equality and hashing.
 */
package com.evdaro.app.ui.sales.evaluation.devicemodels;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

public final class JumpPrice {
    private final String earlyUpgradeMessage;
    private final BigDecimal strikethroughPrice;

    public JumpPrice(@NotNull String earlyUpgradeMessage, @Nullable BigDecimal strikethroughPrice) {
        super();
        Intrinsics.checkNotNullParameter(earlyUpgradeMessage, "earlyUpgradeMessage");
        this.earlyUpgradeMessage = earlyUpgradeMessage;
        // The price may be null; equals and hashCode both handle that case.
        this.strikethroughPrice = strikethroughPrice;
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof JumpPrice) {
                JumpPrice jumpPrice = (JumpPrice)other;
                // Prices are compared with BigDecimal.equals, which also compares scale, so 5.0
                // and 5.00 make two otherwise identical instances unequal.
                if(Intrinsics.areEqual(earlyUpgradeMessage, jumpPrice.earlyUpgradeMessage) && Intrinsics.areEqual(strikethroughPrice, jumpPrice.strikethroughPrice))
                    return true;

            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Message hash times 31 plus the price hash, with a null price adding 0.
        int hash = (earlyUpgradeMessage!=null?earlyUpgradeMessage.hashCode():0)*31;
        return hash + (strikethroughPrice != null?strikethroughPrice.hashCode():0);
    }

    public String toString() {
      return "JumpPrice(earlyUpgradeMessage="+earlyUpgradeMessage+", strikethroughPrice="+strikethroughPrice+")";
    }
}
