/*
 * Adapts a page-content map into an EBillPage through a shared singleton function object, which
 * EbillPresenter passes to the content interactor when it fetches the e-bill page component.
 */
package com.evdaro.app.ui.billing.ebill;

import com.evdaro.core.aem.entities.EBillPage;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class EbillPageFactory
implements Function1<Map<String, ? extends Object>, EBillPage> {
    public static final EbillPageFactory INSTANCE = new EbillPageFactory();

    EbillPageFactory() {
    }

    @Override
    public final EBillPage invoke(Map<String, ? extends Object> content) {
        return new EBillPage(content);
    }
}
