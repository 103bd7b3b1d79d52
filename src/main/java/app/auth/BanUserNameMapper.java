/*
 * Extracts the stored User's ban user name for an RxJava map step, passing the value through
 * exactly as stored.
 */
package app.auth;

import com.evdaro.core.authentication.entities.User;

import io.reactivex.functions.Function;

final class BanUserNameMapper<T, R> implements Function<User, String> {
    public static final BanUserNameMapper INSTANCE = new BanUserNameMapper();

    @Override
    public final String apply(User user) {
        return user.getBanUserName();
    }
}
