package com.evdaro.app.ui.account;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.account.profile.AccountProfileTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AccountDashboardTest {

    @Test
    public void dashboardShowsTheBillAndThePrimaryLine() {
        AppDriver.startApp();
        AppDriver.signIn();
        AccountDashboardActivity dashboard = AppDriver.start(AccountDashboardActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), AccountDashboardActivity.class));
        RecyclerView list = dashboard.findViewById(ViewIds.accountContent_rv);
        AppDriver.waitUntil("the primary line's card", () -> AccountProfileTest.texts(list).contains("Northwind X0 64GB Graphite"));
        String shown = AccountProfileTest.texts(list);
        assertTrue(shown, shown.contains("913-555-0101") && shown.contains("Amount due"));
    }
}
