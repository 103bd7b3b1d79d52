package com.evdaro.app.ui.support.reportissue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.service.SubmitIssueService;
import com.evdaro.app.ui.support.SupportScreens;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

import standin.backend.BackendStandIn;

/**
 * Jobs 9, 10 and 12: a network issue is reported at an address chosen on the map (location
 * permission turned down), and the queued report is uploaded by the scheduled job.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportIssueActivityTest {
    @Test
    public void reportsAnIssueAtAnAddressChosenOnTheMap() {
        ReportIssueActivity report = fillReport();
        assertTrue(SupportScreens.showsText(report, "100 Main St, Springfield, IL 62701"));
        AppDriver.click(report.findViewById(ViewIds.button_issue_submit));

        // "Dropped calls" is a poor experience: the follow-up screen gets its code.
        ReportIssueConfirmationActivity confirmation = AppDriver.follow(report, ReportIssueConfirmationActivity.class);
        assertEquals("DC", confirmation.getIntent().getStringExtra("report_issue_code"));
    }

    @Test
    public void theQueuedReportIsUploadedByTheScheduledJob() {
        ReportIssueActivity report = fillReport();
        ((EditText) report.findViewById(ViewIds.comment_et)).setText("Calls drop on Main St");
        AppDriver.click(report.findViewById(ViewIds.button_issue_submit));
        AppDriver.follow(report, ReportIssueConfirmationActivity.class);

        JobScheduler scheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
        assertNotNull(scheduler.getPendingJob(SubmitIssueService.Companion.getJobId()));
        SubmitIssueService service = Robolectric.buildService(SubmitIssueService.class).create().get();
        service.onStartJob(Shadow.newInstanceOf(JobParameters.class));
        AppDriver.waitUntil("the job finished", () -> shadowOf(service).getIsJobFinished());

        BackendStandIn.Received upload = AppDriver.backend().lastRequest("POST", "v1/reportissue/accounts/912345678/subscriptions/10001/issues");
        assertNotNull(upload);
        JsonObject issue = JsonParser.parseString(upload.body).getAsJsonObject();
        assertEquals("DC", issue.get("type").getAsString());
        assertEquals("Calls drop on Main St", issue.get("comments").getAsString());
        assertEquals("Springfield", issue.getAsJsonObject("address").get("city").getAsString());
    }

    /** Signs in, turns down the location permission, picks "Dropped calls" and an address on the map. */
    private static ReportIssueActivity fillReport() {
        AppDriver.signIn();
        ReportIssueActivity report = AppDriver.start(ReportIssueActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), ReportIssueActivity.class).putExtra("enterReportIssue", true));
        report.onRequestPermissionsResult(888, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
            new int[] {PackageManager.PERMISSION_DENIED});
        RecyclerView issues = AppDriver.shown(report, ViewIds.rvIssuesList);
        AppDriver.waitUntil("the issue types", () -> issues.getChildCount() > 0);
        AppDriver.click(SupportScreens.clickableWithText(report, "Dropped calls"));
        // An issue alone is not enough: the report needs a location first.
        Button submit = report.findViewById(ViewIds.button_issue_submit);
        assertFalse(submit.isEnabled());

        // The device's geocoder knows the address at the map's starting point.
        Address found = new Address(Locale.US);
        found.setAddressLine(0, "100 Main St, Springfield, IL 62701");
        found.setLocality("Springfield");
        found.setAdminArea("IL");
        found.setPostalCode("62701");
        found.setCountryCode("US");
        found.setLatitude(38.9156);
        found.setLongitude(-94.6587);
        shadowOf(report.presenter.getContextManager().getGeocoder()).setFromLocation(Collections.singletonList(found));
        AppDriver.click(report.findViewById(ViewIds.use_map_button));

        ReportIssueLocationMapActivity map = AppDriver.follow(report, ReportIssueLocationMapActivity.class);
        AppDriver.waitUntil("the map's address", () -> SupportScreens.showsText(map, "100 Main St"));
        AppDriver.click(map.findViewById(ViewIds.addMapLocation));
        shadowOf(report).receiveResult(map.getIntent(), shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        AppDriver.waitUntil("submit enabled", submit::isEnabled);
        return report;
    }
}
