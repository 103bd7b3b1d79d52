/*
 * Tests that tapping the image on the product page opens a photo screen whose first image URL
 * starts with the backend's base URL. It also tests that tapping the Specs label's parent opens
 * the details screen with the section and device passed as intent extras.
 */
package com.evdaro.app.ui.sales.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.sales.SalesDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceImagesActivityTest {

    /**
     * Pre-order search for the first TextView whose text equals the given string exactly;
     * contentEquals compares characters, so styled text matches too. Returns null when nothing
     * matches.
     */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // The instanceof test sits in the loop condition, so a view that isn't a ViewGroup skips
        // the loop at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Job 5: from the product page the phone's photos open full screen, and its specs open on their own page. */
    @Test
    public void thePhotosAndTheSpecsOfThePhoneOpen() {
        ProductDetailsActivity pdp = ProductDetailsActivityTest.openFirstPhone();
        SalesDriver.tap(pdp.findViewById(ViewIds.deviceImage));
        DeviceImagesActivity photos = AppDriver.follow(pdp, DeviceImagesActivity.class);
        RecyclerView images = AppDriver.shown(photos, ViewIds.image_list);
        AppDriver.waitUntil("the photos", () -> images.getChildCount() > 0);
        // Only the first URL is checked, so the array must hold at least one entry.
        assertTrue(photos.getIntent().getStringArrayExtra("extra_device_images")[0].startsWith(AppDriver.backend().baseUrl()));

        // The tap goes to the label's parent view; if no Specs text is found, getParent throws a
        // NullPointerException.
        SalesDriver.tap((View) withText(pdp.getWindow().getDecorView(), "Specs").getParent());
        NewDeviceDetailsActivity specs = AppDriver.follow(pdp, NewDeviceDetailsActivity.class);
        assertEquals("section_specs", specs.getIntent().getStringExtra("details_section"));
        assertEquals("NWX1128MID", specs.getIntent().getStringExtra("UPGRADE_DEVICE_ID"));
    }
}
