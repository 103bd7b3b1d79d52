package com.evdaro.psdg.apis.model.push;

/**
 * State of a push registrant.
 */
public enum RegistrantStatusType {
    ACTIVE
}
