package app.auth;

import com.evdaro.core.authentication.entities.User;

import d.a.f0.n;

/**
 * Maps a stored user to its device-in-hand MDN, using an empty string when the user has none.
 */
final class DeviceInHandMdnMapper<T, R> implements n<User, String> {
    public static final DeviceInHandMdnMapper INSTANCE = new DeviceInHandMdnMapper();

    @Override
    public final String apply(User user) {
        String deviceInHandMDN = user.getDeviceInHandMDN();
        return deviceInHandMDN != null ? deviceInHandMDN : "";
    }
}
