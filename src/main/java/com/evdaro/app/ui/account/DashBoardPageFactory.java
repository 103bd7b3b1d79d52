package com.evdaro.app.ui.account;

import com.evdaro.core.aem.entities.DashBoardPage;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.i0.d.k;

// Constructor reference that builds a DashBoardPage from the page content map.
final class DashBoardPageFactory extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1<Map<String, ? extends Object>, DashBoardPage> {
    public static final DashBoardPageFactory INSTANCE = new DashBoardPageFactory();

    DashBoardPageFactory() {
        // The descriptor names DashBoardPage's one-argument Map constructor, the same one invoke
        // calls.
        super(1, DashBoardPage.class, "<init>", "<init>(Ljava/util/Map;)V", 0);
    }

    @Override
    public final DashBoardPage invoke(Map<String, ? extends Object> p1) {
        k.e(p1, "p1");
        return new DashBoardPage(p1);
    }
}
