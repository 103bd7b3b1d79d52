package com.evdaro.app.ui.account.plans;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ui.account.profile.AccountProfileTest;
import com.evdaro.care.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CurrentPlanTest {

    @Test
    public void currentPlanShowsThePlanAndTheLinesServices() {
        AppDriver.startApp();
        AppDriver.signIn();
        ViewCurrentPlanActivity plans = AppDriver.start(ViewCurrentPlanActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), ViewCurrentPlanActivity.class));
        RecyclerView list = plans.findViewById(R.id.recyclerView);
        AppDriver.waitUntil("the plan", () -> AccountProfileTest.texts(list).contains("Unlimited Plus"));
        String shown = AccountProfileTest.texts(list);
        assertTrue(shown, shown.contains("Device Protection"));
    }
}
