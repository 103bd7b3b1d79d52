package app.auth;

import com.evdaro.core.authentication.entities.User;

import d.a.f0.n;

import java.util.List;

import kotlin.d0.q;

/**
 * Maps a stored user to its permissions. When the user has no permissions list, it falls back to
 * q.f().
 */
final class PermissionsMapper<T, R> implements n<User, List<? extends User.Permission>> {
    public static final PermissionsMapper INSTANCE = new PermissionsMapper();

    @Override
    public final List<User.Permission> apply(User user) {
        List<User.Permission> permissions = user.getPermissions();
        return permissions != null ? permissions : q.f();
    }
}
