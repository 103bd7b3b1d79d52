/*
 * Holds app-wide constants: a support phone tel URI, an hours time unit, the user roles treated as
 * account owners, tracking event codes and a serializable plan type.
 */
package com.evdaro.app.util;

import android.net.Uri;

import com.evdaro.core.authentication.entities.User;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class AppConstants {
    public static final AppConstants INSTANCE = new AppConstants();
    public static final TimeUnit timeUnit = TimeUnit.HOURS;

    public static final Uri supportPhone = Uri.parse("tel:555-555-0100");

    /**
     * Arrays.asList gives a fixed-size list, and getOwnerRoles returns this same instance, so add
     * or remove on it throws UnsupportedOperationException.
     */
    private static final List<User.Role> ownerRoles = java.util.Arrays.asList(new User.Role[]{User.Role.ACCOUNT_AUTHORIZED,
            User.Role.ACCOUNT_OWNER});

    private AppConstants() {}

    public enum TrackingEvent {
        CLICK("2"),
        OPEN("1"),
        IMPRESSION("7");

        /**
         * The string each event reports through getCode.
         */
        private final String code;

        TrackingEvent(String code) {
            this.code = code;
        }

        public final String getCode() {
            return code;
        }
    }

    public final List<User.Role> getOwnerRoles() {
        return ownerRoles;
    }

    public enum PlanType2 implements Serializable{
        PLAN_WITH_ADDONS,
        SHARED_PLAN
    }

}
