package app.auth;

import com.evdaro.core.authentication.entities.User;

import d.a.f0.n;

/**
 * Passes the ban user name through unchanged, with no empty-string default.
 */
final class BanUserNameMapper<T, R> implements n<User, String> {
    public static final BanUserNameMapper INSTANCE = new BanUserNameMapper();

    @Override
    public final String apply(User user) {
        return user.getBanUserName();
    }
}
