/*
 * Maps a user role to true when AppConstants' owner-role collection contains it; getBillingLabel
 * uses the result as the first flag of its pair.
 */
package com.evdaro.app.mvp;

import com.evdaro.app.util.AppConstants;
import com.evdaro.core.authentication.entities.User;

final class RoleAllowedPredicate implements io.reactivex.functions.Function<User.Role, Boolean> {
    public static final RoleAllowedPredicate INSTANCE = new RoleAllowedPredicate();

    @Override
    public final Boolean apply(final User.Role it) {
        return AppConstants.INSTANCE.getOwnerRoles().contains(it);
    }
}
