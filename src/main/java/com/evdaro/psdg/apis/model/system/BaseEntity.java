/*
 * Abstract serializable base giving every system entity an id and a last-updated timestamp; both
 * are null after the no-argument constructor.
 */
package com.evdaro.psdg.apis.model.system;

import java.io.Serializable;
import java.util.Date;

public abstract class BaseEntity implements Serializable {
	private Long id;
	private Date lastUpdatedTimestamp;

	public BaseEntity() {
		super();
	}

	public BaseEntity(Long id, Date lastUpdatedTimestamp) {
		this.id = id;
		this.lastUpdatedTimestamp = lastUpdatedTimestamp;
	}

	public Long getId() {
		return id;
	}

	public Date getLastUpdatedTimestamp() {
		return lastUpdatedTimestamp;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setLastUpdatedTimestamp(Date lastUpdatedTimestamp) {
		this.lastUpdatedTimestamp = lastUpdatedTimestamp;
	}

	/**
	 * Subclasses call this from their own toString, so this bracketed id and timestamp appear
	 * after the subclass name.
	 */
	@Override
	public String toString() {
		return "BaseEntity [id=" + id + ", lastUpdatedTimestamp=" + lastUpdatedTimestamp + "]";
	}
}
