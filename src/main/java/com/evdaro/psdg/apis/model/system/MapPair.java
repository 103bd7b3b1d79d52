/*
 * One key/value entry of a stored map: it names its parent map by id, carries a key, an optional
 * locale and a group, and keeps the value as a JDBC Clob alongside a byte value type code.
 */
package com.evdaro.psdg.apis.model.system;

import java.sql.Clob;

public class MapPair extends BaseEntity {
	private static final long serialVersionUID = 5299374728966727550L;
	private Long parentMapId;
	/**
	 * Primitive byte, so an unset type code reads as 0 rather than null, unlike the boxed id
	 * fields.
	 */
	private byte mapPairTypeCode;
	private String keyName;
	private String locale;
	private Clob value;
	private byte valueType;
	private Short mapGroupId;
	private Long optionalMaskCode;

	public String getKeyName() {
		return keyName;
	}

	public String getLocale() {
		return locale;
	}

	public Short getMapGroupId() {
		return mapGroupId;
	}

	public byte getMapPairTypeCode() {
		return mapPairTypeCode;
	}

	public Long getOptionalMaskCode() {
		return optionalMaskCode;
	}

	public Long getParentMapId() {
		return parentMapId;
	}

	public Clob getValue() {
		return value;
	}

	public byte getValueType() {
		return valueType;
	}

	public void setKeyName(String keyName) {
		this.keyName = keyName;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public void setMapGroupId(Short mapGroupId) {
		this.mapGroupId = mapGroupId;
	}

	public void setMapPairTypeCode(byte mapPairTypeCode) {
		this.mapPairTypeCode = mapPairTypeCode;
	}

	public void setOptionalMaskCode(Long optionalMaskCode) {
		this.optionalMaskCode = optionalMaskCode;
	}

	public void setParentMapId(Long parentMapId) {
		this.parentMapId = parentMapId;
	}

	public void setValue(Clob value) {
		this.value = value;
	}

	public void setValueType(byte valueType) {
		this.valueType = valueType;
	}

	/**
	 * The value is printed through the Clob object's own toString, not by reading its characters,
	 * so the text content does not appear here.
	 */
	@Override
	public String toString() {
		return "MapPair " + super.toString() + "[parentMapId=" + parentMapId + ", mapPairTypeCode="
				+ mapPairTypeCode + ", keyName=" + keyName + ", locale=" + locale + ", value=" + value + ", valueType="
				+ valueType + ", mapGroupId=" + mapGroupId + ", optionalMaskCode=" + optionalMaskCode + "]";
	}
}
