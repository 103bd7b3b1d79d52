/*
 * Takes PreviousUsageInteractor from the app's object graph and gives it previous-plan buckets
 * spread over two date ranges, plus one open-ended data bucket. It then checks the flat row list
 * that comes back: a range header, the line's number, then for each bucket type a type header
 * followed by its buckets. Labels and header flags are compared side by side. The last check shows
 * that the open-ended bucket on its own does not count as previous usage.
 */
package com.evdaro.core.usage.usecases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.evdaro.app.App;
import com.evdaro.core.usage.entity.BillPeriod;
import com.evdaro.core.usage.entity.PlanInfo;
import com.evdaro.core.usage.entity.PreviousPlanViewModel;
import com.evdaro.core.usage.entity.SubscriberUsage;
import com.evdaro.core.usage.entity.UnitOfMeasure;
import com.evdaro.core.usage.entity.UsageBucket;
import com.evdaro.core.usage.entity.UsageBuckets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.LocalDate;

/**
 * The previous-plan list (job 16): one section per earlier plan's date range, in the order the
 * ranges first appear, each with the line and only the bucket types that have usage in that
 * range; the current plan's buckets stay out.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviousUsageInteractorTest {
    @Test
    public void groupsThePreviousPlansBucketsByDateRange() {
        PreviousUsageInteractor interactor = ((App) RuntimeEnvironment.getApplication()).graph().getPreviousUsageInteractor();
        // The first list feeds the Talk section and the last the Data section, while the middle
        // two stay empty; the 18.4 GB bucket that starts on the current period's first day and has
        // no end never appears in the rows.
        UsageBuckets buckets = new UsageBuckets(
            Arrays.asList(bucket("Minutes", "188", UnitOfMeasure.MINUTES, "2026-10-03", "2026-10-19")),
            Collections.<UsageBucket>emptyList(),
            Collections.<UsageBucket>emptyList(),
            Arrays.asList(bucket("High-speed data", "18.4", UnitOfMeasure.GB, "2026-11-03", null),
                bucket("High-speed data", "6.250", UnitOfMeasure.GB, "2026-10-03", "2026-10-19"),
                bucket("High-speed data", "1.5", UnitOfMeasure.GB, "2026-10-20", "2026-11-02")));
        SubscriberUsage usage = new SubscriberUsage("10001", new BillPeriod(LocalDate.of(2026, 11, 3), LocalDate.of(2026, 12, 2)), 1,
            new PlanInfo("P1", "Plan", "I", false), false, new UsageBuckets(), buckets);

        // The line's number comes from the map under the subscriber id 10001. The range format's
        // two %s slots take MM/dd dates, so 2026-10-03 and 2026-10-19 become 10/03 to 10/19.
        List<PreviousPlanViewModel> rows = interactor.getPreviousUsage(usage, Collections.singletonMap("10001", "913-555-0101"),
            new PreviousUsageInteractor.DisplayStrings("Data", "Talk", "Text", "Push to talk", "%s to %s"));

        // 10/03 is listed first because it is the first range to appear. The 10/20 range holds
        // only data, so it has no Talk section.
        assertEquals(Arrays.asList("10/03 to 10/19", "913-555-0101", "Data", "High-speed data", "Talk", "Minutes",
            "10/20 to 11/02", "913-555-0101", "Data", "High-speed data"), labels(rows));
        assertEquals(Arrays.asList(true, false, true, false, true, false, true, false, true, false), headers(rows));
        // The trailing zero of the used units 6.250 is dropped, giving 6.25 GB.
        assertEquals("6.25 GB", rows.get(3).getValue());
        assertEquals("1.5 GB", rows.get(9).getValue());
        assertFalse(interactor.hasPreviousUsage(new SubscriberUsage("10001", usage.getBillPeriod(), 1, usage.getPlanInfo(), false,
            new UsageBuckets(), new UsageBuckets(Collections.<UsageBucket>emptyList(), Collections.<UsageBucket>emptyList(),
                Collections.<UsageBucket>emptyList(), Arrays.asList(buckets.getData().get(0))))));
    }

    private static UsageBucket bucket(String name, String used, UnitOfMeasure unit, String from, String to) {
        UsageBucket bucket = new UsageBucket();
        bucket.setCategoryName(name);
        bucket.setUsedUnits(used);
        bucket.setUnitOfMeasure(unit);
        bucket.setEffectiveDate(from);
        bucket.setExpirationDate(to);
        return bucket;
    }

    private static List<String> labels(List<PreviousPlanViewModel> rows) {
        List<String> labels = new ArrayList<>();
        for (PreviousPlanViewModel row : rows) {
            labels.add(row.getLabel());
        }
        return labels;
    }

    private static List<Boolean> headers(List<PreviousPlanViewModel> rows) {
        List<Boolean> headers = new ArrayList<>();
        for (PreviousPlanViewModel row : rows) {
            headers.add(row.isHeader());
        }
        return headers;
    }
}
