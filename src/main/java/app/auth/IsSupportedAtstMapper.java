/*
 * Reads the stored User's isSupportedATST flag as a Boolean through one shared, stateless INSTANCE
 * for map steps.
 */
package app.auth;

import com.evdaro.core.authentication.entities.User;

import io.reactivex.functions.Function;

final class IsSupportedAtstMapper<T, R> implements Function<User, Boolean> {
    public static final IsSupportedAtstMapper INSTANCE = new IsSupportedAtstMapper();

    @Override
    public final Boolean apply(User user) {
        return user.isSupportedATST();
    }
}
