/*
 * Value holder for a deeplink destination class and its launch settings: login, 2FA, required
 * roles, an invalid-role activity class, analytics names and an extra Bundle. Its parameters
 * follow the same order as DeeplinkIntentBuilder.createDeeplinkIntent after the context. Every
 * field is final, and equals, hashCode and toString cover all eight of them.
 */
package com.evdaro.app.ui.deeplinking;

import android.os.Bundle;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DestinationInfo {
    private final List<String> requiredRoles;
    private final Class<?> destinationClass;
    private final boolean requiresLogin;
    private final boolean requires2FA;
    private final Class<?> invalidRoleActivityClass;
    private final String analyticsSubsection;
    private final String analyticsPageName;
    private final Bundle extraBundle;

    public DestinationInfo(Class<?> destinationClass, boolean requiresLogin, boolean requires2FA,List<String> requiredRoles, Class<?> invalidRoleActivityClass, String analyticsSubsection, String analyticsPageName, Bundle extraBundle) {
        // destinationClass is the only field checked for null; every other reference may be null.
        Intrinsics.checkNotNullParameter(destinationClass, "destinationClass");
        this.destinationClass = destinationClass;
        this.requiresLogin = requiresLogin;
        this.requires2FA = requires2FA;
        this.requiredRoles = requiredRoles;
        this.invalidRoleActivityClass = invalidRoleActivityClass;
        this.analyticsSubsection = analyticsSubsection;
        this.analyticsPageName = analyticsPageName;
        this.extraBundle = extraBundle;
    }

    // Default-arguments constructor: each set bit in mask replaces the matching argument with its default.
    public DestinationInfo(Class destinationClass, boolean requiresLogin, boolean requires2FA, List requiredRoles, Class invalidRoleActivityClass, String analyticsSubsection, String analyticsPageName, Bundle extraBundle, int mask, DefaultConstructorMarker marker) {
        // Bit 1 is never tested because destinationClass has no default. For example, mask 34 (2
        // plus 32) forces requiresLogin to false and analyticsSubsection to null and keeps the
        // rest as passed; the marker is not used.
        this(destinationClass, (mask & 2) != 0 ? false : requiresLogin, (mask & 4) != 0 ? false : requires2FA, (mask & 8) != 0 ? null : requiredRoles, (mask & 16) != 0 ? null : invalidRoleActivityClass, (mask & 32) != 0 ? null : analyticsSubsection, (mask & 64) != 0 ? null : analyticsPageName, (mask & 128) != 0 ? null : extraBundle);
    }

    public final String getAnalyticsPageName() {
        return this.analyticsPageName;
    }

    public final String getAnalyticsSubsection() {
        return this.analyticsSubsection;
    }

    public final Class<?> getDestinationClass() {
        return this.destinationClass;
    }

    public final Bundle getExtraBundle() {
        return this.extraBundle;
    }

    public final Class<?> getInvalidRoleActivityClass() {
        return this.invalidRoleActivityClass;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference returns true at once; otherwise all eight fields must match, compared
        // with null-safe Intrinsics.areEqual.
        if (this != o) {
            if (o instanceof DestinationInfo) {
                DestinationInfo other = (DestinationInfo)o;
                // extraBundle is compared with Bundle.equals, which Bundle does not override, so
                // two infos holding separate Bundles with the same content are unequal.
                if (Intrinsics.areEqual(this.destinationClass, other.destinationClass) && this.requiresLogin == other.requiresLogin && this.requires2FA == other.requires2FA && Intrinsics.areEqual(this.requiredRoles, other.requiredRoles) && Intrinsics.areEqual(this.invalidRoleActivityClass, other.invalidRoleActivityClass) && Intrinsics.areEqual(this.analyticsSubsection, other.analyticsSubsection) && Intrinsics.areEqual(this.analyticsPageName, other.analyticsPageName) && Intrinsics.areEqual(this.extraBundle, other.extraBundle)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final List<String> getRequiredRoles() {
        return this.requiredRoles;
    }

    public final boolean getRequires2FA() {
        return this.requires2FA;
    }

    public final boolean getRequiresLogin() {
        return this.requiresLogin;
    }

    @Override
    public int hashCode() {
        // A 31-based polynomial over the same fields as equals, with booleans counted as 1 or 0
        // and int overflow wrapping. Example: a class hash h with every other field false or null
        // gives h times 31 to the 7th power.
        int result = (this.destinationClass != null ? this.destinationClass.hashCode() : 0) * 31;
        result = (result + (this.requiresLogin ? 1 : 0)) * 31;
        result = (result + (this.requires2FA ? 1 : 0)) * 31;
        result = (result + (this.requiredRoles != null ? this.requiredRoles.hashCode() : 0)) * 31;
        result = (result + (this.invalidRoleActivityClass != null ? this.invalidRoleActivityClass.hashCode() : 0)) * 31;
        result = (result + (this.analyticsSubsection != null ? this.analyticsSubsection.hashCode() : 0)) * 31;
        result = (result + (this.analyticsPageName != null ? this.analyticsPageName.hashCode() : 0)) * 31;
        return result + (this.extraBundle != null ? this.extraBundle.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints every field in constructor order; requiredRoles and extraBundle use their own
        // toString.
        return "DestinationInfo(destinationClass=" + this.destinationClass + ", requiresLogin=" + this.requiresLogin + ", requires2FA=" + this.requires2FA + ", requiredRoles=" + this.requiredRoles + ", invalidRoleActivityClass=" + this.invalidRoleActivityClass + ", analyticsSubsection=" + this.analyticsSubsection + ", analyticsPageName=" + this.analyticsPageName + ", extraBundle=" + this.extraBundle + ")";
    }
}
