package com.evdaro.psdg.apis.model.device;

/**
 * Radio type of the device, as TelephonyManager reports it.
 */
public enum PhoneType {
    UNKNOWN,
    CDMA,
    GSM
}
