/*
 * Reads the stored User's isMigrated flag as a Boolean through one shared, stateless INSTANCE for
 * map steps.
 */
package app.auth;

import com.evdaro.core.authentication.entities.User;

import io.reactivex.functions.Function;

final class IsMigratedMapper<T, R> implements Function<User, Boolean> {
    public static final IsMigratedMapper INSTANCE = new IsMigratedMapper();

    @Override
    public final Boolean apply(User user) {
        return user.isMigrated();
    }
}
