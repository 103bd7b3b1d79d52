package com.evdaro.psdg.apis.model.push;

/**
 * The push service a registrant is reached through, one per registrant class.
 */
public enum PushProviderType {
    GCM,
    APNS
}
