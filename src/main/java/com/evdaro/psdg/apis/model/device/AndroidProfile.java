package com.evdaro.psdg.apis.model.device;

import com.evdaro.psdg.apis.model.system.BaseEntity;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

/**
 * Build properties of one Android device. calculateChecksum turns them into a single CRC32 value.
 */
public class AndroidProfile extends BaseEntity {

    private static final long serialVersionUID = 3439900789953341331L;

    private String board;
    private String bootloader;
    private String brand;
    private String buildId;
    private String chameleonColorCode;
    private String chameleonHomeOperatorCarrierId;
    /**
     * Only stored here. calculateChecksum returns a fresh value, never writes this field, and does
     * not use it as input.
     */
    private Long checksum;
    private String device;
    private String display;
    private String fingerprint;
    private String hardware;
    private String host;
    private String manufacturer;
    private String model;
    private String product;
    private String radioVersion;
    private String tags;
    private Long buildTime;
    private String buildType;
    private String buildUser;
    private String versionCodeName;

    private String versionIncremental;

    private String versionRelease;

    private Integer versionSdkInt;

    /**
     * Kept in step with buildTime. The getter rebuilds it from a positive buildTime, and the
     * setter copies a non-null date back into buildTime.
     */
    private Date buildTimeDate;


    /**
     * Hashes every field except checksum and buildTimeDate. The append order is part of the
     * result, so reordering, adding or removing a field changes the value for the same device.
     * Checksums computed before such a change then no longer match. A null field adds nothing,
     * exactly like an empty string, so null and "" give the same checksum.
     */
    public Long calculateChecksum() {
        // Fields are joined with no separator, and numbers are appended as decimal text. For
        // example, versionRelease "6.0" followed by versionSdkInt 23 adds "6.023" to the input.
        StringBuilder sb = new StringBuilder().append(this.board == null ? "" : this.board)
                .append(this.bootloader == null ? "" : this.bootloader).append(this.brand == null ? "" : this.brand)
                .append(this.device == null ? "" : this.device).append(this.display == null ? "" : this.display)
                .append(this.fingerprint == null ? "" : this.fingerprint)
                .append(this.hardware == null ? "" : this.hardware).append(this.host == null ? "" : this.host)
                .append(this.buildId == null ? "" : this.buildId)
                .append(this.manufacturer == null ? "" : this.manufacturer)
                .append(this.model == null ? "" : this.model)
                .append(this.product == null ? "" : this.product)
                .append(this.radioVersion == null ? "" : this.radioVersion).append(this.tags == null ? "" : this.tags)
                .append(this.buildTime == null ? "" : this.buildTime)
                .append(this.buildType == null ? "" : this.buildType)
                .append(this.buildUser == null ? "" : this.buildUser)
                .append(this.versionCodeName == null ? "" : this.versionCodeName)
                .append(this.versionIncremental == null ? "" : this.versionIncremental)
                .append(this.versionRelease == null ? "" : this.versionRelease)
                .append(this.versionSdkInt == null ? "" : this.versionSdkInt)
                .append(this.chameleonColorCode == null ? "" : this.chameleonColorCode)
                .append(this.chameleonHomeOperatorCarrierId == null ? "" : this.chameleonHomeOperatorCarrierId);

        byte cfgData[] = sb.toString().getBytes(StandardCharsets.UTF_8);
        Checksum checksum = new CRC32();
        // CRC32 yields an unsigned 32-bit value from 0 to 4294967295 held in a long, so the
        // returned Long is never negative.
        checksum.update(cfgData, 0, cfgData.length);
        return new Long(checksum.getValue());
    }

    /**
     * @return the board
     */
    public String getBoard() {
        return board;
    }

    /**
     * @return the bootloader
     */
    public String getBootloader() {
        return bootloader;
    }

    /**
     * @return the brand
     */
    public String getBrand() {
        return brand;
    }

    /**
     * @return the buildId
     */
    public String getBuildId() {
        return buildId;
    }

    /**
     * @return the buildTime
     */
    public Long getBuildTime() {
        return buildTime;
    }

    /**
     * @return the build time as a date, refreshed from buildTime when it is positive
     */
    public Date getBuildTimeDate() {
        // A null, zero or negative buildTime leaves buildTimeDate as last stored. That may be
        // null, or a date set through setBuildTimeDate.
        if (buildTime != null && buildTime > 0) {
            buildTimeDate = new Date(buildTime);
        }
        return buildTimeDate;
    }

    /**
     * @return the buildType
     */
    public String getBuildType() {
        return buildType;
    }

    /**
     * @return the buildUser
     */
    public String getBuildUser() {
        return buildUser;
    }

    /**
     * @return the chameleonColorCode
     */
    public String getChameleonColorCode() {
        return chameleonColorCode;
    }

    /**
     * @return the chameleonHomeOperatorCarrierId
     */
    public String getChameleonHomeOperatorCarrierId() {
        return chameleonHomeOperatorCarrierId;
    }

    /**
     * @return the checksum
     */
    public Long getChecksum() {
        return checksum;
    }

    /**
     * @return the device
     */
    public String getDevice() {
        return device;
    }

    /**
     * @return the display
     */
    public String getDisplay() {
        return display;
    }

    /**
     * @return the fingerprint
     */
    public String getFingerprint() {
        return fingerprint;
    }

    /**
     * @return the hardware
     */
    public String getHardware() {
        return hardware;
    }

    /**
     * @return the host
     */
    public String getHost() {
        return host;
    }

    /**
     * @return the manufacturer
     */
    public String getManufacturer() {
        return manufacturer;
    }

