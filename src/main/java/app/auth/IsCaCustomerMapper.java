package app.auth;

import com.evdaro.core.authentication.entities.User;

import d.a.f0.n;

/**
 * Passes the flag through unchanged, with no default for a missing value.
 */
final class IsCaCustomerMapper<T, R> implements n<User, Boolean> {
    public static final IsCaCustomerMapper INSTANCE = new IsCaCustomerMapper();

    @Override
    public final Boolean apply(User user) {
        return user.isCACustomer();
    }
}
