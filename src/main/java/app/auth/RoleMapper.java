/*
 * Extracts the stored User's role for an RxJava map step, falling back to User.Role.UNKNOWN when
 * no role is set.
 */
package app.auth;

import com.evdaro.core.authentication.entities.User;

import io.reactivex.functions.Function;

final class RoleMapper<T, R> implements Function<User, User.Role> {
    public static final RoleMapper INSTANCE = new RoleMapper();

    @Override
    public final User.Role apply(User user) {
        User.Role role = user.getRole();
        return role != null ? role : User.Role.UNKNOWN;
    }
}
