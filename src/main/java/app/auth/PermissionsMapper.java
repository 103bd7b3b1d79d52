package app.auth;

import com.evdaro.core.authentication.entities.User;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Maps a stored user to its permissions. When the user has no permissions list, it falls back to
 * CollectionsKt.f().
 */
final class PermissionsMapper<T, R> implements Function<User, List<? extends User.Permission>> {
    public static final PermissionsMapper INSTANCE = new PermissionsMapper();

    @Override
    public final List<User.Permission> apply(User user) {
        List<User.Permission> permissions = user.getPermissions();
        return permissions != null ? permissions : CollectionsKt.emptyList();
    }
}