    /**
     * @return the model
     */
    public String getModel() {
        return model;
    }

    /**
     * @return the product
     */
    public String getProduct() {
        return product;
    }

    /**
     * @return the radioVersion
     */
    public String getRadioVersion() {
        return radioVersion;
    }

    /**
     * @return the tags
     */
    public String getTags() {
        return tags;
    }

    /**
     * @return the versionCodeName
     */
    public String getVersionCodeName() {
        return versionCodeName;
    }

    /**
     * @return the versionIncremental
     */
    public String getVersionIncremental() {
        return versionIncremental;
    }

    /**
     * @return the versionRelease
     */
    public String getVersionRelease() {
        return versionRelease;
    }

    /**
     * @return the versionSdkInt
     */
    public Integer getVersionSdkInt() {
        return versionSdkInt;
    }

    /**
     * @param board the board to set
     */
    public void setBoard(String board) {
        this.board = board;
    }

    /**
     * @param bootloader the bootloader to set
     */
    public void setBootloader(String bootloader) {
        this.bootloader = bootloader;
    }

    /**
     * @param brand the brand to set
     */
    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * @param buildId the buildId to set
     */
    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    /**
     * @param buildTime the buildTime to set
     */
    public void setBuildTime(Long buildTime) {
        this.buildTime = buildTime;
    }

    /**
     * @param buildTimeDate the buildTimeDate to set; also updates buildTime when not null
     */
    public void setBuildTimeDate(Date buildTimeDate) {
        // A null date clears buildTimeDate but keeps the old buildTime. The next getBuildTimeDate
        // call rebuilds the date from that buildTime if it is positive. For example, with
        // buildTime 1000, setBuildTimeDate(null) followed by getBuildTimeDate returns new
        // Date(1000).
        if (buildTimeDate != null) {
            this.buildTime = buildTimeDate.getTime();
        }
        this.buildTimeDate = buildTimeDate;
    }

    /**
     * @param buildType the buildType to set
     */
    public void setBuildType(String buildType) {
        this.buildType = buildType;
    }

    /**
     * @param buildUser the buildUser to set
     */
    public void setBuildUser(String buildUser) {
        this.buildUser = buildUser;
    }

    /**
     * @param chameleonColorCode the chameleonColorCode to set
     */
    public void setChameleonColorCode(String chameleonColorCode) {
        this.chameleonColorCode = chameleonColorCode;
    }

    /**
     * @param chameleonHomeOperatorCarrierId the chameleonHomeOperatorCarrierId to set
     */
    public void setChameleonHomeOperatorCarrierId(String chameleonHomeOperatorCarrierId) {
        this.chameleonHomeOperatorCarrierId = chameleonHomeOperatorCarrierId;
    }

    /**
     * @param checksum
     *            the checksum to set
     */
    public void setChecksum(Long checksum) {
        this.checksum = checksum;
    }

    /**
     * @param device the device to set
     */
    public void setDevice(String device) {
        this.device = device;
    }

    /**
     * @param display the display to set
     */
    public void setDisplay(String display) {
        this.display = display;
    }

    /**
     * @param fingerprint the fingerprint to set
     */
    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    /**
     * @param hardware the hardware to set
     */
    public void setHardware(String hardware) {
        this.hardware = hardware;
    }

    /**
     * @param host the host to set
     */
    public void setHost(String host) {
        this.host = host;
    }

    /**
     * @param manufacturer the manufacturer to set
     */
    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    /**
     * @param model the model to set
     */
    public void setModel(String model) {
        this.model = model;
    }

    /**
     * @param product the product to set
     */
    public void setProduct(String product) {
        this.product = product;
    }

    /**
     * @param radioVersion the radioVersion to set
     */
    public void setRadioVersion(String radioVersion) {
        this.radioVersion = radioVersion;
    }

    /**
     * @param tags the tags to set
     */
    public void setTags(String tags) {
        this.tags = tags;
    }

    /**
     * @param versionCodeName the versionCodeName to set
     */
    public void setVersionCodeName(String versionCodeName) {
        this.versionCodeName = versionCodeName;
    }

    /**
     * @param versionIncremental the versionIncremental to set
     */
    public void setVersionIncremental(String versionIncremental) {
        this.versionIncremental = versionIncremental;
    }

    /**
     * @param versionRelease the versionRelease to set
     */
    public void setVersionRelease(String versionRelease) {
        this.versionRelease = versionRelease;
    }

    /**
     * @param versionSdkInt the versionSdkInt to set
     */
    public void setVersionSdkInt(Integer versionSdkInt) {
        this.versionSdkInt = versionSdkInt;
    }

    @Override
    public String toString() {
        return "AndroidProfile " + super.toString() + "["+
                "checksum="+checksum+
                ", board="+board+
                ", bootloader="+bootloader+
                ", brand="+brand+
                ", device="+device+
                ", display="+display+
                ", fingerprint="+fingerprint+
                ", hardware="+hardware+
                ", host="+host+
                ", buildId="+buildId+
                ", manufacturer="+manufacturer+
                ", model="+model+
                ", product="+product+
                ", radioVersion="+radioVersion+
                ", tags="+tags+
                ", buildTime="+buildTime+
                ", buildType="+buildType+
                ", buildUser="+buildUser+
                ", versionCodeName="+versionCodeName+
                ", versionIncremental="+versionIncremental+
                ", versionRelease="+versionRelease+
                ", versionSdkInt="+versionSdkInt+
                ", chameleonColorCode="+chameleonColorCode+
                ", chameleonHomeOperatorCarrierId="+chameleonHomeOperatorCarrierId+
                "]";
    }
}
