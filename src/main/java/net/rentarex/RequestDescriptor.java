/*
 * Collects three text lines, a RequestSection and a UrlBuilder through setters, then describe
 * renders them into one multi-line string.
 */
package net.rentarex;

public class RequestDescriptor {

	private String title = "";
	private String subtitle = "";
	private String footer = "";
	
	private RequestSection device;
	private UrlBuilder url;
	
	public String describe() {
		StringBuilder sb = new StringBuilder();
		String newLine = System.getProperty("line.separator");
		
		// Title, subtitle and footer each end with the system line separator, and device.format()
		// and url.build() follow with nothing between them. device and url must be set first or
		// this throws NullPointerException, and a null from build() appears as the text null.
		sb.append(title).append(newLine)
		  .append(subtitle).append(newLine)
		  .append(footer).append(newLine)
		  .append(device.format()).append(url.build());
		
		String ret = new String(sb);
		return ret;
	}
	
	public void setSubtitle(String subtitle) {
		// Null is ignored, so the field keeps its previous value, "" by default.
		if (subtitle == null) {
			return;
		}
		this.subtitle = subtitle;
	}

	public void setFooter(String footer) {
		if (footer == null) {
			return;
		}
		this.footer = footer;
	}
	
	public void setTitle(String title) {
		// Unlike setSubtitle and setFooter, this accepts null, and describe then writes the text
		// null in place of the title.
		this.title = title;
	}

	public void setDevice(RequestSection device) {
		this.device = device;
	}

	public void setUrl(UrlBuilder url) {
		this.url = url;
	}

	public RequestDescriptor() {
	}

}
