package com.evdaro.psdg.apis.model.push;

/**
 * Kind of notification a message event asks for.
 */
public enum EventNotificationType {
    SC
}
