package com.evdaro.psdg.apis.model.system;

/**
 * Client platform, one per app model class.
 */
public enum PlatformType {
    ANDROID,
    IOS
}
