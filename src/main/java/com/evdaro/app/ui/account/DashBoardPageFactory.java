package com.evdaro.app.ui.account;

import com.evdaro.core.aem.entities.DashBoardPage;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Constructor reference that builds a DashBoardPage from the page content map.
final class DashBoardPageFactory extends kotlin.jvm.internal.Lambda<DashBoardPage> implements Function1<Map<String, ? extends Object>, DashBoardPage> {
    public static final DashBoardPageFactory INSTANCE = new DashBoardPageFactory();

    DashBoardPageFactory() {
        // One argument: the content map, which invoke passes to DashBoardPage's constructor.
        super(1);
    }

    @Override
    public final DashBoardPage invoke(Map<String, ? extends Object> p1) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        return new DashBoardPage(p1);
    }
}
