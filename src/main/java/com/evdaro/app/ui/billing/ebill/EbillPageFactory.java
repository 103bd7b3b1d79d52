package com.evdaro.app.ui.billing.ebill;

import com.evdaro.core.aem.entities.EBillPage;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function reference to the EBillPage constructor, letting the page-content interactor build the
 * page from its content map.
 */
final class EbillPageFactory
extends FunctionReferenceImpl implements Function1<Map<String, ? extends Object>, EBillPage> {
    public static final EbillPageFactory INSTANCE = new EbillPageFactory();

    EbillPageFactory() {
        // Arity 1, plus the constructor name and signature that describe the referenced target.
        super(1, EBillPage.class, "<init>", "<init>(Ljava/util/Map;)V", 0);
    }

    @Override
    public final EBillPage invoke(Map<String, ? extends Object> content) {
        return new EBillPage(content);
    }
}
