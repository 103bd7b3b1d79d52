/*
 * Reads the stored User's isCACustomer flag as a Boolean, shared through one stateless INSTANCE
 * for map steps.
 */
package app.auth;

import com.evdaro.core.authentication.entities.User;

import io.reactivex.functions.Function;

final class IsCaCustomerMapper<T, R> implements Function<User, Boolean> {
    public static final IsCaCustomerMapper INSTANCE = new IsCaCustomerMapper();

    @Override
    public final Boolean apply(User user) {
        return user.isCACustomer();
    }
}
