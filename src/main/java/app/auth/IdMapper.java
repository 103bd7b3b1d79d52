package app.auth;

import com.evdaro.core.authentication.entities.User;

import d.a.f0.n;

/**
 * Maps a stored user to its id, using an empty string when absent.
 */
final class IdMapper<T, R> implements n<User, String> {
    public static final IdMapper INSTANCE = new IdMapper();

    @Override
    public final String apply(User user) {
        String id = user.getId();
        return id != null ? id : "";
    }
}
