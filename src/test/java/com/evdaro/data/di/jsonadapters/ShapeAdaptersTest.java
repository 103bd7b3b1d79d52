/*
 * Builds one Moshi with two custom adapters added ahead of the Kotlin reflection factory, so the
 * custom ones are used for their types. It then checks how they handle JSON whose shape varies: a
 * plan service detail sent as an array or as an object, and a targeter object whose key is its
 * name.
 */
package com.evdaro.data.di.jsonadapters;

import static org.junit.Assert.assertEquals;

import com.evdaro.core.aem.entities.PlanServiceDetailsResponse.PlanServiceDetail;
import com.evdaro.core.sales.entities.promotions.DashboardTargeter;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import org.junit.Test;

public class ShapeAdaptersTest {
    private final Moshi moshi = new Moshi.Builder()
            .add(new PlanServicesAdapter())
            .add(new DashboardTargeterAdapter())
            .add(new KotlinJsonAdapterFactory())
            .build();

    @Test
    public void planServiceDetailGivenAsArrayKeepsTheLastElement() throws Exception {
        JsonAdapter<PlanServiceDetail> adapter = moshi.adapter(PlanServiceDetail.class);
        // From an array of details only the last is kept, so the element with datatype b wins over
        // a.
        assertEquals("b", adapter.fromJson("[{\"datatype\":\"a\"},{\"datatype\":\"b\"}]").getDataType());
        assertEquals("c", adapter.fromJson("{\"datatype\":\"c\"}").getDataType());
    }

    @Test
    public void dashboardTargeterIsNamedAfterItsKey() throws Exception {
        DashboardTargeter targeter = moshi.adapter(DashboardTargeter.class)
                .fromJson("{\"/SprintApp/MyApp/Dashboard/DashboardCarousel\":[]}");
        // The object's key, not any field inside it, becomes the name.
        assertEquals("/SprintApp/MyApp/Dashboard/DashboardCarousel", targeter.getName());
    }

    @Test(expected = JsonDataException.class)
    public void dashboardTargeterWithoutItsKeyIsRejected() throws Exception {
        // An object without the expected key throws instead of yielding an unnamed targeter.
        moshi.adapter(DashboardTargeter.class).fromJson("{\"other\":[]}");
    }
}
