package app.auth;

import com.evdaro.core.authentication.entities.User;

import d.a.f0.n;

/**
 * Maps a stored user to its account id, using an empty string when absent.
 */
final class AccountIdMapper<T, R> implements n<User, String> {
    public static final AccountIdMapper INSTANCE = new AccountIdMapper();

    @Override
    public final String apply(User user) {
        String accountId = user.getAccountId();
        return accountId != null ? accountId : "";
    }
}
