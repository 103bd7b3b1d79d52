/*
 * Links one MapPair to a MessageEvent as a BaseEntity record. The event is held only as its
 * numeric id, so resolving it from messageEventId is left to callers.
 */
package com.evdaro.psdg.apis.model.push;

import com.evdaro.psdg.apis.model.system.BaseEntity;
import com.evdaro.psdg.apis.model.system.MapPair;

public class MessageEventMap extends BaseEntity {

	private static final long	serialVersionUID	= 1641254337929937764L;
	private MapPair				mapPair;
	private Long				messageEventId;

	public MapPair getMapPair() {
		return mapPair;
	}

	public Long getMessageEventId() {
		return messageEventId;
	}

	public void setMapPair(MapPair mapPair) {
		this.mapPair = mapPair;
	}

	public void setMessageEventId(Long messageEventId) {
		this.messageEventId = messageEventId;
	}

	@Override
	public String toString() {
		return "MessageEventMap " + super.toString() + "[mapPair=" + mapPair
				+ ", messageEventId=" + messageEventId + "]";
	}
}
