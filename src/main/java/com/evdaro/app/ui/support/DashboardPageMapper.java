/*
 * Adapts a raw key-value map into a DashBoardPage as a Kotlin function, so the dashboard-page
 * request can take one shared instance as its mapper.
 */
package com.evdaro.app.ui.support;

import com.evdaro.core.aem.entities.DashBoardPage;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class DashboardPageMapper implements Function1<Map<String, ? extends Object>, DashBoardPage> {
    public static final DashboardPageMapper INSTANCE = new DashboardPageMapper();

    public final DashBoardPage invoke(Map map) {
        return new DashBoardPage(map);
    }

    DashboardPageMapper() {
    }
}
