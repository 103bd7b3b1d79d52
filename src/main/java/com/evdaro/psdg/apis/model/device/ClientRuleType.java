package com.evdaro.psdg.apis.model.device;

/**
 * Rules a push message carries for the client, one bit each in the message's clientRule value.
 */
public enum ClientRuleType {
    PURGE_NOTIFICATIONS_BY_EVENT_CATEGORY(0x1),
    PURGE_NOTIFICATIONS_BY_EVENT_GROUP(0x2),
    PURGE_NOTIFICATIONS_BY_MESSAGE_KEY(0x4),
    PURGE_NOTIFICATIONS_BY_EVENT_GROUP_AND_MESSAGE_KEY(0x8),
    PERSISTENT_NOTIFICATION(0x10);

    private final int bit;

    ClientRuleType(int bit) {
        this.bit = bit;
    }

    /**
     * A null rule value has no bit set.
     */
    public static boolean isBitSet(Integer rule, ClientRuleType type) {
        return rule != null && (rule & type.bit) != 0;
    }
}
