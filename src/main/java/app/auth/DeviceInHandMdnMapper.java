/*
 * Extracts the stored User's device-in-hand MDN for an RxJava map step, substituting an empty
 * string when the value is null.
 */
package app.auth;

import com.evdaro.core.authentication.entities.User;

import io.reactivex.functions.Function;

final class DeviceInHandMdnMapper<T, R> implements Function<User, String> {
    public static final DeviceInHandMdnMapper INSTANCE = new DeviceInHandMdnMapper();

    @Override
    public final String apply(User user) {
        String deviceInHandMDN = user.getDeviceInHandMDN();
        return deviceInHandMDN != null ? deviceInHandMDN : "";
    }
}
