/*
 * Extracts the stored User's id for an RxJava map step, returning an empty string when it is null.
 */
package app.auth;

import com.evdaro.core.authentication.entities.User;

import io.reactivex.functions.Function;

final class IdMapper<T, R> implements Function<User, String> {
    public static final IdMapper INSTANCE = new IdMapper();

    @Override
    public final String apply(User user) {
        String id = user.getId();
        return id != null ? id : "";
    }
}
