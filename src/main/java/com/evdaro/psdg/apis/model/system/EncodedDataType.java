package com.evdaro.psdg.apis.model.system;

import java.util.ArrayList;
import java.util.List;

public enum EncodedDataType {
	/** bytes are base 64 encoded */
	B64,

	GZP,

	EN1,

	/** bytes are JSON string text */
	JSN,

	/** bytes are XML string text */
	XML,

	/** bytes are string text */
	TXT;

	public static final String DIVIDER = "|";
	/**
	 * Regex forms of DIVIDER and SEPARATOR for String.split, where | and + are metacharacters.
	 */
	public static final String ESCAPED_DIVIDER = "\\|";
	public static final String SEPARATOR = "+";
	public static final String ESCAPED_SEPARATOR = "\\+";

	/**
	 * Writes the list back to front and adds a trailing divider. For example, [GZP, B64] gives
	 * "B64+GZP|". A null or empty list gives "".
	 */
	public static String buildString(List<EncodedDataType> types) {
		StringBuilder buffer = new StringBuilder();
		if (types != null) {
			int cnt = types.size();
			while (cnt > 0) {
				EncodedDataType type = types.get(cnt - 1);
				if (buffer.length() > 0) {
					buffer.append(SEPARATOR);
				}
				buffer.append(type.toString());
				cnt--;
			}
		}
		return (buffer.toString().length() > 0) ? (buffer.toString() + DIVIDER) : "";
	}

	/**
	 * Reads names back to front, undoing buildString, and always drops the last character as the
	 * divider. For example, "B64+GZP|" gives [GZP, B64]. Null or empty input gives an empty list.
	 */
	public static List<EncodedDataType> parseString(String typesString) {
		List<EncodedDataType> types = new ArrayList<EncodedDataType>();

		if (typesString != null && typesString.length() > 0) {
			try {
				// trim the trailing divider
				String encodings = typesString.substring(0, typesString.length() - 1);
				String[] typeStrings = encodings.split(ESCAPED_SEPARATOR);
				if (typeStrings.length > 0) {
					for (String typeString : typeStrings) {
						types.add(0, EncodedDataType.valueOf(typeString));
					}
				}
			} catch (Exception e) {
				// an unknown type name ends parsing; the types read so far are returned
			}
		}

		return types;
	}
}
