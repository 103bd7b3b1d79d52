/*
 * Warning form of a response tuple; only its printed label differs.
 */
package com.evdaro.psdg.apis.model.system;

public class ResponseWarning extends ResponseTuple {
	@Override
	public String toString() {
		return "ResponseWarning " + super.toString();
	}
}
