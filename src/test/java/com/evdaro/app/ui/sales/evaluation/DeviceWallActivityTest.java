package com.evdaro.app.ui.sales.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.sales.SalesDriver;
import com.evdaro.care.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.Test;
import standin.backend.BackendStandIn;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DeviceWallActivityTest {

    /** The device wall for upgrading Dana's line, as the shopping intent opens it. */
    static DeviceWallActivity openForDana() {
        ShoppingIntentActivity lines = ShoppingIntentActivityTest.openForPhones();
        SalesDriver.tap(((RecyclerView) lines.findViewById(ViewIds.actionsList)).getChildAt(2));
        DeviceWallActivity wall = AppDriver.follow(lines, DeviceWallActivity.class);
        RecyclerView devices = AppDriver.shown(wall, ViewIds.deviceWallContent);
        AppDriver.waitUntil("the devices", () -> names(devices).contains("Northwind X1 Pro"));
        return wall;
    }

    static List<String> names(RecyclerView devices) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < devices.getChildCount(); i++) {
            if (devices.getChildAt(i).findViewById(ViewIds.deviceName) != null) {
                names.add(ShoppingIntentActivityTest.text(devices.getChildAt(i), ViewIds.deviceName));
            }
        }
        return names;
    }

    /** Job 3: upgrading a line lists the phones sold for that line's upgrade, sorted and filtered by the chips, each of which a finger taps on a narrow screen. */
    @Test
    @Config(qualifiers = "w320dp-h640dp")
    public void upgradingDanasLineShowsThePhonesForHerUpgrade() {
        DeviceWallActivity wall = openForDana();
        assertTrue(names(wall.findViewById(ViewIds.deviceWallContent)).size() >= 2);
        Map<String, String> lookup = null;
        for (BackendStandIn.Received r : AppDriver.backend().requests()) {
            lookup = r.path.endsWith("lookup/accounts/912345678/devices") ? r.query : lookup;
        }
        assertEquals("UPGRADE", lookup.get("flow"));
        assertEquals("10001", lookup.get("subscriberId"));
        assertEquals("PHONES", lookup.get("deviceType"));
        // Only a phone on a deal says so: the Harbor S20 (a monthly credit) does, the Northwind X1 (none) doesn't.
        RecyclerView shownFirst = wall.findViewById(ViewIds.deviceWallContent);
        assertEquals("Northwind X1", ShoppingIntentActivityTest.text(shownFirst.getChildAt(1), ViewIds.deviceName));
        assertNull(DeviceImagesActivityTest.withText(shownFirst.getChildAt(1), "Deals available"));

        // Each sort chip in turn, the monthly price last, then each filter chip, Harbor's last.
        SalesDriver.touch(wall.findViewById(ViewIds.sortFab));
        RecyclerView devices = wall.findViewById(ViewIds.deviceWallContent);
        RecyclerView sorts = wall.findViewById(R.id.sortList);
        for (String sort : List.of("Rating", "Price today", "Featured", "Monthly price")) {
            SalesDriver.touch(SalesDriver.chip(sorts, sort));
            AppDriver.waitUntil(sort + " alone checked", () -> SalesDriver.checkedChips(sorts).equals(List.of(sort)));
        }
        AppDriver.waitUntil("the cheapest a month first", () -> names(devices).indexOf("Harbor S20") == 0);
        RecyclerView filters = wall.findViewById(R.id.filterList);
        // The sort button keeps clear of the open sheet's chip rows, which a finger's tap on a chip would hit.
        assertFalse("the sort button covers the sort chips", overlap(wall.findViewById(ViewIds.sortFab), sorts));
        assertFalse("the sort button covers the filter chips", overlap(wall.findViewById(ViewIds.sortFab), filters));
        // A user sees each chip's phones before tapping the next one.
        Map<String, Predicate<List<String>>> shown = new LinkedHashMap<>();
        shown.put("Northwind", names -> !names.isEmpty() && names.stream().allMatch(name -> name.startsWith("Northwind")));
        shown.put("All phones", names -> names.contains("Harbor S20") && names.contains("Northwind X1 Pro"));
        shown.put("Harbor", names -> names.equals(List.of("Harbor S20")));
        for (Map.Entry<String, Predicate<List<String>>> filter : shown.entrySet()) {
            SalesDriver.touch(SalesDriver.chip(filters, filter.getKey()));
            AppDriver.waitUntil(filter.getKey() + " alone checked", () -> SalesDriver.checkedChips(filters).equals(List.of(filter.getKey())));
            AppDriver.waitUntil(filter.getKey() + "'s phones", () -> filter.getValue().test(names(devices)));
        }
        assertNotNull(DeviceImagesActivityTest.withText(devices.getChildAt(1), "Deals available"));
    }

    /** Whether the two views' areas on the screen meet. */
    private static boolean overlap(View a, View b) {
        Rect first = new Rect();
        Rect second = new Rect();
        return a.getGlobalVisibleRect(first) && b.getGlobalVisibleRect(second) && Rect.intersects(first, second);
    }
}
