/*
 * Holds one iOS device's identifiers, hardware and OS descriptors, storage figures, account flags
 * and battery reading as a BaseEntity record with plain getters and setters. Nothing is validated
 * or derived, and every field starts as null and keeps whatever a caller last set. The owning
 * device context is kept only as its numeric id, so loading that context is left to callers.
 */
package com.evdaro.psdg.apis.model.device;

import com.evdaro.psdg.apis.model.system.BaseEntity;

import java.util.Date;

public class IosIdentifierGroup extends BaseEntity {

	private static final long	serialVersionUID	= 275904632693708107L;

	/**
	 * Only the id of the related device context is stored here. It is a Long wrapper, so it is
	 * null until a setter runs.
	 */
	private Long				deviceContextId;
	private String				identifierForVendor;
	private String				serialNumber;
	private String				udid;
	private String				deviceName;
	private String				productName;
	private String				modelName;
	private String				buildVersion;
	private String				modemFirmwareVersion;
	private String				deviceId;
	/**
	 * Capacity, available capacity and battery level use Float wrappers, so null means not
	 * reported and stays distinct from 0.
	 */
	private Float				deviceCapacity;
	/**
	 * The Boolean wrapper fields have three states, true, false and null, and null is the state
	 * until set.
	 */
	private Boolean				supervised;
	private Float				availableDeviceCapacity;
	private Boolean				cloundBackupEnabled;
	private Boolean				itunesStoreAccountActive;
	private Float				batteryLevel;
	/**
	 * The Date is stored by reference exactly as passed to the setter, so a caller that later
	 * mutates that instance also changes this field.
	 */
	private Date				batteryLevelTs;

	public Float getAvailableDeviceCapacity() {
		return availableDeviceCapacity;
	}

	public Float getBatteryLevel() {
		return batteryLevel;
	}

	public Date getBatteryLevelTs() {
		return batteryLevelTs;
	}

	public String getBuildVersion() {
		return buildVersion;
	}

	public Float getDeviceCapacity() {
		return deviceCapacity;
	}

	public Long getDeviceContextId() {
		return deviceContextId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public String getIdentifierForVendor() {
		return identifierForVendor;
	}

	public String getModelName() {
		return modelName;
	}

	public String getModemFirmwareVersion() {
		return modemFirmwareVersion;
	}

	public String getProductName() {
		return productName;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public String getUdid() {
		return udid;
	}

	/**
	 * The Boolean getters use the is prefix but return the wrapper, so they can return null. A
	 * call such as if (isSupervised()) throws NullPointerException when the flag was never set.
	 */
	public Boolean isCloundBackupEnabled() {
		return cloundBackupEnabled;
	}

	public Boolean isItunesStoreAccountActive() {
		return itunesStoreAccountActive;
	}

	public Boolean isSupervised() {
		return supervised;
	}

	public void setAvailableDeviceCapacity(Float availableDeviceCapacity) {
		this.availableDeviceCapacity = availableDeviceCapacity;
	}

	public void setBatteryLevel(Float batteryLevel) {
		this.batteryLevel = batteryLevel;
	}

	public void setBatteryLevelTs(Date batteryLevelTs) {
		this.batteryLevelTs = batteryLevelTs;
	}

	public void setBuildVersion(String buildVersion) {
		this.buildVersion = buildVersion;
	}

	public void setCloundBackupEnabled(Boolean cloundBackupEnabled) {
		this.cloundBackupEnabled = cloundBackupEnabled;
	}

	public void setDeviceCapacity(Float deviceCapacity) {
		this.deviceCapacity = deviceCapacity;
	}

	public void setDeviceContextId(Long deviceContextId) {
		this.deviceContextId = deviceContextId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setIdentifierForVendor(String identifierForVendor) {
		this.identifierForVendor = identifierForVendor;
	}

	public void setItunesStoreAccountActive(Boolean itunesStoreAccountActive) {
		this.itunesStoreAccountActive = itunesStoreAccountActive;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public void setModemFirmwareVersion(String modemFirmwareVersion) {
		this.modemFirmwareVersion = modemFirmwareVersion;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public void setSupervised(Boolean supervised) {
		this.supervised = supervised;
	}

	public void setUdid(String udid) {
		this.udid = udid;
	}

	@Override
	public String toString() {
		// Lists only this class's own fields and does not call super.toString(), so BaseEntity
		// state is absent. Boolean flags appear under is-prefixed labels, and unset values print
		// as null.
		return "IosIdentifierGroup [deviceContextId=" + deviceContextId
				+ ", identifierForVendor=" + identifierForVendor
				+ ", serialNumber=" + serialNumber + ", udid=" + udid
				+ ", deviceName=" + deviceName + ", productName=" + productName
				+ ", modelName=" + modelName + ", buildVersion=" + buildVersion
				+ ", modemFirmwareVersion=" + modemFirmwareVersion
				+ ", deviceId=" + deviceId + ", deviceCapacity="
				+ deviceCapacity + ", isSupervised=" + supervised
				+ ", availableDeviceCapacity=" + availableDeviceCapacity
				+ ", isCloundBackupEnabled=" + cloundBackupEnabled
				+ ", isItunesStoreAccountActive=" + itunesStoreAccountActive
				+ ", batteryLevel=" + batteryLevel + ", batteryLevelTs="
				+ batteryLevelTs + "]";
	}
}
