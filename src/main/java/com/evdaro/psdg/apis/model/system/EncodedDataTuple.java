/*
 * Pairs a byte array with the ordered list of encodings applied to it, and turns both into, and
 * back from, one string made of a type header and the data.
 */
package com.evdaro.psdg.apis.model.system;

import java.util.ArrayList;
import java.util.List;

public class EncodedDataTuple {
	private List<EncodedDataType> types = new ArrayList<EncodedDataType>();
	private byte[] bytes;

	public EncodedDataTuple(EncodedDataType type, byte[] bytes) {
		addType(type);
		this.bytes = bytes;
	}

	/**
	 * Splits at the first divider only, so any dividers inside the data stay in it; input with no
	 * divider makes parts[1] throw. Example: "B64+GZP|abc" gives types [GZP, B64] and the bytes of
	 * "abc".
	 */
	public EncodedDataTuple(String encodedData) {
		String[] parts = encodedData.split(EncodedDataType.ESCAPED_DIVIDER, 2);

		/*
		 * Restore types.
		 */
		types = EncodedDataType.parseString(parts[0] + EncodedDataType.DIVIDER);

		/*
		 * Restore bytes.
		 */
		bytes = parts[1].getBytes();
	}

	public void addType(EncodedDataType type) {
		types.add(type);
	}

	public byte[] getBytes() {
		return bytes;
	}

	public List<EncodedDataType> getTypes() {
		return types;
	}

	public void setBytes(byte[] bytes) {
		this.bytes = bytes;
	}

	@Override
	public String toString() {
		return EncodedDataType.buildString(getTypes())
				+ new String(getBytes());
	}
}
