/*
 * Maps a registration response on top of BaseResponse. The Android and carrier identifier groups
 * and a device identifier come from annotated JSON keys, and an int app version sits alongside
 * them.
 */
package com.evdaro.psdg.apis.data.response;

import com.google.gson.annotations.SerializedName;
import com.evdaro.psdg.apis.data.response.base.BaseResponse;
import com.evdaro.psdg.apis.model.device.AndroidIdentifierGroup;
import com.evdaro.psdg.apis.model.device.CarrierIdentifierGroup;

/**
 * Maps the response for the QuV Registration API.
 */
public class QuvRegistrationResponse extends BaseResponse {

    @SerializedName("androidIdentifierGroup")
    private AndroidIdentifierGroup mAndroidIdentifierGroup;
    private int mAppVersion;
    @SerializedName("carrierIdentifierGroup")
    private CarrierIdentifierGroup mCarrierIdentifierGroup;
    @SerializedName("deviceIdentifier")
    private String mDeviceIdentifier;

    public AndroidIdentifierGroup getAndroidIdentifierGroup() {
        return mAndroidIdentifierGroup;
    }
    
    public int getAppVersion() {
    	return mAppVersion;
    }

    public CarrierIdentifierGroup getCarrierIdentifierGroup() {
        return mCarrierIdentifierGroup;
    }

    /**
     * Null when the response carried no "deviceIdentifier" key and no setter has run.
     */
    public String getDeviceIdentifier() {
        return mDeviceIdentifier;
    }

    public void setAndroidIdentifierGroup(AndroidIdentifierGroup androidIdentifierGroup) {
        mAndroidIdentifierGroup = androidIdentifierGroup;
    }

    public void setAppVersion(int appVersion) {
		mAppVersion = appVersion;
	}

	public void setCarrierIdentifierGroup(CarrierIdentifierGroup carrierIdentifierGroup) {
        mCarrierIdentifierGroup = carrierIdentifierGroup;
    }

    public void setDeviceIdentifier(String deviceIdentifier) {
        mDeviceIdentifier = deviceIdentifier;
    }
}
