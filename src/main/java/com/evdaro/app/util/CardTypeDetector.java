/*
 * Identifies a card network from a card number. cvvLengthFor looks only at the first digit, while
 * detectCardType requires the whole string to match a network's digit pattern; cardTypeCode
 * returns the detected type's code.
 */
package com.evdaro.app.util;

import com.evdaro.core.payments.entities.PaymentMethod;

import kotlin.jvm.internal.Intrinsics;
import java.util.regex.Pattern;

public final class CardTypeDetector {
    public static final CardTypeDetector INSTANCE = new CardTypeDetector();

    private CardTypeDetector() {}

    public static final int cvvLengthFor(String cardNumber) {
        Intrinsics.checkNotNullParameter(cardNumber, "cardNumber");
        PaymentMethod.CreditCardType ret;
        // For "4111..." the type is VISA and the CVV length comes from the enum. A number starting
        // with anything other than 3 to 6, including an empty string, gets 3.
        if (cardNumber.startsWith("3")) {
            ret = PaymentMethod.CreditCardType.AmericanExpress;
        } else if (cardNumber.startsWith("4")) {
            ret = PaymentMethod.CreditCardType.VISA;
        } else if (cardNumber.startsWith("5")) {
            ret = PaymentMethod.CreditCardType.Mastercard;
        } else if (cardNumber.startsWith("6")) {
            ret = PaymentMethod.CreditCardType.Discover;
        } else {
            return 3;
        }
        return ret.getCvvLength();
    }

    public static final String cardTypeCode(String cardNumber) {
        Intrinsics.checkNotNullParameter(cardNumber, "cardNumber");
        return INSTANCE.detectCardType(cardNumber).getCode();
    }

    public final PaymentMethod.CreditCardType detectCardType(String cardNumber) {
        Intrinsics.checkNotNullParameter(cardNumber, "cardNumber");
        // Digits only: VISA is 4 plus 12 or 15 digits, Discover is 6011 or 65 plus two digits then
        // 12, Mastercard is 51 to 55 then 14, and American Express is 34 or 37 then 13. Spaces or
        // dashes make every pattern fail, which gives Unknown.
        if (Pattern.matches("^4[0-9]{12}(?:[0-9]{3})?$", cardNumber)) {
            return PaymentMethod.CreditCardType.VISA;
        } else if (Pattern.matches("^6(?:011|5[0-9][0-9])[0-9]{12}$", cardNumber)) {
            return PaymentMethod.CreditCardType.Discover;
        } else if (Pattern.matches("^5[1-5][0-9]{14}$", cardNumber)) {
            return PaymentMethod.CreditCardType.Mastercard;
        } else if (Pattern.matches("^3[47][0-9]{13}$", cardNumber)) {
            return PaymentMethod.CreditCardType.AmericanExpress;
        }
        return PaymentMethod.CreditCardType.Unknown;
    }
}
