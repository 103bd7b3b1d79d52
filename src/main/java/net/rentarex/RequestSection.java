package net.rentarex;

import java.util.Map;

/**
 * A titled block of request parameters for RequestDescriptor.describe.
 */
public class RequestSection extends ParamMap {

	/**
	 * One "name: value" line per parameter, in name order, each ending with the line separator.
	 */
	public String format() {
		StringBuilder sb = new StringBuilder();
		String newLine = System.getProperty("line.separator");
		for (Map.Entry<String, String> entry : params.entrySet()) {
			sb.append(entry.getKey()).append(": ").append(entry.getValue()).append(newLine);
		}
		return sb.toString();
	}

	public RequestSection() {
	}

}
