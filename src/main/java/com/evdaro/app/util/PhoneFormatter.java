package com.evdaro.app.util;

/** The name two list delegates use for {@link PhoneNumbers}. */
public final class PhoneFormatter {
    private PhoneFormatter() {
    }

    public static String formatPhoneNumber(String number) {
        return PhoneNumbers.formatPhoneNumber(number);
    }

    public static String sanitizePhoneNumber(String phoneNumber) {
        return PhoneNumbers.sanitizePhoneNumber(phoneNumber);
    }
}
