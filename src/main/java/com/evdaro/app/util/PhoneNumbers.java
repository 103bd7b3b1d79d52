/*
 * Formats ten-character phone numbers with dashes, and strips phone numbers down to digits plus an
 * optional leading plus sign.
 */
package com.evdaro.app.util;

public final class PhoneNumbers {
	public static final String formatPhoneNumber(String number) {
		// Only exactly ten characters get dashes, split 3-3-4, so 0123456789 becomes 012-345-6789;
		// digits are not checked and other lengths come back unchanged.
		if (number.length() == 10) {
			String areaCode = number.substring(0, 3);
			String exchange = number.substring(3, 6);
			String lineNumber = number.substring(6);
			number = areaCode + "-" + exchange + "-" + lineNumber;
		}
		return number;
	}

	public static final String sanitizePhoneNumber(String phoneNumber) {
		String empty = "";
		if (phoneNumber.length() == 0) {
			return empty;
		}
		StringBuilder sb = new StringBuilder();
		int length = phoneNumber.length();
		for (int i = 0; i < length; i++) {
			char charAt = phoneNumber.charAt(i);
			// Keep digits, and a '+' only as the first character.
			if (Character.isDigit(charAt) || (sb.length() == 0 && charAt == '+')) {
				sb.append(charAt);
			}
		}
		String result = sb.toString();
		return result;
	}
}
