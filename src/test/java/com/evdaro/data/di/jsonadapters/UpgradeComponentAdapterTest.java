/*
 * Reads and writes UpgradePage JSON through UpgradeComponentAdapter, which chooses a properties
 * class from each component's ComponentType. The tests cover both encodings of
 * ComponentProperties, the inputs that give no component, a value that is not an object, a
 * write-then-read round trip, and the default properties returned for an absent type.
 */
package com.evdaro.data.di.jsonadapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evdaro.core.aem.entities.MultiCartComponentProperties;
import com.evdaro.core.aem.entities.PriorityStatusLabelsComponentProperties;
import com.evdaro.core.aem.entities.UpgradeComponent;
import com.evdaro.core.aem.entities.UpgradePage;
import com.evdaro.core.aem.entities.UpgradeSummaryComponentProperties;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import org.junit.Test;

public class UpgradeComponentAdapterTest {
    /**
     * This type selects the upgrade-summary properties that the find calls read.
     */
    private static final String SUMMARY = "soar-mobile-app/components/content/upgradesummary";

    private final Moshi moshi = new Moshi.Builder()
            .add(UpgradeComponentAdapter.Companion.create())
            .add(new KotlinJsonAdapterFactory())
            .build();
    private final JsonAdapter<UpgradePage> pages = moshi.adapter(UpgradePage.class);

    @Test
    public void readsPropertiesGivenAsObjectOrAsJsonText() throws Exception {
        // The second component's properties come as a JSON string holding escaped JSON text, which
        // must be parsed a second time, nested list included.
        UpgradePage page = pages.fromJson("{\"components\":["
                + "{\"ComponentType\":\"" + SUMMARY + "\",\"ComponentProperties\":{\"continueButtonText\":\"Go\"}},"
                + "{\"ComponentType\":\"soar-mobile-app/components/content/prioritystatuslabels\","
                + "\"ComponentProperties\":\"{\\\"psSplashHdr\\\":\\\"Reserve\\\",\\\"psSplashDescBullets\\\":[{\\\"text\\\":\\\"a\\\",\\\"icon\\\":\\\"i.png\\\"}]}\"}]}");
        assertEquals("Go", page.findUpgradeSummaryComponentProperties().getContinueButtonText());
        PriorityStatusLabelsComponentProperties labels = page.findPriorityStatusLabelsComponentProperties();
        assertEquals("Reserve", labels.getPsSplashHdr());
        assertEquals("i.png", labels.getPsSplashDescBullets().get(0).getIcon());
    }

    @Test
    public void missingEmptyOrUnknownTypeGivesNoComponent() throws Exception {
        JsonAdapter<UpgradeComponent> components = moshi.adapter(UpgradeComponent.class);
        // A component with no type, an empty type or an unknown type reads as null instead of
        // failing.
        assertNull(components.fromJson("{\"ComponentProperties\":{}}"));
        assertNull(components.fromJson("{\"ComponentType\":\"\"}"));
        assertNull(components.fromJson("{\"ComponentType\":\"soar-mobile-app/components/content/other\"}"));
    }

    @Test(expected = JsonDataException.class)
    public void aValueThatIsNoObjectIsRejected() throws Exception {
        // An array where a component object belongs throws JsonDataException.
        moshi.adapter(UpgradeComponent.class).fromJson("[]");
    }

    @Test
    public void writtenPagesReadBackAndAbsentComponentsGiveEmptyLabels() throws Exception {
        UpgradePage page = pages.fromJson("{\"components\":[{\"ComponentType\":\"" + SUMMARY
                + "\",\"ComponentProperties\":{\"submitButtonText\":\"Submit\"}}]}");
        // Writing and reading back must keep the properties, so toJson has to emit a type the
        // reader recognises.
        UpgradePage again = pages.fromJson(pages.toJson(page));
        assertEquals("Submit", again.findUpgradeSummaryComponentProperties().getSubmitButtonText());
        // A type the page lacks gives a default-constructed properties object, not null, both for
        // a read-back page and for an empty new one.
        assertEquals(new MultiCartComponentProperties(), again.findMultiCartComponentProperties());
        assertEquals(new UpgradeSummaryComponentProperties(), new UpgradePage().findUpgradeSummaryComponentProperties());
    }
}
