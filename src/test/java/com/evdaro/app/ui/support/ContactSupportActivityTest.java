/*
 * Tests the call-back request screen from start to finish. The signed-in line's number fills the
 * phone field, the reason field opens a dialog with a list, the second row's radio button is
 * picked and confirmed, and the call button posts the request once it is enabled. The test then
 * checks that the POST body carries the reason and that the banPtn and sessionId in the query
 * equal those in the JSON body.
 */
package com.evdaro.app.ui.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.care.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendStandIn;

/** Job 3: request a call-back for the signed-in user's line, about a reason picked from the list. */
@RunWith(RobolectricTestRunner.class)
public class ContactSupportActivityTest {
    @Test
    public void requestsACallBackAboutThePickedReason() {
        AppDriver.signIn();
        ContactSupportActivity activity = AppDriver.start(ContactSupportActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), ContactSupportActivity.class));

        EditText phone = AppDriver.shown(activity, ViewIds.phoneNumber_et);
        // The number arrives from the backend after start, so the field is polled instead of being
        // read at once.
        AppDriver.waitUntil("the line's number", () -> phone.getText().length() > 0);
        AppDriver.click(activity.findViewById(ViewIds.question_et));
        // The latest dialog is the reason list that the click on the question field just opened.
        Dialog reasons = ShadowDialog.getLatestDialog();
        RecyclerView list = reasons.findViewById(ViewIds.contentList);
        // Rows exist as children only after the adapter has data and is laid out, so getChildAt
        // would be null before this.
        AppDriver.waitUntil("the call-back reasons", () -> list.getChildCount() > 0);
        // Row index 1 is the reason that the next assertion expects in the field, "Technical
        // support".
        AppDriver.click(list.getChildAt(1).findViewById(R.id.selector_rb));
        AppDriver.click(reasons.findViewById(ViewIds.positive_btn));
        assertEquals("Technical support", ((EditText) activity.findViewById(ViewIds.question_et)).getText().toString());

        Button call = activity.findViewById(ViewIds.call_btn);
        // The button is polled until it is enabled before it is clicked.
        AppDriver.waitUntil("the call button enabled", call::isEnabled);
        AppDriver.click(call);
        AppDriver.waitUntil("the call-back request", () -> AppDriver.backend().lastRequest("POST", "v1/callback") != null);
        BackendStandIn.Received request = AppDriver.backend().lastRequest("POST", "v1/callback");
        assertTrue(request.body, request.body.contains("Technical support"));
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        // The query repeats fields from the JSON body, so each query value is compared with its
        // body counterpart and not with a fixed value.
        assertEquals(body.get("banPtn").getAsString(), request.query.get("banPtn"));
        assertEquals(body.get("sessionId").getAsString(), request.query.get("sessionId"));
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
