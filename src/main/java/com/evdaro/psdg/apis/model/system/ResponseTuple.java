/*
 * Holds a response code, its message text and a displayable flag; the code may be null, while
 * displayable starts false until it is set.
 */
package com.evdaro.psdg.apis.model.system;

public class ResponseTuple {
	private Integer code;
	private boolean displayable;
	private String text;

	public Integer getCode() {
		return code;
	}

	public String getText() {
		return text;
	}

	public boolean isDisplayable() {
		return displayable;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public void setDisplayable(boolean displayable) {
		this.displayable = displayable;
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * Prints only the bracketed fields, so subclasses add their own label in front.
	 */
	@Override
	public String toString() {
		return "[code=" + code + ", displayable=" + displayable + ", text=" + text + "]";
	}
}
