package com.evdaro.psdg.apis.model.push;

/**
 * Whether the registrant shows notifications.
 */
public enum DisplayNotificationType {
    ON
}
