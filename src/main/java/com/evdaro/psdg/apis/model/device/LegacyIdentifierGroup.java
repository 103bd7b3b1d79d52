/*
 * Carries two legacy identifier strings, hashedNai and scvt, as a plain bean with no validation;
 * both start as null.
 */
package com.evdaro.psdg.apis.model.device;

public class LegacyIdentifierGroup {

	private String	hashedNai;
	private String	scvt;

	public String getHashedNai() {
		return hashedNai;
	}

	public String getScvt() {
		return scvt;
	}

	public void setHashedNai(String hashedNai) {
		this.hashedNai = hashedNai;
	}

	public void setScvt(String scvt) {
		this.scvt = scvt;
	}
}
