/*
 * Mutable data holder for an alert payload: a title, a short description, an expiry time, a map of
 * extra values and a nested set of four action strings. The fields are plain properties with no
 * validation, so any of them may be null until it is set.
 */
package com.evdaro.psdg.apis.model.push.payload;

import java.util.Date;
import java.util.Map;

public class ZoneAlertStylePayload {
	/**
	 * Static nested holder for the four action strings; it has no link back to the enclosing
	 * payload, so it can be built and set on its own.
	 */
	public static class Actions {
		private String actionButton1, actionButton2, actionDefault, actionMain;

		public String getActionButton1() {
			return actionButton1;
		}

		public String getActionButton2() {
			return actionButton2;
		}

		public String getActionDefault() {
			return actionDefault;
		}

		public String getActionMain() {
			return actionMain;
		}

		public void setActionButton1(String actionButton1) {
			this.actionButton1 = actionButton1;
		}

		public void setActionButton2(String actionButton2) {
			this.actionButton2 = actionButton2;
		}

		public void setActionDefault(String actionDefault) {
			this.actionDefault = actionDefault;
		}

		public void setActionMain(String actionMain) {
			this.actionMain = actionMain;
		}
	}

	private Actions actions;
	private Date displayExpirationTs;
	private String shortDescription;
	private Map<String, Object> tempVars;
	private String title;

	public Actions getActions() {
		return actions;
	}

	public Date getDisplayExpirationTs() {
		return displayExpirationTs;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public Map<String, Object> getTempVars() {
		return tempVars;
	}

	public String getTitle() {
		return title;
	}

	public void setActions(Actions actions) {
		this.actions = actions;
	}

	public void setDisplayExpirationTs(Date displayExpirationTs) {
		this.displayExpirationTs = displayExpirationTs;
	}

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	/**
	 * Stores the given map itself, not a copy, so later changes the caller makes to it show
	 * through getTempVars.
	 */
	public void setTempVars(Map<String, Object> tempVars) {
		this.tempVars = tempVars;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
