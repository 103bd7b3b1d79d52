/*
 * Error form of a response tuple; only its printed label differs.
 */
package com.evdaro.psdg.apis.model.system;

public class ResponseError extends ResponseTuple {
	@Override
	public String toString() {
		return "ResponseError " + super.toString();
	}
}
