package com.evdaro.app.ui.support.reportissue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.SearchManager;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.dialog.SelectorDialog;
import com.evdaro.app.service.SubmitIssueService;
import com.evdaro.app.ui.account.AccountDashboardTest;
import com.evdaro.app.ui.account.profile.AccountProfileTest;
import com.evdaro.app.ui.sales.SalesDriver;
import com.evdaro.app.ui.support.SupportActivity;
import com.evdaro.app.ui.support.SupportActivityTest;
import com.evdaro.app.ui.support.SupportScreens;
import com.evdaro.care.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendStandIn;

/**
 * Jobs 9, 10 and 12: a network issue is reported at an address chosen on the map or found by
 * search (location permission turned down), and the queued report is uploaded by the scheduled job.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReportIssueActivityTest.DeviceGeocoder.class)
public class ReportIssueActivityTest {
    @Test
    public void reportsAnIssueAtAnAddressChosenOnTheMap() {
        ReportIssueActivity report = fillReport("Poor", "Slow data");
        assertTrue(SupportScreens.showsText(report, "100 Main St, Springfield, IL 62701"));
        AppDriver.click(report.findViewById(ViewIds.button_issue_submit));

        // "Slow data" is a poor data experience: the follow-up screen offers to call us, in the dialer.
        ReportIssueConfirmationActivity confirmation = AppDriver.follow(report, ReportIssueConfirmationActivity.class);
        AppDriver.click(AppDriver.shown(confirmation, ViewIds.contactUsButton));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100100", dial.getDataString());
    }

    /** A good experience needs no issue type: the user is thanked, and the stand-in takes the rating. */
    @Test
    public void aGoodExperienceIsThanked() {
        ReportIssueActivity report = fillReport("Good", null);
        assertEquals("GOOD", submitAndUpload(report).get("type").getAsString());
        AppDriver.waitUntil("the thanks", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
            && AccountProfileTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Thank you"));
    }

    @Test
    public void theQueuedReportIsUploadedByTheScheduledJob() {
        ReportIssueActivity report = fillReport("Poor", "No signal");
        // Back on Poor, the list opens with No signal still chosen, and the user changes it to Dropped calls.
        AppDriver.click(SupportScreens.clickableWithText(report, "Poor"));
        SelectorDialog types = (SelectorDialog) ShadowDialog.getLatestDialog();
        RecyclerView rows = types.findViewById(ViewIds.contentList);
        assertTrue("No signal is still chosen", ((RadioButton) AccountDashboardTest.childShowing(rows, "No signal").findViewById(R.id.item_rb)).isChecked());
        SalesDriver.tap(AccountDashboardTest.childShowing(rows, "Dropped calls").findViewById(R.id.item_rb));
        SalesDriver.tap(types.positiveButton);
        // Poor once more, left with Cancel: Dropped calls is still the type sent.
        AppDriver.click(SupportScreens.clickableWithText(report, "Poor"));
        SalesDriver.tap(ShadowDialog.getLatestDialog().findViewById(ViewIds.negative_btn));
        ((EditText) report.findViewById(ViewIds.comment_et)).setText("Calls drop on Main St");
        JsonObject issue = submitAndUpload(report);
        assertEquals("DC", issue.get("type").getAsString());
        assertEquals("Calls drop on Main St", issue.get("comments").getAsString());
        assertEquals("Springfield", issue.getAsJsonObject("address").get("city").getAsString());
    }

    @Test
    public void reportsAnIssueAtAnAddressFoundBySearch() {
        ReportIssueActivity report = openReport("Poor", "Dropped calls");
        ReportIssueLocationMapActivity map = openMap(report);
        Intent opened = map.getIntent();
        // The search box hands its query to this searchable single-top screen as the platform does.
        map.onNewIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "95th St, Overland"));
        AppDriver.waitUntil("the found address", () -> SupportScreens.showsText(map, "11149 W 95th St"));
        useMapLocation(report, map, opened);
        assertTrue(SupportScreens.showsText(report, "11149 W 95th St, Overland Park, KS 66214"));

        assertEquals("Overland Park", submitAndUpload(report).getAsJsonObject("address").get("city").getAsString());
    }

    @Test
    public void aSearchTheGeocoderCantPlaceSaysSo() {
        ReportIssueLocationMapActivity map = openMap(openReport("Poor", "Dropped calls"));
        map.onNewIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Nowhere Lane"));
        AppDriver.waitUntil("the miss shown", () -> SupportScreens.showsText(map, "No current location"));
    }

    /** Signs in, turns down the location permission, rates the experience (with its issue type, if any) and picks an address on the map. */
    private static ReportIssueActivity fillReport(String rating, String issueType) {
        ReportIssueActivity report = openReport(rating, issueType);
        ReportIssueLocationMapActivity map = openMap(report);
        useMapLocation(report, map, map.getIntent());
        return report;
    }

    /**
     * Signs in, opens the report from Support, turns down the location permission and rates the experience, with its issue
     * type if any. As on a busy device, the data store answers whether one may report only once the loading panel is drawn.
     */
    private static ReportIssueActivity openReport(String rating, String issueType) {
        SupportActivity hub = SupportActivityTest.hub();
        CountDownLatch drawn = new CountDownLatch(1);
        AppDriver.inIoOrder(() -> {
            Schedulers.io().scheduleDirect(() -> {
                try {
                    drawn.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
            AppDriver.click(SupportScreens.clickableWithText(hub, "Report a network issue"));
        });
        AppDriver.waitUntil("the loading panel drawn", () -> !hub.getWindow().getDecorView().isLayoutRequested());
        drawn.countDown();
        ReportIssueActivity report = AppDriver.follow(hub, ReportIssueActivity.class);
        report.onRequestPermissionsResult(888, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
            new int[] {PackageManager.PERMISSION_DENIED});
        RecyclerView issues = AppDriver.shown(report, ViewIds.rvIssuesList);
        AppDriver.waitUntil("the ratings", () -> issues.getChildCount() > 0);
        AppDriver.click(SupportScreens.clickableWithText(report, rating));
        if (issueType != null) {
            SelectorDialog types = (SelectorDialog) ShadowDialog.getLatestDialog();
            RecyclerView rows = types.findViewById(ViewIds.contentList);
            AppDriver.waitUntil("the issue types", () -> rows.getChildCount() > 0);
            SalesDriver.tap(AccountDashboardTest.childShowing(rows, issueType).findViewById(R.id.item_rb));
            SalesDriver.tap(types.positiveButton);
        }
        // A rating alone is not enough: the report needs a location first.
        assertFalse(report.findViewById(ViewIds.button_issue_submit).isEnabled());
        return report;
    }

    /** Opens the map, which shows the address the device's geocoder knows at its starting point. */
    private static ReportIssueLocationMapActivity openMap(ReportIssueActivity report) {
        DeviceGeocoder.KNOWN.clear();
        DeviceGeocoder.KNOWN.add(address("100 Main St, Springfield, IL 62701", "Springfield", "IL", "62701", 38.9156, -94.6587));
        DeviceGeocoder.KNOWN.add(address("11149 W 95th St, Overland Park, KS 66214", "Overland Park", "KS", "66214", 38.9547, -94.7169));
        AppDriver.click(report.findViewById(ViewIds.use_map_button));
        ReportIssueLocationMapActivity map = AppDriver.follow(report, ReportIssueLocationMapActivity.class);
        AppDriver.waitUntil("the map's address", () -> SupportScreens.showsText(map, "100 Main St"));
        return map;
    }

    /** Takes the map's address back to the report, which opened the map with the given intent. */
    private static void useMapLocation(ReportIssueActivity report, ReportIssueLocationMapActivity map, Intent opened) {
        AppDriver.click(map.findViewById(ViewIds.addMapLocation));
        shadowOf(report).receiveResult(opened, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        Button submit = report.findViewById(ViewIds.button_issue_submit);
        AppDriver.waitUntil("submit enabled", submit::isEnabled);
    }

    /** Submits the report, runs the upload job it schedules and returns the issue the backend received. */
    private static JsonObject submitAndUpload(ReportIssueActivity report) {
        AppDriver.click(report.findViewById(ViewIds.button_issue_submit));
        JobScheduler scheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
        AppDriver.waitUntil("the upload scheduled", () -> scheduler.getPendingJob(SubmitIssueService.Companion.getJobId()) != null);
        SubmitIssueService service = Robolectric.buildService(SubmitIssueService.class).create().get();
        service.onStartJob(Shadow.newInstanceOf(JobParameters.class));
        AppDriver.waitUntil("the job finished", () -> shadowOf(service).getIsJobFinished());
        // A refused upload stays queued for a retry, scheduled later; an accepted one leaves only the job scheduled at once.
        assertEquals("the stand-in refused the report", 0, scheduler.getPendingJob(SubmitIssueService.Companion.getJobId()).getMinLatencyMillis());

        BackendStandIn.Received upload = AppDriver.backend().lastRequest("POST", "v1/reportissue/accounts/912345678/subscriptions/10001/issues");
        assertNotNull(upload);
        return JsonParser.parseString(upload.body).getAsJsonObject();
    }

    private static Address address(String line, String city, String state, String zip, double latitude, double longitude) {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, line);
        address.setLocality(city);
        address.setAdminArea(state);
        address.setPostalCode(zip);
        address.setCountryCode("US");
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return address;
    }

    /** The device's geocoder: it knows some addresses, and finds them by a part of their text or nearest first. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        static final List<Address> KNOWN = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return KNOWN.stream()
                .sorted(Comparator.comparingDouble(a -> Math.hypot(a.getLatitude() - latitude, a.getLongitude() - longitude)))
                .limit(maxResults).collect(Collectors.toList());
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            return KNOWN.stream().filter(a -> a.getAddressLine(0).toLowerCase(Locale.US).contains(name.toLowerCase(Locale.US)))
                .limit(maxResults).collect(Collectors.toList());
        }
    }
}
