/*
 * Describes an iOS device profile by model, system name and system version, and derives a CRC32
 * fingerprint of those three strings. calculateCheckSum only computes the value. Storing it takes
 * a separate setChecksum call, so the stored checksum goes stale if the fields change afterward.
 */
package com.evdaro.psdg.apis.model.device;

import com.evdaro.psdg.apis.model.system.BaseEntity;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

public class IosProfile extends BaseEntity {

	private static final long	serialVersionUID	= -462946128969159602L;
	private Long				checksum;
	private String				model;
	private String				systemName;
	private String				systemVersion;

	public Long calculateCheckSum() {
		// Null parts become empty strings, and the parts are joined with no separator. For
		// example, model null, name iOS and version 17 hash the same text as model iOS17 with the
		// other two fields null.
		StringBuilder builder = new StringBuilder(getModel() == null ? ""
				: getModel())
				.append(getSystemName() == null ? "" : getSystemName())
				.append(getSystemVersion() == null ? "" : getSystemVersion());

		byte bytes[] = builder.toString().getBytes(StandardCharsets.UTF_8);
		Checksum checksum = new CRC32();

		// update the current checksum with the specified array of bytes
		checksum.update(bytes, 0, bytes.length);

		// get the current checksum value
		Long checksumValue = new Long(checksum.getValue());

		// The result lies between 0 and 2^32-1. With all three fields null the input is empty and
		// the CRC32 value is 0.
		return checksumValue;
	}

	public Long getChecksum() {
		return checksum;
	}

	public String getModel() {
		return model;
	}

	public String getSystemName() {
		return systemName;
	}

	public String getSystemVersion() {
		return systemVersion;
	}

	public void setChecksum(Long checksum) {
		this.checksum = checksum;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	public void setSystemVersion(String systemVersion) {
		this.systemVersion = systemVersion;
	}

	@Override
	public String toString() {
		return "IosProfile " + super.toString() + "[checksum=" + checksum
				+ ", model=" + model + ", systemName=" + systemName
				+ ", systemVersion=" + systemVersion + "]";
	}
}
