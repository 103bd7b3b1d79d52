/*
 * Maps a User to its in-hand device MDN for fetchDeviceMdn, turning a null MDN into the empty
 * string. One shared stateless INSTANCE is created in the static initializer.
 */
package com.evdaro.app.ui.account.profile;

import com.evdaro.core.authentication.entities.User;

import io.reactivex.functions.Function;

final class DeviceMdnExtractor<T, R> implements Function<User, String> {
	final public static DeviceMdnExtractor INSTANCE;

	@Override
	final public String apply(User it) {
		String deviceInHandMDN = it.getDeviceInHandMDN();
		if (deviceInHandMDN == null) {
			deviceInHandMDN = "";
		}
		return deviceInHandMDN;
	}

	static {
		DeviceMdnExtractor instance = new DeviceMdnExtractor();
		INSTANCE = instance;
	}
}
