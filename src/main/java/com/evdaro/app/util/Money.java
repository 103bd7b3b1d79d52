/*
 * Represents an amount of money in the app's default currency, rounded to that currency's fraction
 * digits, and renders it as sign, currency symbol and absolute amount. Each factory and static
 * wrapper shown ends at Companion.of, which builds the instance with the default currency and
 * half-even rounding. The format names end at toString with Locale.US, and parseMoney goes the
 * other way, from display text back to a BigDecimal.
 */
package com.evdaro.app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class Money {
    public static final Money.Companion Companion = new Money.Companion();

    /** Companion.of as a static, for Kotlin callers. */
    public static Money of(BigDecimal amount) {
        return Companion.of(amount);
    }

    /** The amount as money text, e.g. "$12.50"; the screens call it under several names. */
    public static String format(BigDecimal amount) {
        return Companion.format(amount);
    }

    public static String formatAmount(BigDecimal amount) {
        return Companion.format(amount);
    }

    public static String fromAmount(BigDecimal amount) {
        return Companion.format(amount);
    }

    public static String currencyFormatter(BigDecimal amount) {
        return Companion.format(amount);
    }

    public static String from(BigDecimal amount) {
        return Companion.format(amount);
    }

    public static String formatter(BigDecimal amount) {
        return Companion.format(amount);
    }

    public static Money fromBigDecimal(BigDecimal amount) {
        return Companion.of(amount);
    }

    public static BigDecimal parseAmount(String moneyString) {
        return Companion.parseMoney(moneyString);
    }
    private final Currency currency;
    private static final RoundingMode roundingMode;
    private BigDecimal amount;
    /**
     * A US currency NumberFormat exposed through getNumberFormat; the formatting methods here
     * build their text by hand instead.
     */
    private static final NumberFormat numberFormat;
    private static final Currency defaultCurrency;

    static {
        roundingMode = RoundingMode.HALF_EVEN;

        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
        Intrinsics.checkNotNullExpressionValue(format, "NumberFormat.getCurrencyInstance(Locale.US)");
        numberFormat = format;
        // The default currency is read once, when the class loads, and every Money built
        // afterwards uses it.
        defaultCurrency = AppUtils.getDefaultCurrency();
    }

    private final BigDecimal getAbsoluteAmount() {
        return this.amount != null ? this.amount.abs() : null;
    }

    private final String getSignPrefix() {
        // The sign comes from the double value and the absolute amount is printed after the
        // symbol, so -3.5 gives "-", then the symbol, then 3.50.
        return this.amount != null && this.amount.doubleValue() < 0 ? "-" : "";
    }

    public final String formatCompact() {
        BigDecimal absoluteAmount = this.getAbsoluteAmount();
        if (absoluteAmount == null) {
            absoluteAmount = BigDecimal.ZERO;
        }

        // Whole amounts drop the decimals: with "$" as the symbol, 12.00 gives "$12" and -5.00
        // gives "-$5". An amount such as 12.50 falls back to toString and keeps "$12.50".
        return absoluteAmount.stripTrailingZeros().scale() <= 0 ? this.getSignPrefix() + this.currency.getSymbol(Locale.US) + absoluteAmount.setScale(0, 7) : this.toString();
    }

    public final String format(Locale locale) {
        Intrinsics.checkNotNullParameter(locale, "locale");
        BigDecimal absoluteAmount = this.getAbsoluteAmount();
        if (absoluteAmount == null) {
            absoluteAmount = BigDecimal.ZERO;
        }

        // BigDecimal's plain text is used, so there is no thousands grouping: 1234.50 gives
        // "$1234.50" for a currency whose symbol is "$". A null amount prints the symbol followed
        // by "0".
        return this.getSignPrefix() + this.currency.getSymbol(locale) + absoluteAmount;
    }

    @Override
    public String toString() {
        Locale locale = Locale.US;
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
        return this.format(locale);
    }

    private Money(BigDecimal amount, Currency currency, RoundingMode roundingMode) {
        this.currency = currency;
        if (amount != null) {
            // HALF_EVEN rounding to the currency's fraction digits: with two digits, 2.345 becomes
            // 2.34 and 2.355 becomes 2.36. A null amount stays null and later prints as zero.
            int scale = currency.getDefaultFractionDigits();
            amount = amount.setScale(scale, roundingMode);
        } else {
            amount = null;
        }

        this.amount = amount;
    }

    public static final class Companion {
        private Companion() {

        }

        /** The amount as money text; the screens call this under several names. */
        public final String format(BigDecimal amount) {
            return of(amount).toString();
        }

        public final String formatAmount(BigDecimal amount) {
            return format(amount);
        }

        public final Money create(BigDecimal amount) {
            return of(amount);
        }

        public final Money from(BigDecimal amount) {
            return of(amount);
        }

        public final Money of(BigDecimal amount) {
            return new Money(amount, Money.defaultCurrency, Money.roundingMode);
        }

        public final NumberFormat getNumberFormat() {
            return Money.numberFormat;
        }

        public final BigDecimal parseMoney(String moneyString) {
            Intrinsics.checkNotNullParameter(moneyString, "moneyString");
            // Everything except digits, '.' and '-' is removed, so "-$1,234.50" parses to
            // -1234.50. Text left with no valid number makes the BigDecimal constructor throw
            // NumberFormatException.
            String digits = moneyString.replaceAll("[^0-9.\\-]", "");
            return new BigDecimal(digits);
        }
    }
}
