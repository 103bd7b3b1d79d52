/*
 * Collects what a QuV registry request sends: an app version, Android and carrier identifier
 * groups, an Android profile, a GCM registrant, attribute and event lists, and a preferred locale
 * id. Gson serializes the fields under their @SerializedName keys. The getters and setters only
 * store and return references, so a list passed to a setter stays shared with the caller and is
 * not copied.
 */
package com.evdaro.psdg.apis.data.request;

import com.google.gson.annotations.SerializedName;
import com.evdaro.psdg.apis.model.device.AndroidIdentifierGroup;
import com.evdaro.psdg.apis.model.device.AndroidProfile;
import com.evdaro.psdg.apis.model.device.CarrierIdentifierGroup;
import com.evdaro.psdg.apis.model.push.GcmRegistrant;
import com.evdaro.psdg.apis.model.system.AndroidAppVersion;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

/**
 * Wrapper for the QUV Registry API.
 */
public class QuvRegistry implements Serializable {

    @SerializedName("androidAppVersion")
    private AndroidAppVersion mAndroidAppVersion;
    @SerializedName("androidIdentifierGroup")
    private AndroidIdentifierGroup mAndroidIdentifierGroup;
    @SerializedName("androidProfile")
    private AndroidProfile mAndroidProfile;
    /**
     * Both lists stay null until they are set, because nothing here creates an empty list. Callers
     * of getAttributes and getEvents must therefore handle null.
     */
    @SerializedName("attributes")
    private List<String> mAttributes;
    @SerializedName("carrierIdentifierGroup")
    private CarrierIdentifierGroup mCarrierIdentifierGroup;
    @SerializedName("events")
    private List<String> mEvents;
    @SerializedName("gcmRegistrant")
    private GcmRegistrant mGcmRegistrant;
    /**
     * Starts as Locale.US.toString(), which is "en_US" with an underscore, not a hyphenated
     * language tag. Gson builds the object through the implicit no-argument constructor, so JSON
     * without this key keeps that default. setPreferredLocaleId can replace it with any value,
     * including null.
     */
    @SerializedName("preferredLocaleId")
    private String mPreferredLocaleId = Locale.US.toString();

    public AndroidAppVersion getAndroidAppVersion() {
        return mAndroidAppVersion;
    }

    public AndroidIdentifierGroup getAndroidIdentifierGroup() {
        return mAndroidIdentifierGroup;
    }

    public AndroidProfile getAndroidProfile() {
        return mAndroidProfile;
    }

    public List<String> getAttributes() {
        return mAttributes;
    }

    public CarrierIdentifierGroup getCarrierIdentifierGroup() {
        return mCarrierIdentifierGroup;
    }

    public List<String> getEvents() {
        return mEvents;
    }

    public GcmRegistrant getGcmRegistrant() {
        return mGcmRegistrant;
    }

    public String getPreferredLocaleId() {
        return mPreferredLocaleId;
    }

    public void setAndroidAppVersion(AndroidAppVersion androidAppVersion) {
        mAndroidAppVersion = androidAppVersion;
    }

    public void setAndroidIdentifierGroup(AndroidIdentifierGroup androidIdentifierGroup) {
        mAndroidIdentifierGroup = androidIdentifierGroup;
    }

    public void setAndroidProfile(AndroidProfile androidProfile) {
        mAndroidProfile = androidProfile;
    }

    public void setAttributes(List<String> attributes) {
        mAttributes = attributes;
    }

    public void setCarrierIdentifierGroup(CarrierIdentifierGroup carrierIdentifierGroup) {
        mCarrierIdentifierGroup = carrierIdentifierGroup;
    }

    public void setEvents(List<String> events) {
        mEvents = events;
    }

    public void setGcmRegistrant(GcmRegistrant gcmRegistrant) {
        mGcmRegistrant = gcmRegistrant;
    }

    public void setPreferredLocaleId(String preferredLocaleId) {
        mPreferredLocaleId = preferredLocaleId;
    }
}
