/*
 * Extracts the stored User's username for an RxJava map step, returning an empty string whenever
 * the username is null.
 */
package app.auth;

import com.evdaro.core.authentication.entities.User;

import io.reactivex.functions.Function;

final class UsernameMapper<T, R> implements Function<User, String> {
    public static final UsernameMapper INSTANCE = new UsernameMapper();

    @Override
    public final String apply(User user) {
        String username = user.getUsername();
        return username != null ? username : "";
    }
}
