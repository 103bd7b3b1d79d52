package com.evdaro.app.ui.common.webview;

import com.evdaro.app.util.AppConstants;
import com.evdaro.core.authentication.entities.User;

import d.a.f0.n;

import kotlin.i0.d.k;
import kotlin.q;

final class BillingTypeMapper<T, R> implements n {
    public static final BillingTypeMapper INSTANCE = new BillingTypeMapper();

    BillingTypeMapper() {
    }

    /**
     * Only an owner role with ATST support gets "billing". Every other case, e.g. an owner without
     * support or a non-owner with support, gets "express billing".
     */
    public final String apply(q<? extends User.Role, Boolean> it) {
        k.e(it, "it");
        boolean isRowOwner = AppConstants.INSTANCE.getOwnerRoles().contains(it.c());
        Boolean isSupportedAtst = it.d();
        String billingType = "express billing";
        if (isRowOwner) {
            k.d(isSupportedAtst, "isSupportedAtst");
            if (isSupportedAtst.booleanValue()) {
                billingType = "billing";
            }
        }
        return billingType;
    }

    @Override
    public Object apply(Object o) {
        return apply((q) o);
    }
}
