/*
 * Turns a user's role and a support flag into the billing type label a web view is told about. The
 * result is "billing" only when the role is one of AppConstants' owner roles and the flag is true;
 * every other mix gives "express billing". Example: an owner with the flag false gets "express
 * billing".
 */
package com.evdaro.app.ui.common.webview;

import com.evdaro.app.util.AppConstants;
import com.evdaro.core.authentication.entities.User;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

final class BillingTypeMapper<T, R> implements Function {
    public static final BillingTypeMapper INSTANCE = new BillingTypeMapper();

    BillingTypeMapper() {
    }

    public final String apply(Pair<? extends User.Role, Boolean> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        boolean isRowOwner = AppConstants.INSTANCE.getOwnerRoles().contains(it.component1());
        Boolean isSupportedAtst = it.component2();
        String billingType = "express billing";
        if (isRowOwner) {
            // The flag is unboxed only for owner roles, so a null flag for any other role is never
            // read.
            Intrinsics.checkNotNullExpressionValue(isSupportedAtst, "isSupportedAtst");
            if (isSupportedAtst.booleanValue()) {
                billingType = "billing";
            }
        }
        return billingType;
    }

    @Override
    public Object apply(Object o) {
        return apply((Pair) o);
    }
}
