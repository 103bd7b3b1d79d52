package app.auth;

import com.evdaro.core.authentication.entities.User;

import d.a.f0.n;

/**
 * Maps a stored user to its password, using an empty string when absent.
 */
final class PasswordMapper<T, R> implements n<User, String> {
    public static final PasswordMapper INSTANCE = new PasswordMapper();

    @Override
    public final String apply(User user) {
        String password = user.getPassword();
        return password != null ? password : "";
    }
}
