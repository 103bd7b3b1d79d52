package com.evdaro.app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WhatsNewActivityTest {

    @Test
    public void continueClosesWhatsNewWithOk() {
        WhatsNewActivity activity = AppDriver.start(WhatsNewActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), WhatsNewActivity.class));
        Button continueBtn = AppDriver.shown(activity, ViewIds.continueBtn);
        AppDriver.click(continueBtn);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
