package app.auth;

import com.evdaro.core.authentication.entities.User;

import d.a.f0.n;

/**
 * Passes the flag through unchanged, with no default for a missing value.
 */
final class IsSupportedAtstMapper<T, R> implements n<User, Boolean> {
    public static final IsSupportedAtstMapper INSTANCE = new IsSupportedAtstMapper();

    @Override
    public final Boolean apply(User user) {
        return user.isSupportedATST();
    }
}
