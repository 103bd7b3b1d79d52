/*
 * Handles payment-method display and expiry: it turns an MM/yyyy expiry into MM/yy, maps a method
 * name to a credit card type, picks an image name, and compares a credit card's MM/yy expiry with
 * a month. The shared formatter both produces short expiry text and parses the stored expiry. A
 * null method or a non-card type gets a fixed default.
 */
package com.evdaro.app.util;

import com.evdaro.app.ErrorMapper;
import com.evdaro.core.payments.entities.PaymentMethod;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDate;
import org.threeten.bp.YearMonth;
import org.threeten.bp.format.DateTimeFormatter;

public final class CardExpiryUtils {
    public static final CardExpiryUtils INSTANCE = new CardExpiryUtils();
    /**
     * DateTimeFormatter is immutable, so this one instance can be shared by all calls and threads.
     */
    private static final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MM/yy");

    private CardExpiryUtils() {
    }

    public static final String toShortExpiry(String date) {
        Intrinsics.checkNotNullParameter(date, "date");

        // The text must match MM/yyyy exactly, or DateTimeParseException is thrown. The month is
        // kept, and the four-digit year comes out as its last two digits.
        YearMonth ym = YearMonth.parse(date, DateTimeFormatter.ofPattern("MM/yyyy"));
        Intrinsics.checkNotNullExpressionValue(ym, "ym");
        return ym.format(formatter);
    }

    public static final PaymentMethod.CreditCardType getCreditCardTypeByName(String methodName) {
        Intrinsics.checkNotNullParameter(methodName, "methodName");
        // Compared case-insensitively against each type's toString() in the order VISA, Discover,
        // Mastercard, AmericanExpress, so "visa" gives VISA and a name that matches none gives
        // Unknown.
        PaymentMethod.CreditCardType ret = methodName.compareToIgnoreCase(PaymentMethod.CreditCardType.VISA.toString()) == 0 ? PaymentMethod.CreditCardType.VISA : (methodName.compareToIgnoreCase(PaymentMethod.CreditCardType.Discover.toString()) == 0 ? PaymentMethod.CreditCardType.Discover : (methodName.compareToIgnoreCase(PaymentMethod.CreditCardType.Mastercard.toString()) == 0 ? PaymentMethod.CreditCardType.Mastercard : (methodName.compareToIgnoreCase(PaymentMethod.CreditCardType.AmericanExpress.toString()) == 0 ? PaymentMethod.CreditCardType.AmericanExpress : PaymentMethod.CreditCardType.Unknown)));
        return ret;
    }

    public static final String getImageName(PaymentMethod $this$imageName) {
        String ret;
        // A null method or any non-card type falls to "ic_check_account"; a card whose credit card
        // type is null makes checkNotNull throw.
        if (($this$imageName != null ? $this$imageName.getType() : null) == PaymentMethod.TypeEnum.CREDIT_CARD) {
            PaymentMethod.CreditCardType creditCardType = $this$imageName.getCreditCardType();
            Intrinsics.checkNotNull(creditCardType);
            ret = creditCardType.getImageName();
        } else {
            ret = "ic_check_account";
        }
        return ret;
    }

    public static final boolean isUnexpired(PaymentMethod $this$isUnexpired) {
        CardExpiryUtils utils = INSTANCE;
        // Reads the current date in the system default time zone and leaves the comparison to
        // isUnexpiredOn.
        LocalDate today = LocalDate.now();
        Intrinsics.checkNotNullExpressionValue(today, "LocalDate.now()");
        return utils.isUnexpiredOn($this$isUnexpired, today);
    }

    /**
     * Only a credit card can be expired, so a null or any other type returns false.
     */
    public static final boolean isExpired(PaymentMethod $this$isExpired) {
        return ($this$isExpired != null ? $this$isExpired.getType() : null) == PaymentMethod.TypeEnum.CREDIT_CARD && isUnexpired($this$isExpired);
    }

    /**
     * True when the card's expiry month is before the date's month, as every caller reads it
     * (despite the name). Only a credit card can be expired, so a null or any other type returns
     * false.
     */
    public final boolean isUnexpiredOn(PaymentMethod $this$isUnexpiredOn, LocalDate date) {
        Intrinsics.checkNotNullParameter(date, "date");
        if (($this$isUnexpiredOn != null ? $this$isUnexpiredOn.getType() : null) == PaymentMethod.TypeEnum.CREDIT_CARD) {
            // The stored expiry must be MM/yy or the parse throws. isBefore is strict, so an
            // expiry month equal to the month from ErrorMapper.toYearMonth gives false.
            YearMonth expDate = formatter.parse($this$isUnexpiredOn.getExpDate(), YearMonth.FROM);
            return expDate.isBefore(ErrorMapper.toYearMonth(date));
        } else {
            return false;
        }
    }
}
