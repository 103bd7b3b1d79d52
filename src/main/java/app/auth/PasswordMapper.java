/*
 * Extracts the stored User's password for an RxJava map step, returning an empty string whenever
 * the password is null.
 */
package app.auth;

import com.evdaro.core.authentication.entities.User;

import io.reactivex.functions.Function;

final class PasswordMapper<T, R> implements Function<User, String> {
    public static final PasswordMapper INSTANCE = new PasswordMapper();

    @Override
    public final String apply(User user) {
        String password = user.getPassword();
        return password != null ? password : "";
    }
}
