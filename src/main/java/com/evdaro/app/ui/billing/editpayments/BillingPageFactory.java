/*
 * Wraps the PaBillingPage constructor as a Kotlin function object, so the shared INSTANCE can turn
 * a raw content map into a PaBillingPage.
 */
package com.evdaro.app.ui.billing.editpayments;

import com.evdaro.core.aem.entities.PaBillingPage;

import java.util.Map;

final class BillingPageFactory implements kotlin.jvm.functions.Function1<Map<String, ? extends Object>, PaBillingPage> {
    public static final BillingPageFactory INSTANCE = new BillingPageFactory();

    BillingPageFactory() {
    }

    @Override
    public final PaBillingPage invoke(Map<String, ? extends Object> map) {
        return new PaBillingPage(map);
    }
}
