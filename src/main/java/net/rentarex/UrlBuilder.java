/*
 * Builds a URL from a base string and the sorted parameters inherited from ParamMap. addParam
 * feeds the map, and build joins the base URL, a question mark and name=value pairs whose values
 * are URL-encoded.
 */
package net.rentarex;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class UrlBuilder extends ParamMap {

	private String baseUrl;

	/**
	 * Returns null for null input and also if UTF-8 were unsupported; spaces become "+" and
	 * reserved characters become percent escapes.
	 */
	private String encodeValue(String value) {
		String encodedStr = null;

		if (value != null) {
			try {
				encodedStr = URLEncoder.encode(value, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}			
		}
		
		return encodedStr;
	}	
	
	private String appendQuery(String baseUrl) {
		if (baseUrl == null) {
			return null;
		}
		
		// With no parameters the base URL comes back unchanged, with no trailing question mark.
		if (params == null || params.isEmpty()) {
			return baseUrl;
		}
		
		StringBuffer urlBuf = new StringBuffer(baseUrl);
		urlBuf.append("?");

		StringBuffer queryBuf = new StringBuffer();
		// set once the first parameter has been appended
		boolean first = false;
		// TreeMap iteration gives names in sorted order; names go in raw and only values are
		// encoded. Example: base "base" with a="1" and b="x y" gives "base?a=1&b=x+y".
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (first) {
				queryBuf.append("&");
			}
			String key = entry.getKey();
			String encodedValue = encodeValue(entry.getValue());
			queryBuf.append(key);
			queryBuf.append("=");
			queryBuf.append(encodedValue);
			
			if (!first) {
				first = true;
			}
		}
		String query = queryBuf.toString();
		urlBuf.append(query);
		
		String urlString = urlBuf.toString();

		return urlString;
	}
	
	public void addParam(String name, String value) {
		// Trimming before ParamMap's null check means a null name or value throws
		// NullPointerException here instead of being dropped; putParam then trims again and
		// lowercases the name.
		name = name.trim();
		value = value.trim();
		
		super.putParam(name, value);
	}
	
	public String build() {
		String urlString = null;

		// A null base URL yields null even when parameters were added.
		if (baseUrl != null) {
			urlString = appendQuery(baseUrl);
		}

		return urlString;
	}
	
	public UrlBuilder(String baseUrl) {
		super();
		
		this.baseUrl = baseUrl;
	}

}
