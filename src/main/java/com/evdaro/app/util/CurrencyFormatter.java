package com.evdaro.app.util;

import java.math.BigDecimal;

/** The name the billing screens use for Money's formatting. */
public final class CurrencyFormatter {
    public static final Money.Companion Companion = Money.Companion;

    private CurrencyFormatter() {
    }

    public static String format(BigDecimal amount) {
        return Money.format(amount);
    }
}
