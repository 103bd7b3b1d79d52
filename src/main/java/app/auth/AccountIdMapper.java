/*
 * Extracts the stored User's account id for an RxJava map step, returning an empty string in place
 * of null.
 */
package app.auth;

import com.evdaro.core.authentication.entities.User;

import io.reactivex.functions.Function;

final class AccountIdMapper<T, R> implements Function<User, String> {
    public static final AccountIdMapper INSTANCE = new AccountIdMapper();

    @Override
    public final String apply(User user) {
        String accountId = user.getAccountId();
        return accountId != null ? accountId : "";
    }
}
