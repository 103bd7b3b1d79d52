/*
 * Carries one push notification's id, key, triggering MessageEvent, payload text, and creation and
 * expiry times as a plain bean. No checks tie the fields together, so nothing here keeps
 * expirationTs after creationTs or rejects a null event.
 */
package com.evdaro.psdg.apis.model.device;

import com.evdaro.psdg.apis.model.push.MessageEvent;

import java.util.Date;

public class NotificationMessage {

	private String		messageId;
	private String		key;
	/**
	 * MessageEvent.equals compares only the name, so two messages whose events share a name hold
	 * events that compare equal.
	 */
	private MessageEvent event;
	private String		payload;
	private Date		creationTs;
	private Date		expirationTs;

	public Date getCreationTs() {
		return creationTs;
	}

	public MessageEvent getEvent() {
		return event;
	}

	public Date getExpirationTs() {
		return expirationTs;
	}

	public String getKey() {
		return key;
	}

	public String getMessageId() {
		return messageId;
	}

	public String getPayload() {
		return payload;
	}

	public void setCreationTs(Date creationTs) {
		this.creationTs = creationTs;
	}

	public void setEvent(MessageEvent event) {
		this.event = event;
	}

	public void setExpirationTs(Date expirationTs) {
		this.expirationTs = expirationTs;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public void setPayload(String payload) {
		this.payload = payload;
	}

}
