/*
 * Extracts the stored User's email for an RxJava map step, substituting an empty string when the
 * email is null.
 */
package app.auth;

import com.evdaro.core.authentication.entities.User;

import io.reactivex.functions.Function;

final class EmailMapper<T, R> implements Function<User, String> {
    public static final EmailMapper INSTANCE = new EmailMapper();

    @Override
    public final String apply(User user) {
        String email = user.getEmail();
        return email != null ? email : "";
    }
}
