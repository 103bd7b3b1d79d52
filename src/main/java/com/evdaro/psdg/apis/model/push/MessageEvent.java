/*
 * Describes a push event by name, with a TTL, group, category, weight, client rule and a string
 * metadata map, and classifies the event by its category. Identity is the name alone, since equals
 * and hashCode both read only name. Two events with the same name but different categories or TTLs
 * are therefore equal and count as one key in a HashSet or HashMap.
 */
package com.evdaro.psdg.apis.model.push;

import com.evdaro.psdg.apis.model.system.BaseEntity;

import java.util.Map;

public class MessageEvent extends BaseEntity {

	private static final long	serialVersionUID			= 5218239880635282559L;

	private static final String STRAT_PRICING_EVENT_CATEGORY = "STRAT_PRICING";

	private static final String ZONE_NOTIFICATION_CATEGORY = "ZONE_NOTIFICATION";

	private static final String SMF_CATEGORY_PREFIX = "SMF";

	private String				name;
	private Long				ttl;
	private String				group;
	private String				category;
	private Long				weight;
	private Integer				clientRule;
	private Map<String, String>	metaData;
	/**
	 * Defaults to the string form of EventNotificationType.SC, so a new event has a notification
	 * type even if no setter runs.
	 */
	private String				notificationType			= EventNotificationType.SC.toString();

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj == null) {
			return false;
		}

		Class c = obj.getClass();

		// Requires an exact class match, so an instance of any subclass never equals a plain
		// MessageEvent, which keeps equals symmetric.
		if (MessageEvent.class != c) {
			return false;
		}

		MessageEvent other = (MessageEvent) obj;

		if (name == null) {
			if (other.name != null) {
				return false;
			}

		} else if (!name.equals(other.name)) {
			return false;
		}

		return true;
	}

	public String getCategory() {
		return category;
	}

	public Integer getClientRule() {
		return clientRule;
	}

	public String getGroup() {
		return group;
	}

	public Map<String, String> getMetaData() {
		return metaData;
	}

	public String getName() {
		return name;
	}

	public String getNotificationType() {
		return notificationType;
	}

	public Long getTtl() {
		return ttl;
	}

	public Long getWeight() {
		return weight;
	}

	/**
	 * @return whether the category is the strat pricing category
	 */
	public boolean hasExternalPayload() {
		// Stays null-safe because the constant is the receiver of equals, so a null category
		// returns false.
		return STRAT_PRICING_EVENT_CATEGORY.equals(category);
	}

	public boolean hasSmfCategory() {
		// Calls startsWith on category itself, so a null category throws NullPointerException. Any
		// category that begins with SMF matches, for example SMF_ALERT or plain SMF.
		return category.startsWith(SMF_CATEGORY_PREFIX);
	}

	/**
	 * @return whether the category is the zone notification category
	 */
	public boolean hasZoneNotificationPayload() {
		return ZONE_NOTIFICATION_CATEGORY.equals(category);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes on name only, to match equals. A null name gives 31 * 1 + 0 = 31.
		result = prime * result + ((name == null) ? 0 : name.hashCode());

		return result;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setClientRule(Integer clientRule) {
		this.clientRule = clientRule;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public void setMetaData(Map<String, String> metaData) {
		this.metaData = metaData;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNotificationType(String notificationType) {
		this.notificationType = notificationType;
	}

	public void setTtl(Long ttl) {
		this.ttl = ttl;
	}

	public void setWeight(Long weight) {
		this.weight = weight;
	}

	@Override
	public String toString() {
		return "MessageEvent " + super.toString() + "[name=" + name + ", ttl="
				+ ttl + ", group=" + group + ", category=" + category
				+ ", weight=" + weight + ", clientRule=" + clientRule
				+ ", metaData=" + metaData + "]";
	}
}
