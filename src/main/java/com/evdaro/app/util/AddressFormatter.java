/*
 * Joins up to three lines of an Android Address into one space-separated string, and returns an
 * empty string for a null address.
 */
package com.evdaro.app.util;

import android.location.Address;

public final class AddressFormatter {
    public static final AddressFormatter INSTANCE = new AddressFormatter();
    
    private AddressFormatter() {}
    
    public final String formatAddress(Address address) {
        if (address == null) {
            return "";
        }

        String result = address.getAddressLine(0);
        if (result == null) {
            result = "";
        }

        // A null or empty second or third line is skipped: lines "12 Main St", null, "Springfield"
        // give "12 Main St Springfield". A null first line makes the result start with a space.
        CharSequence secondLine = address.getAddressLine(1);
        if (secondLine != null && secondLine.length() != 0) {
            result += " " + address.getAddressLine(1);
        }

        CharSequence thirdLine = address.getAddressLine(2);
        if (thirdLine != null && thirdLine.length() != 0) {
            result += " " + address.getAddressLine(2);
        }
        return result;
    }
}
